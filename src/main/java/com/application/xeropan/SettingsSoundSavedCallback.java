package com.application.xeropan;

import com.application.xeropan.presentation.SimpleSuccessCallback;

/**
 * Routes a success signal to handleSecondSuccess rather than handleSuccess on the same owner.
 */
public final class SettingsActivitySecondSuccessCallback implements SimpleSuccessCallback {
    private final SettingsActivity$2 owner;

    public SettingsActivitySecondSuccessCallback(SettingsActivity$2 owner) {
        this.owner = owner;
    }
    @Override
    public final void success() {
        this.owner.handleSecondSuccess();
    }
}
