/*
 * Reuses the positions table adapter to show the averages table as one flat section. Items come
 * straight from the inherited list. Rows and the header are inflated from the averages layouts,
 * and each row is filled through AverageItemViewHolder.setup.
 */
package com.obrinex.ttsprts.app.view.component.standings.averages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSPositionDTO;
import com.obrinex.ttsprts.app.view.component.standings.PositionsAdapter;

import org.zakariya.stickyheaders.SectioningAdapter;

public class AverageAdapter extends PositionsAdapter {

    public AverageAdapter(Context context) {
        super(context);
    }

    /**
     * Inflates without attaching (false) because the RecyclerView attaches the row itself; the
     * holder receives the adapter's context for fonts and image loading.
     */
    @Override
    public SectioningAdapter.ItemViewHolder onCreateItemViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.average_table_item, parent, false);
        return new AverageItemViewHolder(itemView, this.getContext());
    }

    @Override
    public SectioningAdapter.HeaderViewHolder onCreateHeaderViewHolder(final ViewGroup parent, final int viewType) {
        final View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.averages_header, parent, false);
        return new AverageHeaderViewHolder(headerView, this.getContext());
    }

    @Override
    public void onBindItemViewHolder(final SectioningAdapter.ItemViewHolder viewHolder, final int sectionIndex, final int itemIndex, final int itemType) {
        // The cast holds because onCreateItemViewHolder in this adapter only creates
        // AverageItemViewHolder instances.
        AverageItemViewHolder itemViewHolder = (AverageItemViewHolder) viewHolder;
        // sectionIndex is ignored: with a single section, itemIndex maps directly into getItems(),
        // so item 3 is getItems().get(3).
        TTSPositionDTO data = this.getItems().get(itemIndex);
        itemViewHolder.setup(data);
    }

    @Override
    public int getNumberOfItemsInSection(final int sectionIndex) {
        return this.getItems().size();
    }

    /**
     * Exactly one section, so one sticky header sits above all the items.
     */
    @Override
    public int getNumberOfSections() {
        return 1;
    }

}
