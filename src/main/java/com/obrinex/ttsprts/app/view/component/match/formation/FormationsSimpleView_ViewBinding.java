/*
 * Binds the two squad views of the simple formations view and clears them again: the constructor
 * looks each view up by id, and unbind nulls both fields.
 */
package com.obrinex.ttsprts.app.view.component.match.formation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.match.SquadView;

public class FormationsSimpleView_ViewBinding implements Unbinder {
    private FormationsSimpleView target;

    /**
     * Uses the target as its own source, so the ids are searched in the target's own view tree.
     */
    public FormationsSimpleView_ViewBinding(FormationsSimpleView target) {
        this(target, target);
    }

    public FormationsSimpleView_ViewBinding(FormationsSimpleView target, View source) {
        this.target = target;

        target.homeSquadView = Utils.findRequiredViewAsType(source, R.id.homeSquadView, "field 'homeSquadView'", SquadView.class);
        target.awaySquadView = Utils.findRequiredViewAsType(source, R.id.awaySquadView, "field 'awaySquadView'", SquadView.class);
    }

    @Override
    public void unbind() {
        FormationsSimpleView target = this.target;
        // A second unbind fails fast instead of silently clearing fields that are already empty.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeSquadView = null;
        target.awaySquadView = null;
    }
}
