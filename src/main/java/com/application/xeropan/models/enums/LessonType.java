/*
 * The three kinds of lesson run: an ordinary lesson, a test and a placement test.
 */
package com.application.xeropan.models.enums;

public enum LessonType {
    LESSON,
    TEST,
    PLACEMENT_TEST
}
