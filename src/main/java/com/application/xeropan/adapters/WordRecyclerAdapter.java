/*
 * Flat list of expression rows kept in its own collection, overriding the base item lookup and
 * count so both read that collection. Every row binds with the same two fixed flags plus the
 * tooltip switch, listener and sample-test mode, and showTooltipOnlyOnce turns tooltips off for
 * rows bound afterwards. dispose empties the list, notifies, and drops the context and listener.
 */
package com.application.xeropan.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.application.xeropan.interfaces.ExpressionItemTooltipListener;
import com.application.xeropan.models.dto.ExpressionDTO;
import com.application.xeropan.views.ExpressionListItemView;
import com.application.xeropan.views.ExpressionListItemView_;
import com.application.xeropan.views.ViewWrapper;

import java.util.ArrayList;
import java.util.List;

public class WordRecyclerAdapter extends RecyclerViewAdapterBase<ExpressionDTO, ExpressionListItemView> {
    private List<ExpressionDTO> collection = new ArrayList();

    private ExpressionItemTooltipListener listener;
    private boolean isSampleTest;
    private Context context;
    private boolean enableTooltip = true;

    public WordRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected ExpressionListItemView onCreateItemView(ViewGroup parent, int viewType) {
        return ExpressionListItemView_.build(parent.getContext());
    }

    @Override
    public ExpressionDTO getItem(int position) {
        if (collection != null) {
            return collection.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return collection != null ? collection.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<ExpressionListItemView> holder, int position) {
        ExpressionDTO item = collection.get(position);
        // Tooltip enablement is read at bind time, so a change affects only rows bound after it.
        holder.getView().bind(position, item, true, false, enableTooltip, listener, isSampleTest);
    }

    @Override
    public void clear() {
        if (collection != null) {
            collection.clear();
            notifyDataSetChanged();
        }
    }

    public void dispose() {
        this.clear();
        this.context = null;
        this.listener = null;

    }

    public void setTooltipListener(ExpressionItemTooltipListener listener) {
        this.listener = listener;
    }

    public void addItem(int position, ExpressionDTO exp) {
        if (collection != null) {
            // addItem and addItems send no change notification; the caller must notify the
            // RecyclerView after adding.
            collection.add(position, exp);
        }
    }

    public void addItems(List<ExpressionDTO> expressions) {
        if (collection != null) {
            collection.addAll(expressions);
        }
    }

    public void removeItem(int position) {
        // An empty list skips the removal; a position out of range on a non-empty list still
        // throws from List.remove.
        if (collection != null && collection.size() > 0) {
            collection.remove(position);
            notifyItemRemoved(position);
        }
    }

    public Context getContext() {
        return context;
    }

    public void setSampleTest(boolean sampleTest) {
        isSampleTest = sampleTest;
    }

    public boolean isSampleTest() {
        return isSampleTest;
    }

    public void showTooltipOnlyOnce() {
        enableTooltip = false;
    }
}
