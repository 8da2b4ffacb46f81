/*
 * Each setter stores its value and calls show. show writes all four stored values to the view when
 * there is one and does nothing otherwise. onViewCreated calls show as well, so values given
 * before the view existed still appear.
 */
package com.application.xeropan.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.application.xeropan.R;

/**
 * The lesson's title with its close and sound buttons; what it is given is kept, so that a view it
 * creates again (when its activity is recreated) shows it too.
 */
public class TitleBar extends Fragment {

    /**
     * Null until setTitle is called, and shown as empty text until then.
     */
    private String title;
    /**
     * Starts as true, so the sound button reads sound_on until setAudioOn says otherwise.
     */
    private boolean audioOn = true;
    /**
     * A null listener is passed on as it is, which leaves the button with no click handler.
     */
    private View.OnClickListener closeListener;
    private View.OnClickListener audioListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.title_bar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        show();
    }

    public void setTitle(String title) {
        this.title = title;
        show();
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        closeListener = listener;
        show();
    }

    public void setAudioClickListener(View.OnClickListener listener) {
        audioListener = listener;
        show();
    }

    public void setAudioOn(boolean isOn) {
        audioOn = isOn;
        show();
    }

    /**
     * Rewrites every value on each call, so the setters may come in any order, before or after the
     * view exists.
     */
    private void show() {
        View view = getView();
        // getView is null before onCreateView has returned and after the view is destroyed.
        if (view == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.titleText)).setText(title);
        view.findViewById(R.id.closeButton).setOnClickListener(closeListener);
        TextView audioButton = view.findViewById(R.id.audioButton);
        audioButton.setOnClickListener(audioListener);
        audioButton.setText(audioOn ? R.string.sound_on : R.string.sound_off);
    }
}
