/*
 * Feeds a sticky-header list of standings rows by deciding the section count, each section's
 * header view and the row each position shows. The header and row holders style themselves when
 * they are created. When canShowFilter() is true, section 0 holds only the filter header and
 * section 1 holds the column header and every row. Otherwise a single section holds the column
 * header and the rows. Rows come from load(), and the filter listener must be set before the
 * filter header is created.
 */
package com.obrinex.ttsprts.app.view.component.standings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSPositionDTO;

import java.util.ArrayList;
import java.util.List;

import org.zakariya.stickyheaders.SectioningAdapter;

public class PositionsAdapter extends SectioningAdapter {

    private PositionsHeaderFilterViewHolder.PositionsHeaderFilterListener filterListener;
    /**
     * Starts empty so counting and binding work before load(); load() stores the caller's list
     * itself, not a copy of it.
     */
    private List<TTSPositionDTO> items = new ArrayList<>();
    private Context context;

    public PositionsAdapter(Context context) {
        this.context = context;
        // Runs after this class's field initializers, so items is already a list, but before any
        // subclass's own field initializers.
        init();
    }

    @Override
    public GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        View v = new View(parent.getContext());
        return new GhostHeaderViewHolder(v);
    }

    public void setFilterListener(PositionsHeaderFilterViewHolder.PositionsHeaderFilterListener filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        return true;
    }

    @Override
    public int getNumberOfSections() {
        return canShowFilter() ? 2 : 1;
    }

    @Override
    public int getSectionHeaderUserType(int sectionIndex) {
        // Header type equals the section index, so with the filter on, type 0 is the filter header
        // and type 1 the column header.
        return sectionIndex;
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        // With the filter on, section 0 has no rows and section 1 has them all; with it off,
        // section 0 gets them all.
        return sectionIndex == 0 && canShowFilter() ? 0 : items.size();
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false);
        return getPositionsItemViewHolder(view, context);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {
        if (headerUserType == 0 && canShowFilter()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.position_header_filter, parent, false);
            PositionsHeaderFilterViewHolder holder = getPositionsHeaderFilterViewHolder(view, context);
            // The listener is handed over only here, so a later setFilterListener call does not
            // reach a header that already exists.
            holder.setListener(filterListener);
            return holder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(getHeaderLayout(), parent, false);
            return getPositionsHeaderViewHolder(view, context);
        }
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int sectionIndex, int headerUserType) {

    }

    protected PositionsHeaderFilterViewHolder getPositionsHeaderFilterViewHolder(View view, Context context) {
        return new PositionsHeaderFilterViewHolder(view, context);
    }

    protected PositionsHeaderViewHolder getPositionsHeaderViewHolder(View view, Context context) {
        return new PositionsHeaderViewHolder(view, context);
    }

    protected PositionsItemViewHolder getPositionsItemViewHolder(View view, Context context) {
        return new PositionsItemViewHolder(view, context);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemUserType) {
        // itemIndex counts within a section, which always equals the list index here because only
        // one section ever has rows.
        if (items.isEmpty()) return;
        ((PositionsItemViewHolder) viewHolder).setup(items.get(itemIndex));
    }

    public void load(List<TTSPositionDTO> items) {
        this.items = items;
        notifyAllSectionsDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    public List<TTSPositionDTO> getItems() {
        return items;
    }

    public boolean canShowFilter() {
        return true;
    }

    protected int getHeaderLayout() {
        return R.layout.position_header;
    }

    protected int getItemLayout() {
        return R.layout.position_table_item;
    }

    protected void init() {

    }
}
