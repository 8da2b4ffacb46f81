package com.application.xeropan;

import com.application.xeropan.presentation.SimpleSuccessCallback;

/**
 * Routes a success signal to onSoundSaved rather than onNotificationsSaved on the same owner.
 */
public final class SettingsSoundSavedCallback implements SimpleSuccessCallback {
    private final SettingsServerCalls owner;

    public SettingsSoundSavedCallback(SettingsServerCalls owner) {
        this.owner = owner;
    }
    @Override
    public final void success() {
        this.owner.onSoundSaved();
    }
}
