/*
 * Shows a notification's title and body as a long toast.
 */
package com.application.xeropan.utils;

import android.content.Context;
import android.widget.Toast;

import com.application.xeropan.models.dto.NotificationDTO;

import org.androidannotations.annotations.EBean;

/**
 * Shows push messages inside the app.
 */
@EBean(scope = EBean.Scope.Singleton)
public class NotificationHelper {

    public void showNotification(Context context, NotificationDTO notification) {
        // The title and body are joined as "title: body"; a null part appears as the text null.
        Toast.makeText(context, notification.getTitle() + ": " + notification.getBody(), Toast.LENGTH_LONG).show();
    }
}
