/*
 * Looks up the filter header's tab row and strip by id in the given view, stores them in the
 * holder's fields, and clears them again on unbind().
 */
package com.obrinex.ttsprts.app.view.component.standings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class PositionsHeaderFilterViewHolder_ViewBinding implements Unbinder {
    private PositionsHeaderFilterViewHolder target;

    public PositionsHeaderFilterViewHolder_ViewBinding(PositionsHeaderFilterViewHolder target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the id is missing or the view found has
        // another type.
        target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", LinearLayout.class);
        target.lineView = Utils.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PositionsHeaderFilterViewHolder target = this.target;
        // target is nulled on the first unbind(), so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerView = null;
        target.lineView = null;
    }
}
