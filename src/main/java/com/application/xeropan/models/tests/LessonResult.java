package com.application.xeropan.models.tests;

import java.io.Serializable;

/**
 * What the user did in a lesson: how many of its pages were gone through.
 */
public class LessonResult implements Serializable {
    private int lessonId;
    private int pagesDone;
    private int pageCount;

    public LessonResult(int lessonId, int pagesDone, int pageCount) {
        this.lessonId = lessonId;
        this.pagesDone = pagesDone;
        this.pageCount = pageCount;
    }

    public int getLessonId() {
        return lessonId;
    }
}
