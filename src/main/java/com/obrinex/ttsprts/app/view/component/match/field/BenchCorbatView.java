/*
 * A bench view variant that keeps BenchView's layout and row drawing but paints its own background
 * with the primary theme color and draws each bench player with the light-text player marker.
 */
package com.obrinex.ttsprts.app.view.component.match.field;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.obrinex.ttsprts.app.model.TTSMatchTeamDTO;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.core.util.TTColor;

public class BenchCorbatView  extends BenchView {

	public BenchCorbatView(Context context) {
		super(context);
	}

	public BenchCorbatView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public BenchCorbatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public BenchCorbatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void init() {
		// Runs the inherited inflation first, so the color is applied to a view that already holds
		// the bench layout.
		super.init();
		setBackgroundColor(TTColor.primary());
	}

	@Override
	protected FieldPlayerView getPlayerView(TTSMatchTeamDTO team, TTSPlayerDTO player) {
		return new FieldPlayerCorbatView(player, team, getContext());
	}
}
