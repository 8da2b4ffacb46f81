/*
 * Only inflates the level_list_activity layout on creation; the activity itself adds no listeners,
 * data or state.
 */
package com.application.xeropan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hosts the level list.
 */
public class LevelListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_list_activity);
    }
}
