/*
 * Connects NewsGenericFragment to its layout: the constructor finds the feed list, the
 * pull-to-refresh container and the radio view in the given root by id and stores them in the
 * fragment's fields, and unbind clears them again. Butter Knife's findRequiredViewAsType throws
 * when a view is missing or of another type.
 */
package com.obrinex.ttsprts.app.view.fragment.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.adserver.view.ad.pulltorefresh.TTAdPullToRefreshManager;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.radio.RadioGenericView;

public class NewsGenericFragment_ViewBinding implements Unbinder {
    private NewsGenericFragment target;

    public NewsGenericFragment_ViewBinding(NewsGenericFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", TTAdPullToRefreshManager.class);
        target.radioView = Utils.findRequiredViewAsType(source, R.id.radioView, "field 'radioView'", RadioGenericView.class);
    }

    @Override
    public void unbind() {
        NewsGenericFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeContainer = null;
        target.radioView = null;
    }
}
