/*
 * A Serializable holder of an island's current stars, its star maximum and its daily lesson count.
 * The constructor sets all three and they are only read afterwards.
 */
package com.application.xeropan.models.dto;

import java.io.Serializable;

public class IslandDTO implements Serializable {
    private int currentStars;
    private int maxStars;
    private int dailyLessonCount;

    public IslandDTO(int currentStars, int maxStars, int dailyLessonCount) {
        this.currentStars = currentStars;
        this.maxStars = maxStars;
        this.dailyLessonCount = dailyLessonCount;
    }

    public int getCurrentStars() {
        return currentStars;
    }

    public int getMaxStars() {
        return maxStars;
    }

    public int getDailyLessonCount() {
        return dailyLessonCount;
    }
}
