/*
 * Holds one statistics object for a RecyclerView row and sends taps on the whole row to a
 * listener. The constructor binds views, runs the load hook and attaches the click handler. The
 * handler reads the statistics stored by setup, so taps do nothing until setup and setListener
 * have both been called.
 */
package com.obrinex.ttsprts.app.view.component.statistics;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsDTO;

/**
 * Generic ViewHolder for statistics card collection items
 */

public class CardCollectionStatisticsGroupGenericViewHolder extends RecyclerView.ViewHolder {

    private TTSStatisticsDTO statistics;

    private StatisticsGroupView.OnTapListener listener;

    public StatisticsGroupView.OnTapListener getListener() {
        return listener;
    }

    public void setListener(StatisticsGroupView.OnTapListener listener) {
        this.listener = listener;
    }

    public CardCollectionStatisticsGroupGenericViewHolder(final View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // load is overridable and runs inside this constructor, so a subclass's own field
        // initializers have not run yet when it executes.
        this.load(context);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap that comes before a listener or statistics object has been set is dropped
                // rather than reported.
                if(listener == null || statistics == null) {
                    return;
                }

                // This holder has no group, so the group argument is always null.
                listener.onTap(null, statistics);

            }
        });
    }

    protected void load(Context context) {
    }

    public void setup(TTSStatisticsDTO statistics) {
        this.statistics = statistics;

    }

    public TTSStatisticsDTO getStatistics() {
        return statistics;
    }
}
