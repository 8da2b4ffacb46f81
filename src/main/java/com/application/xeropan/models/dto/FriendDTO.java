/*
 * A friend known only by name. It is Serializable so it can travel inside LessonResultResponse's
 * rivals list.
 */
package com.application.xeropan.models.dto;

import java.io.Serializable;

public class FriendDTO implements Serializable {
    private String name;

    public FriendDTO() {
    }

    public FriendDTO(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
