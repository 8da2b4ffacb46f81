/*
 * These tests check the word adapter. Rows show their expression text, row taps reach the tooltip
 * listener, and removals and dispose show up after the next layout. Rows bound after
 * showTooltipOnlyOnce do not report taps. layOut and rowText are shared with the notification
 * adapter test.
 */
package com.application.xeropan.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.application.xeropan.R;
import com.application.xeropan.models.dto.ExpressionDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WordRecyclerAdapterTest {

    /**
     * The exact 480 by 4000 measure and layout let a RecyclerView outside any window lay out its
     * rows. The tall height keeps the short lists in these tests on screen.
     */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    /**
     * This throws when the position has no laid-out holder.
     */
    static String rowText(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.expressionText)).getText().toString();
    }

    @Test
    public void rowsShowExpressionsAndFollowRemoveAndDispose() {
        Context context = RuntimeEnvironment.getApplication();
        WordRecyclerAdapter adapter = new WordRecyclerAdapter(context);
        final List<ExpressionDTO> tapped = new ArrayList<>();
        // The listener records the tapped expression and ignores the sample-test flag.
        adapter.setTooltipListener((expression, isSampleTest) -> tapped.add(expression));
        ExpressionDTO apple = new ExpressionDTO("apple");
        adapter.addItems(Arrays.asList(apple, new ExpressionDTO("bear")));
        // Index 2 appends cat after apple and bear.
        adapter.addItem(2, new ExpressionDTO("cat"));

        RecyclerView list = new RecyclerView(context);
        // With no item animator, a removal shows on the next layout without animating children
        // left behind.
        list.setItemAnimator(null);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        layOut(list);

        assertEquals(3, list.getChildCount());
        assertEquals("apple", rowText(list, 0));
        assertEquals("cat", rowText(list, 2));
        // Tapping row 0 hands apple itself to the listener.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Arrays.asList(apple), tapped);

        adapter.removeItem(0);
        layOut(list);
        assertEquals(2, adapter.getItemCount());
        assertEquals("bear", rowText(list, 0));

        // After dispose and a layout, the list has no rows.
        adapter.dispose();
        layOut(list);
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void tooltipIsOffForRowsBoundAfterShowTooltipOnlyOnce() {
        Context context = RuntimeEnvironment.getApplication();
        WordRecyclerAdapter adapter = new WordRecyclerAdapter(context);
        final List<ExpressionDTO> tapped = new ArrayList<>();
        adapter.setTooltipListener((expression, isSampleTest) -> tapped.add(expression));
        adapter.addItems(Arrays.asList(new ExpressionDTO("apple")));
        // This is called before any row is bound, and the assertion expects a tap on a row bound
        // afterwards to reach no listener.
        adapter.showTooltipOnlyOnce();

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0, tapped.size());
    }
}
