/*
 * Serves as a Section of SectionRecyclerViewWithHeader. The adapter adds and removes children in
 * the list this returns, and changes them in place.
 */
package com.application.xeropan.models.dto;

import com.application.xeropan.adapters.section.SectionRecyclerViewWithHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of notifications, one section of the notification list.
 */
public class InAppNotificationGroupDTO implements Serializable, SectionRecyclerViewWithHeader.Section<InAppNotificationsDTO> {
    private String title;
    /**
     * The constructor replaces this default with the list it is given. A null list would break the
     * adapter's row counting.
     */
    private List<InAppNotificationsDTO> childItems = new ArrayList<>();

    public InAppNotificationGroupDTO(String title, List<InAppNotificationsDTO> childItems) {
        this.title = title;
        this.childItems = childItems;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<InAppNotificationsDTO> getChildItems() {
        // Returns the list itself, so the adapter's in-place changes land in this group.
        return childItems;
    }
}
