package com.application.xeropan;

/**
 * Runnable wrapper around showPendingMessage; it carries no state of its own.
 */
public final class SettingsActivityRunnableForwarder implements Runnable {
    private final SettingsServerCalls owner;

    public SettingsActivityRunnableForwarder(SettingsServerCalls owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.showPendingMessage();
    }
}
