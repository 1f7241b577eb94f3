/*
 * Fills the nine view fields of FixtureAdapter.ItemViewHolder from its row view by id, and clears
 * them again on unbind. Each lookup is required, so a missing id or a view of another type makes
 * the constructor throw with the field named in the message. Typed lookups cast to TextView,
 * TeamFixtureView, RelativeLayout, ImageView or AddToCalendarFixtureView, while lineView and
 * separatorLine stay plain View.
 */
package com.obrinex.ttsprts.app.view.fragment.standings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.calendar.AddToCalendarFixtureView;
import com.obrinex.ttsprts.app.view.component.fixture.TeamFixtureView;

public class FixtureAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private FixtureAdapter.ItemViewHolder target;

    public FixtureAdapter$ItemViewHolder_ViewBinding(FixtureAdapter.ItemViewHolder target, View source) {
        // ButterKnife.bind in the holder's constructor reaches this binding before any styling, so
        // every id here must exist in the inflated list_item_simple_item layout.
        this.target = target;
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
        target.homeTeamView = Utils.findRequiredViewAsType(source, R.id.homeTeamView, "field 'homeTeamView'", TeamFixtureView.class);
        target.awayTeamView = Utils.findRequiredViewAsType(source, R.id.awayTeamView, "field 'awayTeamView'", TeamFixtureView.class);
        target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
        target.separatorLine = Utils.findRequiredView(source, R.id.separatorLine, "field 'separatorLine'");
        target.calendarContainer = Utils.findRequiredViewAsType(source, R.id.calendarContainer, "field 'calendarContainer'", RelativeLayout.class);
        target.stationImageView = Utils.findRequiredViewAsType(source, R.id.stationImageView, "field 'stationImageView'", ImageView.class);
        target.addToCalendarView = Utils.findRequiredViewAsType(source, R.id.addToCalendarView, "field 'addToCalendarView'", AddToCalendarFixtureView.class);
        target.matchInfoContainer = Utils.findRequiredViewAsType(source, R.id.matchInfoContainer, "field 'matchInfoContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FixtureAdapter.ItemViewHolder target = this.target;
        // A second unbind throws IllegalStateException, because target is set to null on the first
        // call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.timeTextView = null;
        target.homeTeamView = null;
        target.awayTeamView = null;
        target.lineView = null;
        target.separatorLine = null;
        target.calendarContainer = null;
        target.stationImageView = null;
        target.addToCalendarView = null;
        target.matchInfoContainer = null;
    }
}
