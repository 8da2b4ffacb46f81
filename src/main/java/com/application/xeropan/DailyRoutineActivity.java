/*
 * Keeps three switches and a Done button in step with options on the learning server. Every toggle
 * and the Done press sends one setOption request with this activity as the Callback, so all
 * answers arrive in success or failure. onCreate must run first, since it creates the service and
 * finds the views the handlers read. The morning and evening switches reach instance methods
 * through forwarders, while the reminder switch uses a shared static listener that finds the
 * activity from the switch's context.
 */
package com.application.xeropan;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.application.xeropan.models.dto.OptionsDTO;
import com.application.xeropan.net.WebServerService;
import com.application.xeropan.net.WebServerService_;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The daily routine: morning and evening practice and a reminder, each kept as one of the user's
 * options on the learning server; Done keeps the whole routine. The server's answer is shown.
 */
public class DailyRoutineActivity extends AppCompatActivity implements Callback<OptionsDTO> {

    private WebServerService webServerService;
    private CompoundButton morningSwitch;
    private CompoundButton eveningSwitch;
    private TextView routineText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_routine_activity);
        webServerService = WebServerService_.getInstance_(this);
        routineText = findViewById(R.id.routineText);
        morningSwitch = findViewById(R.id.morningSwitch);
        eveningSwitch = findViewById(R.id.eveningSwitch);
        morningSwitch.setOnCheckedChangeListener(new DailyRoutineMorningCheckedChangeForwarder(this));
        eveningSwitch.setOnCheckedChangeListener(new DailyRoutineEveningCheckedChangeForwarder(this));
        ((CompoundButton) findViewById(R.id.reminderSwitch)).setOnCheckedChangeListener(DailyRoutineReminderCheckedChangeListener.instance);
        findViewById(R.id.routineDoneButton).setOnClickListener(new DailyRoutineClickForwarder(this));
    }

    void onMorningRoutineCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The value is sent as the text "true" or "false".
        keep("routineMorning", String.valueOf(isChecked));
    }

    void onEveningRoutineCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        keep("routineEvening", String.valueOf(isChecked));
    }

    /** The shared listener reaches the screen through the switch it is on. */
    static void onReminderCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unwraps ContextWrapper layers, such as a themed wrapper around the activity, until the
        // activity itself is reached.
        Context context = buttonView.getContext();
        while (!(context instanceof DailyRoutineActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ((DailyRoutineActivity) context).keep("routineReminder", String.valueOf(isChecked));
    }

    void onRoutineClick(View v) {
        // Both switches on give "morning,evening", only evening gives "evening", and neither gives
        // an empty string.
        String routine = (morningSwitch.isChecked() ? "morning" : "")
                + (morningSwitch.isChecked() && eveningSwitch.isChecked() ? "," : "")
                + (eveningSwitch.isChecked() ? "evening" : "");
        keep("dailyRoutine", routine);
    }

    private void keep(String name, String value) {
        webServerService.setOption(name, value, this);
    }

    @Override
    public void success(OptionsDTO options, Response response) {
        // A missing dailyRoutine is shown as empty, while String.valueOf turns a missing reminder
        // value into the text "null".
        String routine = options.getOptions().get("dailyRoutine");
        routineText.setText(getString(R.string.routine_kept, routine == null ? "" : routine,
                String.valueOf(options.getOptions().get("routineReminder"))));
    }

    @Override
    public void failure(RetrofitError error) {
        // On failure, the server's error text takes the place of the routine text.
        routineText.setText(WebServerService.errorText(error));
    }
}
