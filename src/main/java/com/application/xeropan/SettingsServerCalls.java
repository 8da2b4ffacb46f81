package com.application.xeropan;

import android.os.Handler;
import android.os.Looper;

import com.application.xeropan.models.dto.UserDTO;

/**
 * The settings screen's server work: loads the user and saves the switches, and hands each
 * answer back to the screen on the main thread through the named callbacks and runnables.
 */
public class SettingsServerCalls {

    private final SettingsActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int pendingMessage;

    public SettingsServerCalls(SettingsActivity activity) {
        this.activity = activity;
    }

    void loadUser() {
        activity.webServerService.getUser(new SettingsActivityUserDoneCallback(this), new SettingsActivityFailCallback(this));
    }

    /** The notifications switch answers through onNotificationsSaved, the sound switch through onSoundSaved. */
    void saveSetting(String name, boolean on) {
        activity.setSwitchesEnabled(false);
        activity.webServerService.saveSetting(name, String.valueOf(on),
                "notifications".equals(name) ? new SettingsNotificationsSavedCallback(this) : new SettingsSoundSavedCallback(this),
                new SettingsActivityFailCallback(this));
    }

    void onUserReceived(UserDTO user) {
        activity.showUser(user);
        if (user.getStudent() != null) {
            handler.post(new SettingsActivityStudentRunnable(activity, user.getStudent()));
        }
    }

    void handleFailure(String error) {
        handler.post(new SettingsActivityStringRunnable(this, error));
    }

    void handleMessage(String text) {
        activity.showMessage(text);
        activity.setSwitchesEnabled(true);
    }

    void onNotificationsSaved() {
        pendingMessage = R.string.settings_notifications_saved;
        handler.post(new SettingsActivityRunnableForwarder(this));
    }

    void onSoundSaved() {
        pendingMessage = R.string.settings_sound_saved;
        handler.post(new SettingsActivityRunnableForwarder(this));
    }

    void showPendingMessage() {
        activity.showMessage(activity.getString(pendingMessage));
        activity.setSwitchesEnabled(true);
    }
}
