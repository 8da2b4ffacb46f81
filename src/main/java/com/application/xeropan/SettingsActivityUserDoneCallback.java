/*
 * Adapts a jdeferred DoneCallback for UserDTO results: when the promise resolves, the resolved
 * user is handed to onUserReceived on the held SettingsServerCalls.
 */
package com.application.xeropan;

import com.application.xeropan.models.dto.UserDTO;

import org.jdeferred.DoneCallback;

public final class SettingsActivityUserDoneCallback implements DoneCallback<UserDTO> {
    private final SettingsServerCalls owner;

    public SettingsActivityUserDoneCallback(SettingsServerCalls owner) {
        this.owner = owner;
    }

    @Override
    public final void onDone(UserDTO result) {
        this.owner.onUserReceived(result);
    }
}
