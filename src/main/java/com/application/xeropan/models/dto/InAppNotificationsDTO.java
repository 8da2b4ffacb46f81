/*
 * One notification row. Each constructor sets either the view type or the text and leaves the
 * other at its default.
 */
package com.application.xeropan.models.dto;

import com.application.xeropan.views.InAppNotificationsListItemView.InAppNotificationViewType;

import java.io.Serializable;

public class InAppNotificationsDTO implements Serializable {
    /**
     * NOTIFICATION stays when the object is built from text. When it is built from a view type,
     * text stays null.
     */
    private InAppNotificationViewType viewType = InAppNotificationViewType.NOTIFICATION;
    private String text;

    public InAppNotificationsDTO(InAppNotificationViewType viewType) {
        this.viewType = viewType;
    }

    public InAppNotificationsDTO(String text) {
        this.text = text;
    }

    public InAppNotificationViewType getViewType() {
        return viewType;
    }

    public String getText() {
        return text;
    }
}
