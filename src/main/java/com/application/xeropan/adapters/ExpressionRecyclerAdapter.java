/*
 * Abstract, paged list adapter for expressions that gives the first item of each starting letter a
 * header view and can add a loading row after the data. getItemViewType and onBindViewHolder both
 * compare the first character of neighbouring expressions, so the two must stay in step or the
 * casts in binding will fail. Binding the last data row calls the bottom-reached listener, and
 * fetchNewData asks the subclass's addNewItems for the next page, guarded by the in-progress and
 * more-items flags.
 */
package com.application.xeropan.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.application.xeropan.models.dto.ExpressionDTO;
import com.application.xeropan.views.ExpressionListHeaderView;
import com.application.xeropan.views.ExpressionListHeaderView_;
import com.application.xeropan.views.ExpressionListItemBaseView;
import com.application.xeropan.views.ExpressionListItemView;
import com.application.xeropan.views.ExpressionListItemView_;
import com.application.xeropan.views.ObservableScrollView;
import com.application.xeropan.views.ViewWrapper;

public abstract class ExpressionRecyclerAdapter extends RecyclerViewAdapterBase<ExpressionDTO, ExpressionListItemBaseView> {


    /**
     * Page size: fetchNewData divides the item count by this to get the next page number, so 30
     * loaded items give 30 / 15 = page 2.
     */
    public static int cardsPerService = 15;
    public static int loadNewCardsBeforeEnd = 1;

    private ObservableScrollView.OnBottomReachedListener onBottomReachedListener;
    private boolean fadeAnim;

    /**
     * Set from outside through setIsNewItems; fetchNewData only asks for more while it is true.
     */
    private boolean isNewItems = false;
    /**
     * Prevents overlapping page requests; fetchNewData sets it, and only setNewDataInProgress
     * clears it again.
     */
    private boolean newDataInProgress = false;
    /**
     * When true, getItemCount reports one extra row past the data for the loading spinner.
     */
    private boolean isShowSpinner = false;
    Context context;

    public ExpressionRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // One past the last data item is the spinner row, type 2, which onCreateItemView builds as
        // a plain item view because only type 0 gets a header.
        if (position == items.size()) {
            return 2;
        }

        if (position != 0) {
            // Header when the first character differs from the previous item's, compared in lower
            // case: "apple" after "Banana" is type 0, "bread" after "Banana" is type 1.
            // Expressions must be non-empty, since substring(0, 1) is taken.
            String lastString = items.get(position).getExpression().toLowerCase();
            String firstString = items.get(position - 1).getExpression().toLowerCase();
            if (!lastString.substring(0, 1).equals(firstString.substring(0, 1))) {
                return 0;
            } else {
                return 1;
            }
        }

        // The first item always opens a section, so it is always a header.
        return 0;
    }

    @Override
    protected ExpressionListItemBaseView onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return ExpressionListHeaderView_.build(parent.getContext());
        } else {
            return ExpressionListItemView_.build(parent.getContext());
        }
    }

    public abstract void addNewItems(int page);

    @Override
    public int getItemCount() {
        // The spinner adds one row past the data; for example, 15 items report 16.
        if (isShowSpinner) {
            return super.getItemCount() + 1;
        }

        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(ViewWrapper<ExpressionListItemBaseView> holder, int position) {
        View view = holder.getView();

        //loading
        if (position == super.getItemCount()) {
            // The loading row is bound with a null item and an empty title, as it has no
            // expression to show.
            if (getItemViewType(position) == 0) {
                ((ExpressionListHeaderView) view).bind(position, null, "", fadeAnim);
            } else {
                ((ExpressionListItemView) view).bind(position, null, false, fadeAnim);
            }
        } else {
            ExpressionDTO item = items.get(position);
            // The first row keeps the expression's original case for its header letter, while
            // later headers use the lower-cased letter.
            if (position != 0) {
                String lastString = items.get(position).getExpression().toLowerCase();
                String firstString = items.get(position - 1).getExpression().toLowerCase();
                // Same first-letter test as getItemViewType, so the cast matches the view type
                // created for this position.
                if (!lastString.substring(0, 1).equals(firstString.substring(0, 1))) {
                    ((ExpressionListHeaderView) view).bind(position, item, lastString.substring(0, 1), fadeAnim);
                } else {
                    ((ExpressionListItemView) view).bind(position, item, false, fadeAnim);
                }
            } else {
                ((ExpressionListHeaderView) view).bind(position, item, items.get(position).getExpression().substring(0, 1), fadeAnim);
            }
        }

        // Called whenever the row at size() - 1 is bound, so the listener can fire again for the
        // same row each time it is rebound while scrolling.
        if (onBottomReachedListener != null && position == (size() - 1)) {
            onBottomReachedListener.onBottomReached();
        }
    }

    public void fetchNewData() {
        // Requests only when no request is running, more items are expected and at least one full
        // page is loaded: 10 items give 10 / 15 = 0 and no request, while 45 items ask for page 3.
        if (!newDataInProgress && isNewItems && items.size() / cardsPerService != 0) {
            // The guard above ensures the flag is false here, so this always sets it to true.
            newDataInProgress = !newDataInProgress;
            addNewItems(items.size() / cardsPerService);
        }
    }

    public void setIsNewItems(boolean isNewItems) {
        this.isNewItems = isNewItems;
        // No more pages means no spinner row, so the count drops back to the data size.
        if (!isNewItems) {
            hideSpinner();
        }
    }

    public void setNewDataInProgress(boolean newDataInProgress) {
        this.newDataInProgress = newDataInProgress;
    }

    public void setOnBottomReachedListener(ObservableScrollView.OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    public void setFadeAnim(boolean fadeAnim) {
        this.fadeAnim = fadeAnim;
    }

    public void notifyItem() {
        // Position items.size() is the spinner row, so this refreshes the loading row.
        this.notifyItemChanged(items.size());
    }

    public void hideSpinner() {
        setShowSpinner(false);
    }

    public void setShowSpinner(boolean isShowSpinner) {
        this.isShowSpinner = isShowSpinner;
    }

}
