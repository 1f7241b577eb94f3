/*
 * Full pitch variant that reuses FieldView's formation drawing but swaps in its own pitch
 * drawable, fixes the background image to a 360:400 aspect ratio on the primary theme color, and
 * draws players with the light-text player marker.
 */
package com.obrinex.ttsprts.app.view.component.match.field;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchTeamDTO;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.core.util.TTColor;

public class FieldCorbatView extends FieldView {

	public FieldCorbatView(Context context) {
		super(context);
	}

	public FieldCorbatView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public FieldCorbatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public FieldCorbatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	protected void init() {
		// Must come first: super.init inflates the layout and fills backgroundImageView, which the
		// next lines use.
		super.init();
		((ConstraintLayout.LayoutParams)backgroundImageView.getLayoutParams()).dimensionRatio = "360:400";
		backgroundImageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.corbat_livematch_cancha));
		backgroundImageView.setBackgroundColor(TTColor.primary());
	}

	@Override
	protected FieldPlayerView getPlayerView(TTSMatchTeamDTO team, TTSPlayerDTO player) {
		return new FieldPlayerCorbatView(player, team, getContext());
	}
}
