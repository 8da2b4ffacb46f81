/*
 * Runnable that captures a Student at construction and, when run later, passes that same Student
 * to handleStudent on the held SettingsActivity, so the call can be posted or scheduled.
 */
package com.application.xeropan;

import com.application.xeropan.classroom.model.Student;

public final class SettingsActivityStudentRunnable implements Runnable {
    private final SettingsActivity activity;
    private final Student student;

    public SettingsActivityStudentRunnable(SettingsActivity activity, Student student) {
        this.activity = activity;
        this.student = student;
    }

    @Override
    public final void run() {
        this.activity.handleStudent(this.student);
    }
}
