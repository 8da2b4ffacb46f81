package com.application.xeropan;

public final class SettingsActivityFailCallback implements org.jdeferred.FailCallback {
    private final SettingsServerCalls owner;

    public SettingsActivityFailCallback(SettingsServerCalls owner) {
        this.owner = owner;
    }

    @Override
    public final void onFail(Object error) {
        // The error is cast to String; a non-String failure throws ClassCastException.
        this.owner.handleFailure(((String)error));
    }
}
