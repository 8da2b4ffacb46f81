/*
 * The adapter keeps its items in a list and counts them for RecyclerView. Subclasses only build
 * the row view, and this base class always wraps that view in a ViewWrapper holder.
 */
package com.application.xeropan.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.xeropan.views.ViewWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items whose rows are views built by onCreateItemView and held in ViewWrapper.
 */
public abstract class RecyclerViewAdapterBase<T, V extends View> extends RecyclerView.Adapter<ViewWrapper<V>> {

    /**
     * Protected so subclasses can fill it. The row count follows this list, so changes other than
     * clear() must be reported to RecyclerView by the subclass.
     */
    protected List<T> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int size() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Final, so every holder is a ViewWrapper around the subclass's view.
     */
    @Override
    public final ViewWrapper<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewWrapper<>(onCreateItemView(parent, viewType));
    }

    protected abstract V onCreateItemView(ViewGroup parent, int viewType);
}
