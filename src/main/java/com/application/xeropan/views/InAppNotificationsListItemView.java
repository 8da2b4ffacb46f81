/*
 * Binds a notification row, showing a spinner instead of text when the item's view type is
 * LOADING.
 */
package com.application.xeropan.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.application.xeropan.R;
import com.application.xeropan.models.PositionInfo;
import com.application.xeropan.models.dto.InAppNotificationsDTO;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * One notification, or the loading row that paging shows at the end of the list.
 */
@EViewGroup(R.layout.text_row)
public class InAppNotificationsListItemView extends LinearLayout {

    /**
     * The kind of row an item stands for, as reported by the item's own getViewType.
     */
    public enum InAppNotificationViewType {
        NOTIFICATION,
        LOADING
    }

    @ViewById
    TextView rowText;

    @ViewById
    ProgressBar spinner;

    public InAppNotificationsListItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void bind(PositionInfo positionInfo, InAppNotificationsDTO notification) {
        // Any view type other than LOADING is shown as text.
        boolean loading = notification.getViewType() == InAppNotificationViewType.LOADING;
        spinner.setVisibility(loading ? VISIBLE : GONE);
        rowText.setVisibility(loading ? GONE : VISIBLE);
        // The text is set even on a loading row, where it stays hidden while the spinner shows.
        rowText.setText(notification.getText());
    }
}
