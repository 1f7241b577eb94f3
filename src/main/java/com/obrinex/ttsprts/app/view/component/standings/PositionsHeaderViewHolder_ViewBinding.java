/*
 * Looks up the column header's background, divider and seven label views by id in the given view,
 * stores them in the holder's fields, and clears them all on unbind().
 */
package com.obrinex.ttsprts.app.view.component.standings;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class PositionsHeaderViewHolder_ViewBinding implements Unbinder {
    private PositionsHeaderViewHolder target;

    public PositionsHeaderViewHolder_ViewBinding(PositionsHeaderViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field name in its message, if the id is absent from
        // source.
        target.backgroundView = Utils.findRequiredViewAsType(source, R.id.backgroundView, "field 'backgroundView'", ConstraintLayout.class);
        // lineView is typed as a plain View, so only its presence is checked, not its class.
        target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
        // The typed lookups also fail if the view found is not the requested class, such as
        // TextView here.
        target.positionTextView = Utils.findRequiredViewAsType(source, R.id.positionTextView, "field 'positionTextView'", TextView.class);
        target.playedTextView = Utils.findRequiredViewAsType(source, R.id.playedTextView, "field 'playedTextView'", TextView.class);
        target.winsTextView = Utils.findRequiredViewAsType(source, R.id.winsTextView, "field 'winsTextView'", TextView.class);
        target.tiesTextView = Utils.findRequiredViewAsType(source, R.id.tiesTextView, "field 'tiesTextView'", TextView.class);
        target.lossesTextView = Utils.findRequiredViewAsType(source, R.id.lossesTextView, "field 'lossesTextView'", TextView.class);
        target.goalsDiferrencesTextView = Utils.findRequiredViewAsType(source, R.id.goalsDiferrencesTextView, "field 'goalsDiferrencesTextView'", TextView.class);
        target.pointsTextView = Utils.findRequiredViewAsType(source, R.id.pointsTextView, "field 'pointsTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        PositionsHeaderViewHolder target = this.target;
        // target is nulled first, so a repeated unbind() throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the views.
        target.backgroundView = null;
        target.lineView = null;
        target.positionTextView = null;
        target.playedTextView = null;
        target.winsTextView = null;
        target.tiesTextView = null;
        target.lossesTextView = null;
        target.goalsDiferrencesTextView = null;
        target.pointsTextView = null;
    }
}
