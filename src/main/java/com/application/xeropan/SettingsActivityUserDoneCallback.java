package com.application.xeropan;

import com.application.xeropan.models.dto.UserDTO;

public final class SettingsActivityUserDoneCallback implements org.jdeferred.DoneCallback {
    private final SettingsServerCalls owner;

    public SettingsActivityUserDoneCallback(SettingsServerCalls owner) {
        this.owner = owner;
    }

    @Override
    public final void onDone(Object result) {
        // The result is cast to UserDTO; any other type throws ClassCastException here.
        this.owner.onUserReceived(((UserDTO)result));
    }
}
