/*
 * Shows the friends' names as one comma-separated line in the row's text view; each bind call
 * rebuilds the line from scratch.
 */
package com.application.xeropan.profile.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.application.xeropan.R;
import com.application.xeropan.models.dto.FriendDTO;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends row above the notifications: the friends' names.
 */
@EViewGroup(R.layout.text_row)
public class ProfileFriendsView extends LinearLayout {

    @ViewById
    TextView rowText;

    /**
     * This is the code-only constructor; AndroidAnnotations inflates the layout and fills rowText
     * after construction.
     */
    public ProfileFriendsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void bind(List<FriendDTO> friends) {
        List<String> names = new ArrayList<>();
        if (friends != null) {
            for (FriendDTO friend : friends) {
                names.add(friend.getName());
            }
        }
        // A null or empty list gives an empty text; friends named a and b give "a, b".
        rowText.setText(TextUtils.join(", ", names));
    }
}
