/*
 * A mute flag is stored and applied to the device's music stream through AudioManager. isMuted
 * answers from the flag and not from the stream.
 */
package com.application.xeropan.core;

import android.content.Context;
import android.media.AudioManager;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The lessons' sound: muted or not, through the device's music stream.
 */
@EBean(scope = EBean.Scope.Singleton)
public class XAudioManager {

    /**
     * Injected by AndroidAnnotations. setMuted needs it to reach the audio service.
     */
    @RootContext
    Context context;

    private boolean muted;

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // ADJUST_MUTE and ADJUST_UNMUTE need API 23. Flags of 0 show no volume UI.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                muted ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
    }
}
