/*
 * Shows a points total as a styled title, a fixed subtitle and an animation. Each constructor
 * inflates the layout, binds the four child views and applies colours, sizes and fonts once. After
 * that, callers use setPoints, which writes the number into the title and starts the animation
 * each time it runs.
 */
package com.obrinex.ttsprts.app.view.component.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class ProfileKugaPointsInfoView extends FrameLayout {

  @BindView(R.id.backgroundImageView) protected ImageView backgroundImageView;
  @BindView(R.id.animationView) protected LottieAnimationView animationView;
  @BindView(R.id.titleTextView) protected TextView titleTextView;
  @BindView(R.id.subtitleTextView) protected TextView subtitleTextView;

  public ProfileKugaPointsInfoView(Context context) {
    super(context);
    init();
  }

  public ProfileKugaPointsInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ProfileKugaPointsInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public ProfileKugaPointsInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private void init() {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.profile_points, this);
    // Binding has to come before the styling below, because those steps dereference the bound
    // fields and would fail on null.
    ButterKnife.bind(this, view);

    titleTextView.setTextColor(TTColor.textDark());
    titleTextView.setTextSize(18);
    TTFont.applyFont(getContext(), titleTextView, TTFontVariable.bold);

    subtitleTextView.setTextColor(TTColor.textDark());
    subtitleTextView.setTextSize(14);
    // The subtitle is fixed here and has no setter, so after construction only the title changes.
    subtitleTextView.setText("Monedas acumuladas");
    TTFont.applyFont(getContext(), subtitleTextView, TTFontVariable.regular);
  }

  public void setPoints(int value) {
    // %d adds no grouping separators, so a value of 1250 shows as 1250.
    titleTextView.setText(String.format("%d", value));
    // The animation is played on every call, even when the value has not changed.
    animationView.playAnimation();
  }
}
