/*
 * Binds and releases the seven views that ShotsView declares with @BindView. ButterKnife.bind uses
 * it for ShotsView and for subclasses such as PassesView that declare no bindings of their own.
 * The constructor finds each id in the given view tree and casts it, failing at once when a view
 * is absent or has the wrong type. Every layout inflated before binding must therefore contain all
 * seven ids. unbind nulls the same seven fields.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class ShotsView_ViewBinding implements Unbinder {
  private ShotsView target;

  @UiThread
  public ShotsView_ViewBinding(ShotsView target) {
    // Uses the target itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public ShotsView_ViewBinding(ShotsView target, View source) {
    this.target = target;

    // Each lookup stands alone, so the order of these assignments does not matter.
    target.leftPieChart = Utils.findRequiredViewAsType(source, R.id.leftPieChart, "field 'leftPieChart'", TTPieChartView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.rightTitleTextView = Utils.findRequiredViewAsType(source, R.id.rightTitleTextView, "field 'rightTitleTextView'", TextView.class);
    target.leftTitleTextView = Utils.findRequiredViewAsType(source, R.id.leftTitleTextView, "field 'leftTitleTextView'", TextView.class);
    target.rightPieChart = Utils.findRequiredViewAsType(source, R.id.rightPieChart, "field 'rightPieChart'", TTPieChartView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShotsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a second unbind into an IllegalStateException.
    this.target = null;

    // After unbind, any use of these fields sees null.
    target.leftPieChart = null;
    target.titleTextView = null;
    target.rightTitleTextView = null;
    target.leftTitleTextView = null;
    target.rightPieChart = null;
    target.cardView = null;
    target.backgroundImageView = null;
  }
}
