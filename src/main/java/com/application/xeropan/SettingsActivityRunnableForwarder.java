package com.application.xeropan;

/**
 * Runnable wrapper around runPendingAction; it carries no state of its own.
 */
public final class SettingsActivityRunnableForwarder implements Runnable {
    private final SettingsActivity$2 owner;

    public SettingsActivityRunnableForwarder(SettingsActivity$2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.runPendingAction();
    }
}
