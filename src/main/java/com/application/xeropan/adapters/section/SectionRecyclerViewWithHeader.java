/*
 * The sections are flattened into one row sequence. An optional header comes first at row 0, then
 * each section gives a section row, one row per child and a footer row. positionOfSection adds up
 * children plus two per section to find where a section starts, and locate walks the same layout
 * backwards from a row to its type, section and child index. The add and remove methods change a
 * section's child list in place and report only the rows that moved. This works only while the
 * counts they compute match the list at the moment of the call.
 */
package com.application.xeropan.adapters.section;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of sections under one header row: each section is drawn as its header row, its child
 * rows and a footer row.
 */
public abstract class SectionRecyclerViewWithHeader<S extends SectionRecyclerViewWithHeader.Section<C>, C,
        HVH extends RecyclerView.ViewHolder, SVH extends RecyclerView.ViewHolder,
        CVH extends RecyclerView.ViewHolder, FVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A section takes its child count plus two rows. The add and remove methods change the
     * returned list in place, so it must be mutable.
     */
    public interface Section<C> {
        List<C> getChildItems();
    }

    /**
     * Returned by getItemViewType and switched on when creating and binding. Any other value falls
     * through to the footer case.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_SECTION = 1;
    public static final int TYPE_CHILD = 2;
    public static final int TYPE_FOOTER = 3;

    /**
     * Walked again on every count and every locate. Only notifyDataChanged and
     * clearItemsWithoutHeader replace it.
     */
    private List<S> sections;

    public SectionRecyclerViewWithHeader(Context context, List<S> sections, boolean isPercentBar) {
        this.sections = sections;
    }

    public abstract HVH onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract SVH onCreateSectionViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract FVH onCreateFooterViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindHeaderViewHolder(HVH holder);

    public abstract void onBindSectionViewHolder(SVH holder, int sectionPosition, S section);

    public abstract void onBindChildViewHolder(CVH holder, int indexOfSection, int indexOfItem, int position, C child);

    public abstract void onBindFooterViewHolder(FVH holder, int indexOfSection, S section);

    /**
     * Overriding this to return false drops row 0, and every row in positionOfSection and locate
     * then starts one place earlier.
     */
    public boolean hasHeader() {
        return true;
    }

    @Override
    public int getItemCount() {
        // For example, with a header and sections of 2 and 0 children the count is 1 + (2+2) +
        // (0+2) = 7.
        return positionOfSection(sections.size());
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[0];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return onCreateHeaderViewHolder(parent, viewType);
            case TYPE_SECTION:
                return onCreateSectionViewHolder(parent, viewType);
            case TYPE_CHILD:
                return onCreateChildViewHolder(parent, viewType);
            default:
                return onCreateFooterViewHolder(parent, viewType);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holds the row type, the section index and the index within that section, with -1 where
        // one doesn't apply.
        int[] at = locate(position);
        switch (at[0]) {
            case TYPE_HEADER:
                onBindHeaderViewHolder((HVH) holder);
                break;
            case TYPE_SECTION:
                onBindSectionViewHolder((SVH) holder, at[1], sections.get(at[1]));
                break;
            case TYPE_CHILD:
                onBindChildViewHolder((CVH) holder, at[1], at[2], position, sections.get(at[1]).getChildItems().get(at[2]));
                break;
            default:
                onBindFooterViewHolder((FVH) holder, at[1], sections.get(at[1]));
        }
    }

    /** Replaces the sections and redraws the whole list. */
    public void notifyDataChanged(List<S> newSections) {
        sections = newSections;
        notifyDataSetChanged();
    }

    public void addNewItemsToLastSection(List<C> items, int section) {
        // Taken before addAll, so this is the section's current footer row, where the new children
        // go in ahead of it. For example, with a header and one section of 3 children,
        // positionOfSection(1) is 6, so the new rows start at 5.
        int position = positionOfSection(section + 1) - 1;
        sections.get(section).getChildItems().addAll(items);
        notifyItemRangeInserted(position, items.size());
    }

    /** The section has been appended to the list the adapter shows; its rows are inserted. */
    public void insertNewSectionWithChangeItemRange(S section) {
        // The new section must already be the last entry of sections. start is its section row,
        // and the count is its children plus two.
        int last = sections.size() - 1;
        int start = positionOfSection(last);
        notifyItemRangeInserted(start, positionOfSection(last + 1) - start);
    }

    public void insertNewChildForLoading(C child, int section) {
        // Same as in addNewItemsToLastSection: the footer's row before the add becomes the new
        // child's row.
        int position = positionOfSection(section + 1) - 1;
        sections.get(section).getChildItems().add(child);
        notifyItemInserted(position);
    }

    /** Removes the section's last child and only its row. */
    public void removeLastItemWithoutRefresh(int section) {
        // Throws if the section has no children.
        List<C> children = sections.get(section).getChildItems();
        children.remove(children.size() - 1);
        // Computed after the removal, so the footer's new row equals the removed child's row. For
        // example, with 3 children the rows are section 1, children 2 to 4 and footer 5; after
        // removal the footer is at 1+4-1 = 4, which is the removed row.
        notifyItemRemoved(positionOfSection(section + 1) - 1);
    }

    /** Removes count rows from start, then shows the new sections' rows there. */
    public void clearItemsWithoutHeader(List<S> newSections, int start, int count) {
        // Reported before the swap, so the removal counts against the old rows. The insert then
        // counts everything from start to the end of the new sections.
        notifyItemRangeRemoved(start, count);
        sections = newSections;
        notifyItemRangeInserted(start, getItemCount() - start);
    }

    private int positionOfSection(int section) {
        int position = hasHeader() ? 1 : 0;
        for (int i = 0; i < section; i++) {
            // The 2 covers the section row and the footer.
            position += sections.get(i).getChildItems().size() + 2;
        }
        return position;
    }

    /** The row's type, section and index in that section. */
    private int[] locate(int position) {
        int row = position;
        if (hasHeader()) {
            if (row == 0) {
                return new int[]{TYPE_HEADER, -1, -1};
            }
            row--;
        }
        // Subtracts each section's rows until the rest falls inside one. Within a section, 0 is
        // the section row, 1 to children are the children and children+1 is the footer. For
        // example, with a header and sections of 2 and 0, position 5 gives row 4, then 4-4 = 0,
        // which is section 1's row.
        for (int i = 0; i < sections.size(); i++) {
            int children = sections.get(i).getChildItems().size();
            if (row == 0) {
                return new int[]{TYPE_SECTION, i, -1};
            }
            if (row <= children) {
                return new int[]{TYPE_CHILD, i, row - 1};
            }
            if (row == children + 1) {
                return new int[]{TYPE_FOOTER, i, -1};
            }
            row -= children + 2;
        }
        // Reached only for positions at or beyond getItemCount.
        throw new IndexOutOfBoundsException("No row at " + position);
    }
}
