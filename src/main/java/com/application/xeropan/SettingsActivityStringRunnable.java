/*
 * Runnable that captures one string at construction and, when run, hands that same string to
 * handleMessage on the held SettingsServerCalls.
 */
package com.application.xeropan;

public final class SettingsActivityStringRunnable implements Runnable {
    private final SettingsServerCalls owner;
    private final String text;

    public SettingsActivityStringRunnable(SettingsServerCalls owner, String text) {
        this.owner = owner;
        this.text = text;
    }
    @Override
    public final void run() {
        this.owner.handleMessage(this.text);
    }
}
