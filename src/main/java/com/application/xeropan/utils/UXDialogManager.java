/*
 * DialogWithCheckBoxHandler keeps a checked flag for each item, updates it as boxes are ticked,
 * and on Next collects the checked items in list order for its callback.
 */
package com.application.xeropan.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.application.xeropan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's dialogs.
 */
public class UXDialogManager {

    /**
     * A dialog of check boxes whose Next hands the checked items, in their order, to its callback.
     */
    public static class DialogWithCheckBoxHandler implements DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnClickListener {

        public interface DialogNextCallback {
            void onNext(List checkedItems);
        }

        private final Context context;
        private final CharSequence title;
        private final String[] items;
        /**
         * Runs parallel to items, so checked[i] is item i's state; all entries start false, and
         * the array is passed to setMultiChoiceItems as the initial states.
         */
        private final boolean[] checked;
        private final DialogNextCallback callback;

        public DialogWithCheckBoxHandler(Context context, CharSequence title, String[] items, DialogNextCallback callback) {
            this.context = context;
            this.title = title;
            this.items = items;
            this.checked = new boolean[items.length];
            this.callback = callback;
        }

        /**
         * Each call builds a new dialog over the same checked array, so boxes ticked in an earlier
         * showing start ticked again.
         */
        public AlertDialog show() {
            return new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMultiChoiceItems(items, checked, this)
                    .setPositiveButton(R.string.next, this)
                    .show();
        }

        @Override
        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
            // Here which is the index of the tapped item in items.
            checked[which] = isChecked;
        }

        /**
         * Runs for the Next button; which is then the button's id rather than an item, so it is
         * ignored, and the dialog closes as the button is pressed.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
            List<String> checkedItems = new ArrayList<>();
            for (int i = 0; i < items.length; i++) {
                if (checked[i]) {
                    checkedItems.add(items[i]);
                }
            }
            // The callback runs even when nothing is checked, with an empty list; for items a, b
            // and c with a and c checked, it receives [a, c].
            callback.onNext(checkedItems);
        }
    }
}
