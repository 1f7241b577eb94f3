/*
 * Player marker for the themed field and bench views; it is identical to FieldPlayerView except
 * that the player's name is drawn in the light text color.
 */
package com.obrinex.ttsprts.app.view.component.match.field;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.obrinex.ttsprts.app.model.TTSMatchTeamDTO;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.core.util.TTColor;

public class FieldPlayerCorbatView extends FieldPlayerView {

	public FieldPlayerCorbatView(Context context) {
		super(context);
	}

	public FieldPlayerCorbatView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public FieldPlayerCorbatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public FieldPlayerCorbatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public FieldPlayerCorbatView(TTSPlayerDTO player, TTSMatchTeamDTO team, Context context) {
		super(player, team, context);
	}

	@Override
	protected void init(TTSPlayerDTO player, TTSMatchTeamDTO team) {
		super.init(player, team);
		nameTextView.setTextColor(TTColor.textLight());
	}
}
