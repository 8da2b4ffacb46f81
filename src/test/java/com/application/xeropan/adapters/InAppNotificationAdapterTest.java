/*
 * These tests check the notification adapter's rows. The list starts with a friends header row,
 * then each section has a header, its children and a footer. They also check the bottom-reached
 * callback, the loading row, appending to the last section, adding a section, and clearing to the
 * header. The row helper lays the list out before looking up a holder.
 */
package com.application.xeropan.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.application.xeropan.R;
import com.application.xeropan.models.dto.FriendDTO;
import com.application.xeropan.models.dto.InAppNotificationGroupDTO;
import com.application.xeropan.models.dto.InAppNotificationsDTO;
import com.application.xeropan.profile.view.ProfileFriendsView;
import com.application.xeropan.views.InAppNotificationSectionHeaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InAppNotificationAdapterTest {

    private static InAppNotificationGroupDTO group(String title, String... texts) {
        List<InAppNotificationsDTO> items = new ArrayList<>();
        for (String text : texts) {
            items.add(new InAppNotificationsDTO(text));
        }
        return new InAppNotificationGroupDTO(title, items);
    }

    /**
     * Laying out first gives the asked position a view holder; otherwise the lookup returns null
     * and itemView throws.
     */
    private static View row(RecyclerView list, int position) {
        WordRecyclerAdapterTest.layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.rowText)).getText().toString();
    }

    @Test
    public void sectionsUnderFriendsHeaderWithFlagsLoadingAndPaging() {
        Context context = RuntimeEnvironment.getApplication();
        List<InAppNotificationGroupDTO> model = new ArrayList<>(Arrays.asList(
                group("Today", "a", "b", "c"), group("Earlier", "d", "e")));
        InAppNotificationAdapter adapter = new InAppNotificationAdapter(context, model,
                Arrays.asList(new FriendDTO("Ann"), new FriendDTO("Bob")), false);
        // A one-element array lets the lambda count calls.
        final int[] bottomReached = {0};
        adapter.setOnBottomReachedListener(() -> bottomReached[0]++);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);

        // Header, then per section: its header, its children, its footer.
        assertEquals(1 + (1 + 3 + 1) + (1 + 2 + 1), adapter.getItemCount());
        assertTrue(row(list, 0) instanceof ProfileFriendsView);
        assertEquals("Ann, Bob", text(row(list, 0)));
        assertTrue(row(list, 1) instanceof InAppNotificationSectionHeaderView);
        assertEquals("Today", text(row(list, 1)));
        // Earlier's header sits at 1 + (1 + 3 + 1) = 6.
        assertEquals("Earlier", text(row(list, 6)));

        // Position 8 is e, Earlier's last child, with its footer at 9. By now the layouts have
        // fired the bottom-reached listener exactly once.
        assertEquals("e", text(row(list, 8)));
        assertEquals(1, bottomReached[0]);

        // showLoading adds a loading row at 9 in the last section, taking the count from 10 to 11,
        // and its spinner is visible.
        adapter.showLoading();
        assertTrue(adapter.isLoadingOnScreen());
        assertEquals(11, adapter.getItemCount());
        View loading = row(list, 9);
        assertEquals(View.VISIBLE, loading.findViewById(R.id.spinner).getVisibility());

        // The new item takes the loading row's place: f sits at 9, the count stays 11, and the
        // spinner is hidden.
        adapter.addNewItemsToLastSection(Arrays.asList(new InAppNotificationsDTO("f")));
        assertFalse(adapter.isLoadingOnScreen());
        assertEquals(11, adapter.getItemCount());
        assertEquals("f", text(row(list, 9)));
        assertEquals(View.GONE, row(list, 9).findViewById(R.id.spinner).getVisibility());

        // A new section adds a header, a child and a footer, so the count goes from 11 to 14, with
        // Older at 11 and g at 12.
        adapter.addNewSection(group("Older", "g"));
        assertEquals(14, adapter.getItemCount());
        assertEquals("Older", text(row(list, 11)));
        assertEquals("g", text(row(list, 12)));
    }

    @Test
    public void loadingNeedsASectionAndClearingLeavesTheHeader() {
        Context context = RuntimeEnvironment.getApplication();
        InAppNotificationAdapter empty = new InAppNotificationAdapter(context,
                new ArrayList<InAppNotificationGroupDTO>(), new ArrayList<FriendDTO>(), false);
        // With no section there is nowhere to put the loading row, so nothing is loading and only
        // the friends header is counted.
        empty.showLoading();
        assertFalse(empty.isLoadingOnScreen());
        assertEquals(1, empty.getItemCount());

        InAppNotificationAdapter adapter = new InAppNotificationAdapter(context,
                new ArrayList<>(Arrays.asList(group("Today", "a", "b"))), new ArrayList<FriendDTO>(), false);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        WordRecyclerAdapterTest.layOut(list);
        adapter.showLoading();
        // Clearing drops the old section and the loading row. One new one-item section gives 1 +
        // (1 + 1 + 1) rows.
        adapter.clearItemsAndLeaveHeader(new ArrayList<>(Arrays.asList(group("New", "x"))));
        assertFalse(adapter.isLoadingOnScreen());
        assertEquals(1 + 3, adapter.getItemCount());
        assertEquals("New", text(row(list, 1)));
        assertTrue(row(list, 0) instanceof ProfileFriendsView);
    }
}
