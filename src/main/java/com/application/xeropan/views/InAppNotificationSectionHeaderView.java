/*
 * Shows a notification group's title in a single text row.
 */
package com.application.xeropan.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.application.xeropan.R;
import com.application.xeropan.models.dto.InAppNotificationGroupDTO;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * A notification group's title.
 */
@EViewGroup(R.layout.text_row)
public class InAppNotificationSectionHeaderView extends LinearLayout {

    @ViewById
    TextView rowText;

    public InAppNotificationSectionHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void bind(InAppNotificationGroupDTO group) {
        // rowText is filled by AndroidAnnotations after inflation, so bind belongs after the view
        // is built, and group must not be null.
        rowText.setText(group.getTitle());
    }
}
