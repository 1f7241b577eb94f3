package com.obrinex.ttsprts.app.view.activity.fanszone;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.activity.stickers.StickersActivity;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * Stadium mode ("MODO ENFRANJADO"): the screen, kept on, filled with vertical stripes in the
 * colours of the team in session (its "teamColors", hex codes separated by commas), for fans to
 * hold up in the stands. Leaving clears the keep-on flag (StickersActivity.onBackPressed).
 */
public class TeamColorsActivity extends StickersActivity {

    private static final int STRIPES = 7;

    protected void setupFragment() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        List<Integer> colors = colors();
        LinearLayout stripesView = new LinearLayout(this);
        stripesView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < STRIPES; i++) {
            View stripe = new View(this);
            stripe.setBackgroundColor(colors.get(i % colors.size()));
            stripesView.addView(stripe, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        }
        FrameLayout container = findViewById(R.id.container_view);
        container.addView(stripesView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The team's colours in order; the app's secondary colour and white when the team has none.
     */
    private List<Integer> colors() {
        List<Integer> colors = new ArrayList<>();
        TTSTeamDTO team = TeamSession.getInstance().getTeam(this);
        if (team != null && team.getTeamColors() != null) {
            for (String hex : team.getTeamColors().split(",")) {
                if (!hex.trim().isEmpty()) colors.add(TTColor.getInstance().byHex(hex.trim()));
            }
        }
        if (colors.isEmpty()) {
            colors.add(TTColor.secondary());
            colors.add(TTColor.textLight());
        }
        return colors;
    }

    @Override
    protected String getScreenTitle() {
        return TTDictionary.get("MODO ENFRANJADO");
    }
}
