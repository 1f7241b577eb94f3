/*
 * Fills one page of the buptula header with a match: a matchday label, home and away team header
 * views, a divider, and the time or date. `setupView` styles the text views first. Then, if
 * arguments are present, it passes the "match" argument to `setup`, which writes the values.
 * `pipe` swaps the divider from a bold "VS" to a light "|" when a match is live or has a home
 * result.
 */
package com.obrinex.ttsprts.app.view.fragment.header.buptula;

import android.graphics.Color;
import android.os.Build;
import android.widget.TextView;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchStatDTO;
import com.obrinex.ttsprts.app.view.component.header.TeamHeaderView;
import com.obrinex.ttsprts.app.view.fragment.header.HeaderGenericFragmentItem;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class HeaderBuptulaFragmentItem extends HeaderGenericFragmentItem {

    @BindView(R.id.matchDayTextView)
    protected TextView matchDayTextView;

    @BindView(R.id.homeTeamHeaderView)
    protected TeamHeaderView homeTeamHeaderView;

    @BindView(R.id.awayTeamHeaderView)
    protected TeamHeaderView awayTeamHeaderView;

    @BindView(R.id.dividerTextView)
    protected TextView dividerTextView;

    @BindView(R.id.timeTextView)
    protected TextView timeTextView;

    /**
     * Holds the match most recently passed to `setup`.
     */
    private TTSMatchStatDTO match;

    @Override
    protected void setupView() {
        matchDayTextView.setTextColor(TTColor.textLight());
        // The one-argument `setTextSize` uses scaled-pixel (sp) units.
        matchDayTextView.setTextSize(10);

        // `setLetterSpacing` exists only from API 21, so older devices keep the default spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            matchDayTextView.setLetterSpacing(0.2f);
        }
        TTFont.applyFont(getContext(), matchDayTextView, TTFontVariable.regular);

        dividerTextView.setTextColor(TTColor.textLight());
        dividerTextView.setTextSize(24);

        timeTextView.setTextColor(TTColor.textLight());
        timeTextView.setTextSize(10);
        TTFont.applyFont(getContext(), timeTextView, TTFontVariable.regular);



        // The "match" argument must be a non-null TTSMatchStatDTO, because `setup` reads it
        // without a null check. Without arguments the views are styled but left empty.
        if (getArguments() != null) {
            setup((TTSMatchStatDTO) getArguments().get("match"));
        }
    }

    private void setup(TTSMatchStatDTO match) {
        this.match = match;

        // The label is cleared first, so a match with no matchday shows nothing. For example,
        // matchday 5 shows the "FECHA" dictionary text followed by " 5".
        matchDayTextView.setText(null);
        if (match.getMatchDay() != null) {
            matchDayTextView.setText(TTDictionary.get("FECHA") + " " + match.getMatchDay());
        }

        // The divider is reset to a bold "VS" each time. The live or result checks below may then
        // turn it into the light pipe.
        TTFont.applyFont(getContext(), dividerTextView, TTFontVariable.bold);
        dividerTextView.setText("VS");

        // A live match shows its clock on a red background. Any other match shows its date on a
        // transparent background.
        if (match.isLive()) {
            pipe();

            timeTextView.setBackgroundColor(TTColor.getInstance().byHex("#D22222"));
            timeTextView.setText(match.getTime());
        } else {
            timeTextView.setBackgroundColor(Color.TRANSPARENT);
            timeTextView.setText(match.getDateString());
        }

        // A home result alone switches to the pipe even for a match that is not live. Calling
        // `pipe` twice has no extra effect.
        if (match.getHomeResult() != null) {
            pipe();
        }
        homeTeamHeaderView.setup(match.getHome(), match.getHomeResult(), match.getHomeName());
        awayTeamHeaderView.setup(match.getAway(), match.getAwayResult(), match.getAwayName());
    }

    /**
     * Font and text are set together so the divider never shows "|" in the bold "VS" font.
     */
    private void pipe() {
        TTFont.applyFont(getContext(), dividerTextView, TTFontVariable.light);
        dividerTextView.setText("|");
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_header_classic_item;
    }
}
