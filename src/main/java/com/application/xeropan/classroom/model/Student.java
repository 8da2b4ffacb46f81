package com.application.xeropan.classroom.model;

import java.io.Serializable;

/**
 * The user as a student of a class.
 */
public class Student implements Serializable {
    private String name;
    private String classCode;

    public String getName() {
        return name;
    }

    public String getClassCode() {
        return classCode;
    }
}
