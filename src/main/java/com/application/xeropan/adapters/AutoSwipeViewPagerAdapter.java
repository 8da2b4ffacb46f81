/*
 * Holds a list of fragments as the pages of a FragmentStatePagerAdapter: addItem appends or
 * inserts pages, and getCount and getItem read the same list. dispose empties the list, notifies
 * the pager, then drops the list, after which getCount reports zero and addItem does nothing.
 */
package com.application.xeropan.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AutoSwipeViewPagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    private List<T> items = new ArrayList<>();

    public AutoSwipeViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    public void addItem(T itemFragment) {
        if (items != null) {
            items.add(itemFragment);
        }
    }

    public void addItem(int position, T itemFragment) {
        if (items != null) {
            items.add(position, itemFragment);
        }
    }

    public void dispose() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
            items = null;
        }
    }
}
