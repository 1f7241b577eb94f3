/*
 * Supplies statistics detail rows that all use one corbat layout, choosing the holder class by
 * view type.
 */
package com.obrinex.ttsprts.app.view.component.statistics.corbat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.statistics.detail.StatisticsDetailAdapter;

public class StatisticsDetailCorbatAdapter extends StatisticsDetailAdapter {

    public StatisticsDetailCorbatAdapter(Context context) {
        super(context);
    }

    @Override
    public StatisticsDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.statistics_detail_vh_corbat, parent, false);

        // View type 0 gets the big holder, and every other value gets the plain holder. Both wrap
        // a fresh inflation of the same layout that is not attached to the parent.
        if (viewType == 0) {
            return new StatisticsBigDetailViewHolder(getContext(), view);
        } else {
            return new StatisticsDetailViewHolder(getContext(), view);
        }
    }
}
