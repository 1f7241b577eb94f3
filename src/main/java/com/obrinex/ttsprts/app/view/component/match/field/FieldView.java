/*
 * Draws a team's line-up as stacked horizontal rows of player markers. The constructors inflate
 * the layout chosen by layout() and run setup(View) before any subclass constructor body, so
 * overrides of these must not rely on subclass fields. setup(TTSMatchTeamDTO) turns the formation
 * string into row sizes. drawTeam then reverses both the rows and the players so the forward line
 * comes first, and draw slices the player list into one row per size. Subclasses change the
 * layout, the background and the marker class through the protected hooks.
 */
package com.obrinex.ttsprts.app.view.component.match.field;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchTeamDTO;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FieldView extends FrameLayout {

	@BindView(R.id.formationLinearLayout) protected LinearLayout formationLinearLayout;
	protected ImageView backgroundImageView;

	public FieldView(@NonNull Context context) {
		super(context);
		init();
	}

	public FieldView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FieldView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public FieldView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	protected void init() {
		View view = LayoutInflater.from(getContext()).inflate(layout(), this);
		ButterKnife.bind(this, view);
		setup(view);
	}

	protected void setup(View view) {
		backgroundImageView = (ImageView) view.findViewById(R.id.backgroundImageView);
	}

	public void setup(TTSMatchTeamDTO team) {
		clear();
		if (team.getFormationDraw() == null) return;
		// Prepends a one-player row for the goalkeeper and strips dashes: "4-4-2" becomes "1442".
		String formationString = "1" + team.getFormationDraw().replace("-", "");
		char[] formation = formationString.toCharArray();
		List<TTSPlayerDTO> players = team.getFormation();
		drawTeam(team, players, formation);
	}

	protected void drawTeam(TTSMatchTeamDTO team, List<TTSPlayerDTO> players, char[] formation) {
		List<Integer> lines = new ArrayList<>();
		// Each character is one row size, read from the end, so "1442" gives [2, 4, 4, 1]. A
		// non-digit character makes parseInt throw, and no row can hold more than nine players.
		for (int i = formation.length - 1; i >= 0; i--) {
			lines.add(Integer.parseInt(String.valueOf(formation[i])));
		}
		// A copy of the full range, so this reverse leaves the players list that was passed in
		// untouched.
		List<TTSPlayerDTO> formationInverted = new ArrayList<>(players);
		Collections.reverse(formationInverted); //formato donde empieza el forward
		draw(lines, formationInverted, team);
	}

	protected void draw(List<Integer> lines, List<TTSPlayerDTO> players, TTSMatchTeamDTO team) {
		// Removes earlier rows so that repeated setup calls replace the drawing instead of adding
		// to it.
		formationLinearLayout.removeAllViews();
		int start = 0;
		List<TTSPlayerDTO> playersTemp = players.subList(start, players.size());
		try {
			for (int i = 0; i < lines.size(); i++) {
				Integer playersPerLine = lines.get(i);
				// If the rows ask for more players than the list holds, subList throws, the catch
				// below logs it, and only the rows already added stay on screen. Players beyond
				// the total of all rows are never drawn.
				addLine(playersTemp.subList(start, playersPerLine + start), team);
				start += playersPerLine;
				if (i != lines.size() - 1) {
					//no hago un space despues de la ultima fila
					addSpace(formationLinearLayout);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addSpace(LinearLayout layout) {
		Space space = new Space(getContext());
		LinearLayout.LayoutParams paramsSpace = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsSpace.weight = 1.0F;
		space.setLayoutParams(paramsSpace);
		layout.addView(space);
	}

	protected void addLine(List<TTSPlayerDTO> playersPerLine, TTSMatchTeamDTO team) {
		int width = TTDimensionsUtil.getWidth(0, getContext());
		// Each cell is 75/360 of the reported width, using integer division: a width of 1080 gives
		// 225 pixels, used for both the row height and the marker size.
		int cellSize = width * 75 / 360;
		LinearLayout lineLayout = new LinearLayout(getContext());
		lineLayout.setClipToPadding(false);
		lineLayout.setClipChildren(false);
		lineLayout.setOrientation(LinearLayout.HORIZONTAL);
		lineLayout.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams paramsLinearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cellSize);
		lineLayout.setLayoutParams(paramsLinearLayout);
		formationLinearLayout.addView(lineLayout);
		// A weighted space before and after every marker spreads the markers evenly across the
		// row.
		addSpace(lineLayout);
		for (TTSPlayerDTO player : playersPerLine) {
			FieldPlayerView view = getPlayerView(team, player);
			LinearLayout.LayoutParams paramsView = new LinearLayout.LayoutParams(cellSize, cellSize);
			view.setLayoutParams(paramsView);
			lineLayout.addView(view);
			addSpace(lineLayout);
		}
	}

	protected FieldPlayerView getPlayerView(TTSMatchTeamDTO team, TTSPlayerDTO player) {
		return new FieldPlayerView(player, team, getContext());
	}

	protected int layout() {
		return R.layout.match_info_field;
	}

	protected void clear() {
	}
}
