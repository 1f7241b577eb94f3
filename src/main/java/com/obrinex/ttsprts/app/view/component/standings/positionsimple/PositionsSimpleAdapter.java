/*
 * Displays a standings table as a single sticky-header section. It inflates the simple row and
 * header layouts and binds each row from the inherited item list by index. It keeps the title and
 * quantity labels and hands them to the header holder when that holder is created. Subclasses can
 * reuse the same data flow and build different holders, reading the labels through the two
 * getters.
 */
package com.obrinex.ttsprts.app.view.component.standings.positionsimple;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSPositionDTO;
import com.obrinex.ttsprts.app.view.component.standings.PositionsAdapter;

import org.zakariya.stickyheaders.SectioningAdapter;

public class PositionsSimpleAdapter extends PositionsAdapter {

    private String title;
    private String quantityTitle;

    public PositionsSimpleAdapter(Context context, String title, String quantityTitle) {
        super(context);
        this.title = title;
        this.quantityTitle = quantityTitle;
    }

    @Override
    public SectioningAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.position_table_item_simple, parent, false);

        return new PositionsSimpleItemViewHolder(view, getContext());
    }

    @Override
    public SectioningAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.position_header_simple, parent, false);

        // The labels are passed in at creation, so changing title or quantityTitle later has no
        // effect on a header that already exists.
        return new PositionsSimpleHeaderViewHolder(view, getContext(), title, quantityTitle);
    }

    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType) {
        PositionsSimpleItemViewHolder vh = (PositionsSimpleItemViewHolder)viewHolder;
        // With only one section, itemIndex maps straight onto the item list; row 0 binds
        // getItems().get(0).
        vh.setup(getItems().get(itemIndex));
    }

    @Override
    public int getNumberOfSections() {
        // A fixed count of one means the list has exactly one sticky header, the one showing the
        // title and quantity columns.
        return 1;
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        // An empty item list gives a section with its header and no rows.
        return getItems().size();
    }

    public String getTitle() {
        return title;
    }

    public String getQuantityTitle() {
        return quantityTitle;
    }

}
