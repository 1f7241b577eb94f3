/*
 * A single player marker: a shirt with number and match badges above the player's last name. Only
 * the constructor taking player and team data inflates and fills the view; the standard view
 * constructors leave it empty, with shirtView and nameTextView unbound. Subclasses adjust the look
 * by overriding init and calling super first.
 */
package com.obrinex.ttsprts.app.view.component.match.field;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchTeamDTO;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class FieldPlayerView extends FrameLayout {

	@BindView(R.id.shirtView) protected ShirtView shirtView;
	@BindView(R.id.nameTextView) protected TextView nameTextView;

	public FieldPlayerView(@NonNull Context context) {
		super(context);
	}

	public FieldPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public FieldPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public FieldPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public FieldPlayerView(TTSPlayerDTO player, TTSMatchTeamDTO team, Context context) {
		// Goes through the plain constructor first, which does no inflation, so init runs exactly
		// once and has the data it needs.
		this(context);
		init(player, team);
	}

	protected void init(TTSPlayerDTO player, TTSMatchTeamDTO team) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.match_field_player, this);
		ButterKnife.bind(this, view);
		shirtView.setup(player, team);
		// The size is in scaled pixels, the default unit of setTextSize(float).
		nameTextView.setTextSize(12);
		nameTextView.setTextColor(TTColor.textDark());
		nameTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
		TTFont.applyFont(getContext(), nameTextView, TTFontVariable.regular);
		nameTextView.setText(player.getLastName());
	}
}
