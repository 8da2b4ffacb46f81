/*
 * Sectioned notification list with a friends header on top: each group is a section header
 * followed by its notifications, and binding the final item of the last group calls the
 * bottom-reached listener. lastSection holds the index of the last group, so each method that
 * replaces the model or adds a group also resets or increments it. A loading row is shown by
 * inserting a LOADING notification into the last section and hidden by removing that section's
 * last item, with loadingOnScreen recording which state the list is in.
 */
package com.application.xeropan.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.application.xeropan.adapters.section.SectionRecyclerViewWithHeader;
import com.application.xeropan.models.PositionInfo;
import com.application.xeropan.models.dto.FriendDTO;
import com.application.xeropan.models.dto.InAppNotificationGroupDTO;
import com.application.xeropan.models.dto.InAppNotificationsDTO;
import com.application.xeropan.profile.view.ProfileFriendsView;
import com.application.xeropan.profile.view.ProfileFriendsView_;
import com.application.xeropan.views.InAppNotificationSectionHeaderView;
import com.application.xeropan.views.InAppNotificationSectionHeaderView_;
import com.application.xeropan.views.InAppNotificationsListItemView;
import com.application.xeropan.views.InAppNotificationsListItemView_;
import com.application.xeropan.views.ObservableScrollView;
import com.application.xeropan.views.ViewWrapper;

import java.util.ArrayList;
import java.util.List;

public class InAppNotificationAdapter
        extends SectionRecyclerViewWithHeader<InAppNotificationGroupDTO, InAppNotificationsDTO,
        ViewWrapper<ProfileFriendsView>,
        ViewWrapper<InAppNotificationSectionHeaderView>,
        ViewWrapper<InAppNotificationsListItemView>,
        ViewWrapper<View>> {

    /**
     * Read only when a section header view is created, so headers built before a change keep their
     * visibility.
     */
    private boolean hideSectionTitle;
    private ObservableScrollView.OnBottomReachedListener onBottomReachedListener;
    private boolean loadingOnScreen = false;
    /**
     * Index of the last group, or -1 when the model is empty; new items and the loading row are
     * added to this section.
     */
    private int lastSection;
    /**
     * Replaced wholesale by refreshData and clearItemsAndLeaveHeader, which also pass the new list
     * on to the superclass.
     */
    private List<InAppNotificationGroupDTO> model;
    private List<FriendDTO> friends;
    /**
     * The most recently created header view, returned by getHeaderView.
     */
    private ProfileFriendsView headerView;

    public InAppNotificationAdapter(Context context, List<InAppNotificationGroupDTO> model, List<FriendDTO> friends, boolean isPercentBar) {
        super(context, model, isPercentBar);
        this.model = model;
        this.friends = friends;

        // An empty model gives -1, which showLoading treats as having no section for the loading
        // row.
        lastSection = this.model.size() - 1;
    }

    public void setHideSectionTitle(boolean hideSectionTitle) {
        this.hideSectionTitle = hideSectionTitle;
    }

    public void setOnBottomReachedListener(ObservableScrollView.OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    protected ProfileFriendsView onCreateHeaderView(ViewGroup parent) {
        headerView = ProfileFriendsView_.build(parent.getContext());
        return headerView;
    }

    protected InAppNotificationSectionHeaderView onCreateSectionHeaderView(ViewGroup parent) {
        final InAppNotificationSectionHeaderView view = InAppNotificationSectionHeaderView_.build(parent.getContext());
        // Hidden only at creation; the flag is not checked again when the holder is rebound.
        if (hideSectionTitle) {
            view.setVisibility(View.GONE);
        }
        return view;
    }

    protected InAppNotificationsListItemView onCreateItemView(ViewGroup parent) {
        return InAppNotificationsListItemView_.build(parent.getContext());
    }

    protected View onCreateLoadingView(ViewGroup parent) {
        // Footer rows are empty placeholder views; onBindFooterViewHolder only logs.
        return new View(parent.getContext());
    }

    @Override
    public ViewWrapper<ProfileFriendsView> onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return new ViewWrapper(onCreateHeaderView(parent));
    }

    @Override
    public ViewWrapper<InAppNotificationsListItemView> onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ViewWrapper(onCreateItemView(parent));
    }

    @Override
    public ViewWrapper<InAppNotificationSectionHeaderView> onCreateSectionViewHolder(ViewGroup parent, int viewType) {
        return new ViewWrapper(onCreateSectionHeaderView(parent));
    }

    @Override
    public ViewWrapper<View> onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return new ViewWrapper(onCreateLoadingView(parent));
    }

    @Override
    public void onBindHeaderViewHolder(ViewWrapper<ProfileFriendsView> holder) {
        holder.getView().bind(friends);
    }

    @Override
    public void onBindSectionViewHolder(ViewWrapper<InAppNotificationSectionHeaderView> holder,
                                        int sectionPosition, InAppNotificationGroupDTO headerData) {

        holder.getView().bind(headerData);
    }

    @Override
    public void onBindChildViewHolder(ViewWrapper<InAppNotificationsListItemView> holder,
                                      int indexOfSection, int indexOfItem, int position, InAppNotificationsDTO data) {

        if (holder.getView() != null) {
            // For example, with 2 groups of 3 items each, item (1, 2) is last in its section and
            // last overall, while (0, 0) is first in its section and first overall.
            PositionInfo pinfo = new PositionInfo(
                    indexOfSection,
                    indexOfItem == 0,
                    indexOfItem == model.get(indexOfSection).getChildItems().size() - 1,
                    indexOfItem == 0 && indexOfSection == 0,
                    indexOfSection == model.size() - 1 && indexOfItem == model.get(indexOfSection).getChildItems().size() - 1);
            holder.getView().bind(pinfo, data);
        }
        // Same last-overall test as above; it fires on every bind of that final item, not just the
        // first.
        if (indexOfSection == (model.size() - 1) && indexOfItem == (model.get(indexOfSection).getChildItems().size() - 1)) {
            if (onBottomReachedListener != null) {
                onBottomReachedListener.onBottomReached();
            }
        }

        // Debug logging, on every bind, of the section's size and the section and item indexes.
        Log.d("LASTITEM: ", String.valueOf(model.get(indexOfSection).getChildItems().size()));
        Log.d("ITEMPOSITION: ", String.valueOf(indexOfSection));
        Log.d("ITEMCHILDPOSITION: ", String.valueOf(indexOfItem));

    }

    @Override
    public void onBindFooterViewHolder(ViewWrapper<View> holder, int indexOfSection, InAppNotificationGroupDTO groupDTO) {
        Log.d("TAG", "onBindFooterViewHolder: ");
    }

    public void addNewItemsToLastSection(List<InAppNotificationsDTO> data) {
        // The loading row is removed first, so new items follow the real last item instead of the
        // placeholder.
        if (loadingOnScreen) {
            hideLoading();
        }

        addNewItemsToLastSection(data, lastSection);
    }

    public void addNewSection(InAppNotificationGroupDTO sectionData) {
        // The loading row sits in the old last section, so it must be removed before lastSection
        // moves on to the new group.
        if (loadingOnScreen) {
            hideLoading();
        }
        model.add(sectionData);
        // Incremented after the add, so it points at the group just appended before the view is
        // told about the new section.
        lastSection++;
        insertNewSectionWithChangeItemRange(sectionData);
    }

    public void refreshData(List<InAppNotificationGroupDTO> newData) {
        // Empties the list through the superclass first, then swaps in the new groups and resets
        // the last index and loading flag before notifying with them.
        clear();
        model = newData;
        lastSection = this.model.size() - 1;
        // Any loading row went away with the old data, so the flag is reset without removing
        // anything.
        loadingOnScreen = false;
        notifyDataChanged(model);
    }

    public void clear() {
        // Notifies with a fresh empty list; model itself is left unchanged.
        notifyDataChanged(new ArrayList<InAppNotificationGroupDTO>());
    }


    public void showLoading() {
        // With no section there is nowhere to put the loading row, so nothing happens and the flag
        // stays false.
        if (lastSection != -1) {
            loadingOnScreen = true;
            // The loading row is an ordinary child of type LOADING appended to the last section.
            insertNewChildForLoading(new InAppNotificationsDTO(
                    InAppNotificationsListItemView.InAppNotificationViewType.LOADING), lastSection);
        }
    }

    public boolean isLoadingOnScreen() {
        return loadingOnScreen;
    }

    public void hideLoading() {
        // Removes the last item of the last section, whatever it is, so it should only run while
        // the loading row is that item.
        loadingOnScreen = false;
        removeLastItemWithoutRefresh(lastSection);
    }

    public void clearItemsAndLeaveHeader(List<InAppNotificationGroupDTO> inAppNotificationGroupDTOs) {
        // Counted before the model is replaced, so it reflects the rows now shown; a header plus
        // 10 rows gives 10.
        int countItems = getItemCount();
        countItems -= hasHeader() ? 1 : 0;
        this.model = inAppNotificationGroupDTOs;
        lastSection = this.model.size() - 1;
        loadingOnScreen = false;
        // Clears from position 1 when there is a header, leaving it in place, and from 0
        // otherwise.
        clearItemsWithoutHeader(model, hasHeader() ? 1 : 0, countItems);
    }

    public ProfileFriendsView getHeaderView() {
        return headerView;
    }

    /**
     * Only stores the list; the header view receives it the next time it is bound.
     */
    public void setFriends(List<FriendDTO> friends) {
        this.friends = friends;
    }
}
