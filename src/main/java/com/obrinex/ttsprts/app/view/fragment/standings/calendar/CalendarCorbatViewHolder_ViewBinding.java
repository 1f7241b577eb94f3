/*
 * Connects the thirteen @BindView fields of CalendarCorbatViewHolder to views in a row, and later
 * releases them. The constructor looks up each id under source and assigns the view, already cast,
 * to its field. unbind clears the holder reference and then every field, and it may be called only
 * once for each binding.
 */
package com.obrinex.ttsprts.app.view.fragment.standings.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class CalendarCorbatViewHolder_ViewBinding implements Unbinder {
  private CalendarCorbatViewHolder target;

  @UiThread
  public CalendarCorbatViewHolder_ViewBinding(CalendarCorbatViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when an id is missing or the view has a
    // different class. CalendarCorbatFragment and CalendarESCorbatFragment pair this holder with
    // the team_calendar_vh_corbat and team_calendar_vh_es_corbat layouts, so both layouts must
    // hold all thirteen ids.
    target.homeImageView = Utils.findRequiredViewAsType(source, R.id.homeImageView, "field 'homeImageView'", ImageView.class);
    target.awayImageView = Utils.findRequiredViewAsType(source, R.id.awayImageView, "field 'awayImageView'", ImageView.class);
    target.detailTextView = Utils.findRequiredViewAsType(source, R.id.detailTextView, "field 'detailTextView'", TextView.class);
    target.resultTextView = Utils.findRequiredViewAsType(source, R.id.resultTextView, "field 'resultTextView'", TextView.class);
    target.liveTextView = Utils.findRequiredViewAsType(source, R.id.liveTextView, "field 'liveTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.arrowImageView = Utils.findRequiredViewAsType(source, R.id.arrowImageView, "field 'arrowImageView'", ImageView.class);
    target.awayTextView = Utils.findRequiredViewAsType(source, R.id.awayTextView, "field 'awayTextView'", TextView.class);
    target.homeTextView = Utils.findRequiredViewAsType(source, R.id.homeTextView, "field 'homeTextView'", TextView.class);
    target.stationImageView = Utils.findRequiredViewAsType(source, R.id.stationImageView, "field 'stationImageView'", ImageView.class);
    target.stationTextView = Utils.findRequiredViewAsType(source, R.id.stationTextView, "field 'stationTextView'", TextView.class);
    target.versusImageView = Utils.findRequiredViewAsType(source, R.id.versusImageView, "field 'versusImageView'", ImageView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iconImageView, "field 'iconImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarCorbatViewHolder target = this.target;
    // Calling unbind twice throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the holder's fields are null, so calling load or setup on an unbound holder
    // fails with a NullPointerException.
    target.homeImageView = null;
    target.awayImageView = null;
    target.detailTextView = null;
    target.resultTextView = null;
    target.liveTextView = null;
    target.timeTextView = null;
    target.arrowImageView = null;
    target.awayTextView = null;
    target.homeTextView = null;
    target.stationImageView = null;
    target.stationTextView = null;
    target.versusImageView = null;
    target.iconImageView = null;
  }
}
