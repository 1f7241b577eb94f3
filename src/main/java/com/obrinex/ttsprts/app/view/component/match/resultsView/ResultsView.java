/*
 * A results panel with a title, a divider line, and home and away ResultsTeamView rows. init
 * inflates the layout chosen by getLayout, binds the four views and applies setupStyle; subclasses
 * may override both. setup then hands each team's last results to its own row, which rebuilds its
 * badges.
 */
package com.obrinex.ttsprts.app.view.component.match.resultsView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchInformationDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class ResultsView extends FrameLayout {

    /**
     * These views are bound in init and are protected so subclasses can restyle them. A subclass
     * layout must contain all four ids.
     */
    @BindView(R.id.awayResultTeamView)
    protected ResultsTeamView awayResultTeamView;
    @BindView(R.id.titleTextView)
    protected TextView titleTextView;
    @BindView(R.id.homeResultTeamView)
    protected ResultsTeamView homeResultTeamView;
    @BindView(R.id.lineView)
    protected View lineView;

    public ResultsView(Context context) {
        super(context);
        init();
    }

    public ResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ResultsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ResultsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * getLayout and setupStyle are both overridable and are called during construction, so
     * overrides run before their own class's fields are initialized.
     */
    private void init() {
        View view = LayoutInflater.from(this.getContext()).inflate(getLayout(), this);
        ButterKnife.bind(this, view);

        setupStyle();
    }

    protected void setupStyle() {
        setBackgroundColor(TTColor.textDark(0.05));
        // The divider alpha is 255 * 0.05 = 12.75, truncated to 12.
        lineView.setBackgroundColor(ColorUtils.setAlphaComponent(TTColor.textDark(), (int) (255 * 0.05)));

        titleTextView.setText(TTDictionary.get("RACHA"));
        // The title alpha is 255 * 0.4 = 102.
        titleTextView.setTextColor(ColorUtils.setAlphaComponent(TTColor.textDark(), (int) (255 * 0.4)));
        titleTextView.setTextSize(10.0f);
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.bold);
    }

    /**
     * Each team is updated only when present. A present team's results list must be non-null,
     * because the row's setup iterates it.
     */
    public void setup(TTSMatchInformationDTO matchInformationDTO) {
        if (matchInformationDTO.getHome() != null) {
            homeResultTeamView.setup(matchInformationDTO.getHome().getLastsResults());
        }
        if (matchInformationDTO.getAway() != null) {
            awayResultTeamView.setup(matchInformationDTO.getAway().getLastsResults());
        }
    }

    /**
     * The default layout. ResultsCorbatView overrides this.
     */
    protected int getLayout(){
        return R.layout.match_info_results;
    }
}
