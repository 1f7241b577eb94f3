/*
 * Connects each row view of a round match holder to the holder's field, and later clears those
 * fields. The constructor looks up nine views by id in the row's root view and assigns each one to
 * the holder field of the same name. unbind sets the same nine fields to null and drops its own
 * link to the holder, so each binding can be cleared only once.
 */
package com.obrinex.ttsprts.app.view.fragment.tournament.round;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class CompetitionCalendarRoundDetailCorbatFragment$RoundMatchViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. It is set to null by unbind, and that null is how a second unbind
     * call is detected.
     */
    private CompetitionCalendarRoundDetailCorbatFragment.RoundMatchViewHolder target;

    public CompetitionCalendarRoundDetailCorbatFragment$RoundMatchViewHolder_ViewBinding(CompetitionCalendarRoundDetailCorbatFragment.RoundMatchViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if source has no view with this id, or if the view is not
        // of the given class. The quoted field name is used in that error message.
        target.arrowImageView = Utils.findRequiredViewAsType(source, R.id.arrowImageView, "field 'arrowImageView'", ImageView.class);
        target.homeImageView = Utils.findRequiredViewAsType(source, R.id.homeImageView, "field 'homeImageView'", ImageView.class);
        target.homeNameTextView = Utils.findRequiredViewAsType(source, R.id.homeNameTextView, "field 'homeNameTextView'", TextView.class);
        target.homeResultTextView = Utils.findRequiredViewAsType(source, R.id.homeResultTextView, "field 'homeResultTextView'", TextView.class);
        target.detailTextView = Utils.findRequiredViewAsType(source, R.id.detailTextView, "field 'detailTextView'", TextView.class);
        target.awayImageView = Utils.findRequiredViewAsType(source, R.id.awayImageView, "field 'awayImageView'", ImageView.class);
        target.awayNameTextView = Utils.findRequiredViewAsType(source, R.id.awayNameTextView, "field 'awayNameTextView'", TextView.class);
        target.awayResultTextView = Utils.findRequiredViewAsType(source, R.id.awayResultTextView, "field 'awayResultTextView'", TextView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    }

    public void unbind() {
        CompetitionCalendarRoundDetailCorbatFragment.RoundMatchViewHolder target = this.target;
        // A second call finds target already null and throws instead of returning quietly.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Nulling the fields means the holder no longer reaches the row's views through these
            // references.
            target.arrowImageView = null;
            target.homeImageView = null;
            target.homeNameTextView = null;
            target.homeResultTextView = null;
            target.detailTextView = null;
            target.awayImageView = null;
            target.awayNameTextView = null;
            target.awayResultTextView = null;
            target.titleTextView = null;
        }
    }
}
