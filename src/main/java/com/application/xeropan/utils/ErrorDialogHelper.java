/*
 * Builds and shows a one-button alert with a title resource and the message text, and returns the
 * dialog so the caller can dismiss it.
 */
package com.application.xeropan.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import org.androidannotations.annotations.EBean;

/**
 * Shows an error the server answered in a dialog.
 */
@EBean(scope = EBean.Scope.Singleton)
public class ErrorDialogHelper {

    public AlertDialog showError(Context context, int titleRes, String message) {
        // The OK button has no listener, so tapping it only closes the dialog.
        return new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
