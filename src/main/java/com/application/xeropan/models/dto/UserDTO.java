/*
 * Read-only user data. SettingsActivity sets its switches from the options by name, and
 * SettingsServerCalls shows a class only when student is not null.
 */
package com.application.xeropan.models.dto;

import com.application.xeropan.classroom.model.Student;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user: name, e-mail, options and, in a class, the student.
 */
public class UserDTO implements Serializable {
    private String name;
    private String email;
    /**
     * Values are strings. A settings switch counts as on unless its value is exactly "false".
     */
    private Map<String, String> options = new HashMap<>();
    private Student student;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public Map<String, String> getOptions() {
        return options;
    }

    public Student getStudent() {
        return student;
    }
}
