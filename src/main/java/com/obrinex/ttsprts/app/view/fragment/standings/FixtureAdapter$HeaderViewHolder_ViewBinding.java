/*
 * Connects the four view fields of FixtureAdapter.HeaderViewHolder to views found by id in the
 * source view, and unbind clears them. Each lookup is required, so a missing id or a view of the
 * wrong type makes the constructor throw, naming the field.
 */
package com.obrinex.ttsprts.app.view.fragment.standings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class FixtureAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private FixtureAdapter.HeaderViewHolder target;

    public FixtureAdapter$HeaderViewHolder_ViewBinding(FixtureAdapter.HeaderViewHolder target, View source) {
        this.target = target;
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
        target.matchDayTextView = Utils.findRequiredViewAsType(source, R.id.matchDayTextView, "field 'matchDayTextView'", TextView.class);
        target.containerView = Utils.findRequiredView(source, R.id.containerView, "field 'containerView'");
        target.backgroundView = Utils.findRequiredView(source, R.id.backgroundView, "field 'backgroundView'");
    }

    @Override
    public void unbind() {
        FixtureAdapter.HeaderViewHolder target = this.target;
        // Unbinding works once: target is set to null on the first call, so any later call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.dateTextView = null;
        target.matchDayTextView = null;
        target.containerView = null;
        target.backgroundView = null;
    }
}
