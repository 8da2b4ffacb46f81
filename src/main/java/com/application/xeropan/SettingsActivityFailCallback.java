/*
 * Adapts a jdeferred FailCallback with a String failure value to
 * SettingsServerCalls.handleFailure, forwarding the error unchanged when the promise is rejected.
 */
package com.application.xeropan;

import org.jdeferred.FailCallback;

public final class SettingsActivityFailCallback implements FailCallback<String> {
    private final SettingsServerCalls owner;

    public SettingsActivityFailCallback(SettingsServerCalls owner) {
        this.owner = owner;
    }

    @Override
    public final void onFail(String error) {
        this.owner.handleFailure(error);
    }
}
