// Stand-in for stickyheaders' SectioningAdapter (org.zakariya:stickyheaders, not used from a registry). A
// RecyclerView adapter made of sections: a section with a header takes two positions for it, the
// header and then its ghost header (the place the header holds in the list while
// StickyHeaderLayoutManager keeps the header itself on top), then one position per item. The subclass
// says how many sections and items there are and which sections have headers, and makes and binds the
// holders; view types carry the subclass's header and item user types.
package org.zakariya.stickyheaders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class SectioningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_HEADER = 0;
    static final int TYPE_GHOST_HEADER = 1;
    static final int TYPE_ITEM = 2;

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class GhostHeaderViewHolder extends RecyclerView.ViewHolder {
        public GhostHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public int getNumberOfSections() {
        return 0;
    }

    public int getNumberOfItemsInSection(int sectionIndex) {
        return 0;
    }

    public boolean doesSectionHaveHeader(int sectionIndex) {
        return false;
    }

    public int getSectionHeaderUserType(int sectionIndex) {
        return 0;
    }

    public GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        return new GhostHeaderViewHolder(new View(parent.getContext()));
    }

    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType) {
        return null;
    }

    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {
        return null;
    }

    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemUserType) {
    }

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerUserType) {
    }

    /** The sections, their headers or their items changed. */
    public void notifyAllSectionsDataSetChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0; section < getNumberOfSections(); section++) {
            count += (doesSectionHaveHeader(section) ? 2 : 0) + getNumberOfItemsInSection(section);
        }
        return count;
    }

    // {kind, section, item index (-1 for a header or ghost header)} of an adapter position.
    int[] locate(int position) {
        for (int section = 0; section < getNumberOfSections(); section++) {
            if (doesSectionHaveHeader(section)) {
                if (position == 0) return new int[]{TYPE_HEADER, section, -1};
                if (position == 1) return new int[]{TYPE_GHOST_HEADER, section, -1};
                position -= 2;
            }
            int items = getNumberOfItemsInSection(section);
            if (position < items) return new int[]{TYPE_ITEM, section, position};
            position -= items;
        }
        throw new IndexOutOfBoundsException("position past the last section");
    }

    /** The adapter position of a section's header, or -1 if it has none. */
    int headerPosition(int sectionIndex) {
        if (!doesSectionHaveHeader(sectionIndex)) return -1;
        int position = 0;
        for (int section = 0; section < sectionIndex; section++) {
            position += (doesSectionHaveHeader(section) ? 2 : 0) + getNumberOfItemsInSection(section);
        }
        return position;
    }

    // The header's user type goes in the bits above the kind (items have user type 0).
    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        int userType = at[0] == TYPE_HEADER ? getSectionHeaderUserType(at[1]) : 0;
        return (userType << 2) | at[0];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int userType = viewType >> 2;
        switch (viewType & 3) {
            case TYPE_HEADER: return onCreateHeaderViewHolder(parent, userType);
            case TYPE_GHOST_HEADER: return onCreateGhostHeaderViewHolder(parent);
            default: return onCreateItemViewHolder(parent, userType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        int userType = holder.getItemViewType() >> 2;
        if (at[0] == TYPE_HEADER) onBindHeaderViewHolder((HeaderViewHolder) holder, at[1], userType);
        else if (at[0] == TYPE_ITEM) onBindItemViewHolder((ItemViewHolder) holder, at[1], at[2], userType);
    }
}
