package com.application.xeropan.models.dto;

import java.io.Serializable;

/**
 * A push message: its id, title and text.
 */
public class NotificationDTO implements Serializable {
    private int id;
    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
