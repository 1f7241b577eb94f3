/*
 * Shirt marker showing a player's number over a tinted or image shirt, plus badges for cards,
 * substitution and goals. The constructors inflate and style the layout through init; setup then
 * applies one player's team colors and match stats.
 */
package com.obrinex.ttsprts.app.view.component.match.field;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchTeamDTO;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.app.model.TTSPlayerStatsDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;

public class ShirtView extends FrameLayout {

	@BindView(R.id.shirtImageView) protected ImageView shirtImageView;
	@BindView(R.id.shirtURLImageView) protected ImageView shirtURLImageView;
	@BindView(R.id.yellowImageView) protected ImageView yellowImageView;
	@BindView(R.id.redImageView) protected ImageView redImageView;
	@BindView(R.id.changeImageView) protected ImageView changeImageView;
	@BindView(R.id.goalImageView) protected ImageView goalImageView;
	@BindView(R.id.numberTextView) protected TextView numberTextView;

	public ShirtView(@NonNull Context context) {
		super(context);
		init();
	}

	public ShirtView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ShirtView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public ShirtView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	public void setup(TTSPlayerDTO player, TTSMatchTeamDTO team) {
		TTSPlayerStatsDTO stats = player.getStats();
		int teamColor = TTColor.textLight();
		// Picks the shirt tint: the goalkeeper color for a player whose position is exactly
		// "Goalkeeper" when that color exists, otherwise the jersey color if set, otherwise the
		// light text color. A goalkeeper without a goalkeeper color therefore gets the jersey
		// color.
		if (player.getPosition() != null && player.getPosition().equals("Goalkeeper") && team.getGoalkeeperColor() != null) {
			teamColor = TTColor.getInstance().byHex(team.getGoalkeeperColor());
		} else if (team.getJerseyColor() != null) {
			teamColor = TTColor.getInstance().byHex(team.getJerseyColor());
		}
		shirtImageView.setColorFilter(teamColor);
		// The number color defaults to one derived from the tint by TTColor.textColor and is
		// replaced below when the team sets its own number color.
		numberTextView.setTextColor(TTColor.textColor(teamColor));
		numberTextView.setText(player.getNumber());
		if (team.getJerseyURL() != null) {
			// Loads the jersey image into a separate view, leaving the tinted shirt view as it is.
			Glide.with(getContext()).load(team.getJerseyURL()).into(shirtURLImageView);
		}
		if (team.getNumberColor() != null) {
			numberTextView.setTextColor(TTColor.getInstance().byHex(team.getNumberColor()));
		}
		if (stats != null) {
			// Badges are only ever switched to visible here, never hidden, so their starting
			// visibility comes from the layout.
			if (stats.getYellowCards() > 0) {
				yellowImageView.setVisibility(VISIBLE);
			}
			if (stats.getRedCards() > 0) {
				redImageView.setVisibility(VISIBLE);
			}
			if (stats.isChanged()) {
				changeImageView.setVisibility(VISIBLE);
			}
			if (stats.getGoals() > 0) {
				int goals = stats.getGoals();
				// Goal counts above nine share the image for nine: 12 goals load the drawable
				// named home_matchinfo_goal9.
				String name = "home_matchinfo_goal" + (goals > 9 ? 9 : goals);
				int resId = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
				Glide.with(getContext()).load(resId).into(goalImageView);
			}
		}
	}

	private void init() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.match_shirt, this);
		ButterKnife.bind(this, view);
		// The text size is in scaled pixels.
		numberTextView.setTextSize(16);
		numberTextView.setGravity(Gravity.CENTER);
		TTFont.applyNumberFont(getContext(), numberTextView);
	}
}
