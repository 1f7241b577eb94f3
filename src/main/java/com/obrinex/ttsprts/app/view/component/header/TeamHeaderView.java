/*
 * Shows one team's name, score and shield image in a header. Any of the four constructors inflates
 * the layout into this frame, binds the three child views and styles the name and score text.
 * Callers then pass the values through setup, which can be called again to refresh them.
 */
package com.obrinex.ttsprts.app.view.component.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class TeamHeaderView extends FrameLayout {

  @BindView(R.id.nameTextView)
  protected TextView nameTextView;

  @BindView(R.id.shieldImageView)
  protected ImageView shieldImageView;

  @BindView(R.id.scoreTextView)
  protected TextView scoreTextView;

  public TeamHeaderView(final Context context) {
    super(context);
    init();
  }

  public TeamHeaderView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public TeamHeaderView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public TeamHeaderView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private void init() {
    // Passing this as the root attaches the inflated views directly to this frame, so ButterKnife
    // finds the bound ids under rootView.
    final View rootView = LayoutInflater.from(getContext()).inflate(R.layout.header_team_view, this);
    ButterKnife.bind(this, rootView);

    // Name and score get the same styling: light colour, 24 centred and bold. The float passed to
    // setTextSize is read as scaled pixels.
    nameTextView.setTextColor(TTColor.textLight());
    nameTextView.setTextSize(24f);
    nameTextView.setGravity(Gravity.CENTER);
    TTFont.applyFont(getContext(), nameTextView, TTFontVariable.bold);

    scoreTextView.setTextColor(TTColor.textLight());
    scoreTextView.setTextSize(24f);
    scoreTextView.setGravity(Gravity.CENTER);
    TTFont.applyFont(getContext(), scoreTextView, TTFontVariable.bold);
  }

  public void setup(final String shieldUrl, final String score, final String name) {
    scoreTextView.setText(score);
    nameTextView.setText(name);

    // A null shield URL skips Glide entirely, so the image view keeps whatever it already showed,
    // such as an image from an earlier setup call.
    if (shieldUrl != null) {
      Glide.with(getContext())
        .load(shieldUrl)
        .into(shieldImageView);
    }
  }
}
