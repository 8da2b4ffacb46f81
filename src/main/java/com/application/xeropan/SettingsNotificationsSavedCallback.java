package com.application.xeropan;

import com.application.xeropan.presentation.SimpleSuccessCallback;

/**
 * Invokes onNotificationsSaved on the owner; the sound callback calls onSoundSaved
 * instead.
 */
public final class SettingsNotificationsSavedCallback implements SimpleSuccessCallback {
    private final SettingsServerCalls owner;

    public SettingsNotificationsSavedCallback(SettingsServerCalls owner) {
        this.owner = owner;
    }

    @Override
    public final void success() {
        this.owner.onNotificationsSaved();
    }
}
