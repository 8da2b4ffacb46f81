package com.application.xeropan.models.responses;

import com.application.xeropan.models.dto.FriendDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's evaluation of a lesson result: stars, XP, the rivals' results and, once fetched,
 * the class's open assignments.
 */
public class LessonResultResponse implements Serializable {
    private int stars;
    private int xp;
    private List<FriendDTO> rivals = new ArrayList<>();
    private List<String> openAssignments = new ArrayList<>();

    public int getStars() {
        return stars;
    }

    public int getXp() {
        return xp;
    }

    public List<FriendDTO> getRivals() {
        return rivals;
    }

    public List<String> getOpenAssignments() {
        return openAssignments;
    }

    public void setOpenAssignments(List<String> openAssignments) {
        this.openAssignments = openAssignments;
    }
}
