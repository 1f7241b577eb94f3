/*
 * Shows one player's shirt number and name in a single row. The constructor inflates the row
 * layout into this frame, binds both text views and styles them the same way. Setup copies values
 * from a player DTO. The getters expose the text views so a parent such as SquadView can adjust
 * alignment.
 */
package com.obrinex.ttsprts.app.view.component.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class SquadItemView extends FrameLayout {

  @BindView(R.id.numberTextView)
  protected TextView numberTextView;

  @BindView(R.id.nameTextView)
  protected TextView nameTextView;

  public SquadItemView(final Context context) {
    super(context);
    init();
  }

  public SquadItemView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SquadItemView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public SquadItemView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private void init() {
    final View rootView = LayoutInflater.from(getContext()).inflate(R.layout.match_info_squad_item, this);
    ButterKnife.bind(this, rootView);

    // Both fields get dark, 12sp, light-weight text, set once here and not changed by setup.
    nameTextView.setTextColor(TTColor.textDark());
    numberTextView.setTextColor(TTColor.textDark());
    nameTextView.setTextSize(12f);
    numberTextView.setTextSize(12f);
    TTFont.applyFont(getContext(), nameTextView, TTFontVariable.light);
    TTFont.applyFont(getContext(), numberTextView, TTFontVariable.light);
  }

  /**
   * ttsPlayerDTO must be non-null. Each call replaces both texts, so a row can be reused for
   * another player.
   */
  public void setup(final TTSPlayerDTO ttsPlayerDTO) {
    numberTextView.setText(ttsPlayerDTO.getNumber());
    nameTextView.setText(ttsPlayerDTO.getName());
  }

  /**
   * Returns the live view rather than its text, so callers can restyle it after init.
   */
  public TextView getNumberTextView() {
    return numberTextView;
  }

  public TextView getNameTextView() {
    return nameTextView;
  }
}
