/*
 * Draws a team's substitutes instead of its starting formation, using a separate bench layout. The
 * team's formation string only acts as a gate: without one, nothing is drawn.
 */
package com.obrinex.ttsprts.app.view.component.match.field;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchTeamDTO;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;

import java.util.List;

public class BenchView extends FieldView {

	public BenchView(Context context) {
		super(context);
	}

	public BenchView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public BenchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public BenchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void setup(View view) {

	}

	@Override
	protected int layout() {
		return R.layout.match_info_bench;
	}

	@Override
	public void setup(TTSMatchTeamDTO team) {
		if (team.getFormationDraw() == null) return;
		// Rows follow this fixed pattern whatever the team's formation; drawTeam reads it
		// backwards, so the reversed bench list fills a row of 4 and then a row of 3, and any
		// players beyond seven are not drawn.
		String formationString =  "34";
		char[] formation = formationString.toCharArray();
		List<TTSPlayerDTO> players = team.getBench();
		drawTeam(team, players, formation);
	}
}
