/*
 * The screen finds its views and gets the WebServerService singleton, then hands the server work
 * to SettingsServerCalls, which starts by loading the user. The answers come back through
 * showUser, handleStudent, showMessage and setSwitchesEnabled, which write to the views. The
 * showingUser flag separates switch changes made from the server's data from changes the user
 * makes, so only the user's changes are saved. The daily routine button starts
 * DailyRoutineActivity.
 */
package com.application.xeropan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.application.xeropan.classroom.model.Student;
import com.application.xeropan.models.dto.UserDTO;
import com.application.xeropan.net.WebServerService;
import com.application.xeropan.net.WebServerService_;

/**
 * The settings screen: the user as the learning server knows them, two switches kept as the
 * user's options on the server, and the way to the daily routine.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * Package-visible because SettingsServerCalls reaches the server through it. It must be set
     * before serverCalls is created and used.
     */
    WebServerService webServerService;
    private SettingsServerCalls serverCalls;
    private TextView userName;
    private TextView userEmail;
    private TextView studentClass;
    private TextView message;
    private CompoundButton notificationsSwitch;
    private CompoundButton soundSwitch;
    /**
     * True only while showUser sets the switches.
     */
    private boolean showingUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // Must come before serverCalls.loadUser, which calls the server through this field.
        webServerService = WebServerService_.getInstance_(this);
        userName = findViewById(R.id.userName);
        userEmail = findViewById(R.id.userEmail);
        studentClass = findViewById(R.id.studentClass);
        message = findViewById(R.id.settingsMessage);
        notificationsSwitch = findViewById(R.id.notificationsSwitch);
        soundSwitch = findViewById(R.id.soundSwitch);
        notificationsSwitch.setOnCheckedChangeListener(new SettingsCheckedChangeForwarder(this));
        soundSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this));
        findViewById(R.id.dailyRoutineButton).setOnClickListener(new SettingsClickForwarder(this));
        // Created after every view is found, since the answers it hands back write to those views.
        serverCalls = new SettingsServerCalls(this);
        serverCalls.loadUser();
    }

    /** A switch the user turned is kept on the server; the ones set from the user's data are not. */
    void onSettingCheckedChanged(CompoundButton button, boolean checked) {
        // setChecked fires change listeners too. This check keeps values just read from the server
        // from being sent straight back.
        if (!showingUser) {
            // Any switch other than the notifications one is saved under the name sound.
            serverCalls.saveSetting(button.getId() == R.id.notificationsSwitch ? "notifications" : "sound", checked);
        }
    }

    void onSettingsClick(View v) {
        if (v.getId() == R.id.dailyRoutineButton) {
            startActivity(new Intent(this, DailyRoutineActivity.class));
        }
    }

    void showUser(UserDTO user) {
        showingUser = true;
        userName.setText(user.getName());
        userEmail.setText(user.getEmail());
        // Any value other than the exact string false turns the switch on, and that includes a
        // missing key. For example, options with no notifications entry give a checked switch.
        notificationsSwitch.setChecked(!"false".equals(user.getOptions().get("notifications")));
        soundSwitch.setChecked(!"false".equals(user.getOptions().get("sound")));
        showingUser = false;
    }

    void handleStudent(Student student) {
        // The settings_class string is filled with the student's name and then the class code.
        studentClass.setText(getString(R.string.settings_class, student.getName(), student.getClassCode()));
    }

    void showMessage(String text) {
        message.setText(text);
    }

    /**
     * SettingsServerCalls.saveSetting turns both switches off while a save is underway, and turns
     * them back on when the result message is shown.
     */
    void setSwitchesEnabled(boolean enabled) {
        notificationsSwitch.setEnabled(enabled);
        soundSwitch.setEnabled(enabled);
    }
}
