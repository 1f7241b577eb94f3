/*
 * ButterKnife binding for NewsThemeViewHolder: it finds the required contentView frame in the item
 * view and assigns it, and unbind clears it again.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class NewsThemeViewHolder_ViewBinding implements Unbinder {
    private NewsThemeViewHolder target;

    public NewsThemeViewHolder_ViewBinding(NewsThemeViewHolder target, View source) {
        this.target = target;

        // Throws if the item view has no FrameLayout with this id.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        NewsThemeViewHolder target = this.target;
        // Only the first unbind clears the binding; any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
    }
}
