package com.application.xeropan;

import com.application.xeropan.presentation.SimpleSuccessCallback;

/**
 * Invokes handleSuccess on the owner; the second success callback calls handleSecondSuccess
 * instead.
 */
public final class SettingsActivitySuccessCallback implements SimpleSuccessCallback {
    private final SettingsActivity$2 owner;

    public SettingsActivitySuccessCallback(SettingsActivity$2 owner) {
        this.owner = owner;
    }

    @Override
    public final void success() {
        this.owner.handleSuccess();
    }
}
