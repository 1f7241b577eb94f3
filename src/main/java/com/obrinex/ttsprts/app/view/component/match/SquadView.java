/*
 * Lists a squad as a vertical column of player rows. The constructor inflates a layout holding a
 * LinearLayout. Setup then adds one 40dp SquadItemView per player, in list order, and in
 * right-to-left layouts aligns each name to the text end.
 */
package com.obrinex.ttsprts.app.view.component.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;

import java.util.List;

public class SquadView extends FrameLayout {

  @BindView(R.id.containerView)
  protected LinearLayout containerView;

  public SquadView(final Context context) {
    super(context);
    init();
  }

  public SquadView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SquadView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public SquadView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private void init() {

    final View rootView = LayoutInflater.from(getContext()).inflate(R.layout.match_info_squad, this);
    ButterKnife.bind(this, rootView);
  }

  public void setup(final List<TTSPlayerDTO> ttsPlayerDTOList) {
    // A null or empty list adds nothing. Rows are appended, never replaced, so calling setup twice
    // shows both lists one after the other.
    if (ttsPlayerDTOList != null && !ttsPlayerDTOList.isEmpty()) {
      for (TTSPlayerDTO ttsPlayerDTO : ttsPlayerDTOList) {
        final SquadItemView squadItemView = new SquadItemView(getContext());
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, TTDimensionsUtil.dpToPx(40));
        squadItemView.setLayoutParams(layoutParams);
        // The row goes into the container before it is filled and realigned. Both steps only
        // change the row's own views.
        containerView.addView(squadItemView);
        squadItemView.setup(ttsPlayerDTO);
        // Only the name is realigned for RTL; the number keeps the alignment set by its layout.
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
          squadItemView.getNameTextView().setTextAlignment(TEXT_ALIGNMENT_TEXT_END);
        }
      }
    }
  }
}
