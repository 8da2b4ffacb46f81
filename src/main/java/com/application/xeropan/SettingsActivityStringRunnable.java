package com.application.xeropan;

/**
 * Captures the text at construction so handleMessage receives it later, on run.
 */
public final class SettingsActivityStringRunnable implements Runnable {
    private final SettingsActivity$2 owner;
    private final String text;

    public SettingsActivityStringRunnable(SettingsActivity$2 owner, String text) {
        this.owner = owner;
        this.text = text;
    }
    @Override
    public final void run() {
        this.owner.handleMessage(this.text);
    }
}
