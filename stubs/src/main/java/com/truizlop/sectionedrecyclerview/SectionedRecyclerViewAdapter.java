// Stand-in for truizlop's SectionedRecyclerViewAdapter (com.truizlop:SectionedRecyclerView, not used from
// a registry). A RecyclerView adapter that lays out each section as its header, its items and, where
// the subclass says so, its footer, and asks the subclass for the holders of each kind and to bind
// them with the section and the item's position in it.
package com.truizlop.sectionedrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_SECTION_HEADER = -1;
    private static final int TYPE_SECTION_FOOTER = -2;
    private static final int TYPE_ITEM = -3;

    public SectionedRecyclerViewAdapter() {
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    /**
     * Counts are read from the subclass on every call, so this stub follows data changes at once;
     * the library keeps counts and position tables that it rebuilds only when told the data
     * changed.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += 1 + getItemCountForSection(section) + (hasFooterInSection(section) ? 1 : 0);
        }
        return count;
    }

    // {type, section, position in section} of an adapter position.
    private int[] locate(int position) {
        for (int section = 0; section < getSectionCount(); section++) {
            if (position == 0) return new int[]{TYPE_SECTION_HEADER, section, -1};
            position--;
            int items = getItemCountForSection(section);
            if (position < items) return new int[]{TYPE_ITEM, section, position};
            position -= items;
            if (hasFooterInSection(section)) {
                if (position == 0) return new int[]{TYPE_SECTION_FOOTER, section, -1};
                position--;
            }
        }
        throw new IndexOutOfBoundsException("position past the last section");
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[0];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SECTION_HEADER: return onCreateSectionHeaderViewHolder(parent, viewType);
            case TYPE_SECTION_FOOTER: return onCreateSectionFooterViewHolder(parent, viewType);
            default: return onCreateItemViewHolder(parent, viewType);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        switch (at[0]) {
            case TYPE_SECTION_HEADER: onBindSectionHeaderViewHolder((H) holder, at[1]); break;
            case TYPE_SECTION_FOOTER: onBindSectionFooterViewHolder((F) holder, at[1]); break;
            default: onBindItemViewHolder((VH) holder, at[1], at[2]);
        }
    }
}
