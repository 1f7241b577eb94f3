/*
 * Variant of the simple standings adapter that keeps its layouts, single section, item binding and
 * counts. Only the created holders change: both factory methods return the corbat header and item
 * holders. The header labels come through the parent's getters, because the fields are private
 * there.
 */
package com.obrinex.ttsprts.app.view.component.standings.positionsimple.corbat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.standings.positionsimple.PositionsSimpleAdapter;

import org.zakariya.stickyheaders.SectioningAdapter;

public class PositionsSimpleCorbatAdapter extends PositionsSimpleAdapter {

    public PositionsSimpleCorbatAdapter(Context context, String title, String quantityTitle) {
        super(context, title, quantityTitle);
    }

    @Override
    public SectioningAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.position_table_item_simple, parent, false);

        // The same row layout is reused, so the corbat holder must find every view the base
        // binding requires.
        return new PositionsSimpleItemCorbatViewHolder(view, getContext());
    }

    @Override
    public SectioningAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.position_header_simple, parent, false);

        // getTitle and getQuantityTitle return the values given to the constructor, so the header
        // shows the labels this adapter was created with.
        return new PositionsSimpleHeaderCorbatViewHolder(view, getContext(), getTitle(), getQuantityTitle());
    }

}
