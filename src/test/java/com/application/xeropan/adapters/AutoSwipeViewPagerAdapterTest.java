/*
 * This test checks the fragment pager adapter with simple text pages. Adding by index fixes the
 * page order, and the pager attaches and resumes pages as it shows them. Dispose empties the
 * adapter, and additions after it are ignored.
 */
package com.application.xeropan.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AutoSwipeViewPagerAdapterTest {

    /**
     * The fragment shows its "text" argument. It is public static so that the fragment manager can
     * re-create it by reflection.
     */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            // getArguments is null for a fragment made without page(), so this relies on page()
            // having set them.
            text.setText(getArguments().getString("text"));
            return text;
        }
    }

    private static PageFragment page(String text) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putString("text", text);
        fragment.setArguments(args);
        return fragment;
    }

    @Test
    public void addedFragmentsShowAndDisposeEmptiesThePager() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        AutoSwipeViewPagerAdapter<PageFragment> adapter = new AutoSwipeViewPagerAdapter<>(activity.getSupportFragmentManager());
        PageFragment second = page("second");
        PageFragment first = page("first");
        // second is added first and first is then inserted at index 0, so the order becomes first,
        // second.
        adapter.addItem(second);
        adapter.addItem(0, first);
        pager.setAdapter(adapter);
        // Idling the main looper runs the fragment transactions the pager starts when it gets its
        // adapter.
        ShadowLooper.idleMainLooper();

        assertEquals(2, adapter.getCount());
        assertTrue(first.isAdded());
        assertEquals("first", ((TextView) first.getView()).getText().toString());
        // Page 1 is second, and after idling it is the resumed current page.
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertTrue(second.isResumed());

        adapter.dispose();
        ShadowLooper.idleMainLooper();
        assertEquals(0, adapter.getCount());
        // After dispose, addItem leaves the count at 0.
        adapter.addItem(page("late"));
        assertEquals(0, adapter.getCount());
    }
}
