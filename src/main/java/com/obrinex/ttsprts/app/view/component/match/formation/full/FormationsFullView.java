/*
 * Shows one team's lineup at a time, with field and bench views for home and away inside two
 * containers. A team selector toggles the containers. Init inflates the layout chosen by
 * getLayout, binds all views, styles the two bench titles through an overridable hook and wires
 * the selector. It starts on the home team. setup then passes the match information to the
 * selector and fills each side's field and bench views only when that side has data. Subclasses
 * customize the layout, the bench title style and the post-setup styling.
 */
package com.obrinex.ttsprts.app.view.component.match.formation.full;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchInformationDTO;
import com.obrinex.ttsprts.app.view.component.match.field.FieldView;
import com.obrinex.ttsprts.app.view.component.match.formation.FormationsView;
import com.obrinex.ttsprts.app.view.component.match.formation.selector.TeamSelectorView;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class FormationsFullView extends FormationsView {

    /**
     * All of these fields are bound in init, which runs inside the superclass constructor, so none
     * of them may have an initializer: it would run afterwards and reset the bound view.
     */
    @BindView(R.id.homeFieldView)
    protected FieldView homeFieldView;

    @BindView(R.id.awayFieldView)
    protected FieldView awayFieldView;

    @BindView(R.id.homeBenchView)
    protected FieldView homeBenchView;

    @BindView(R.id.awayBenchView)
    protected FieldView awayBenchView;

    @BindView(R.id.homeTitleTextView)
    protected TextView homeTitleTextView;

    @BindView(R.id.awayTitleTextView)
    protected TextView awayTitleTextView;

    @BindView(R.id.teamSelectorView)
    protected TeamSelectorView teamSelectorView;

    @BindView(R.id.homeContainer)
    protected View homeContainer;

    @BindView(R.id.awayContainer)
    protected View awayContainer;

    public FormationsFullView(Context context) {
        super(context);
    }

    public FormationsFullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormationsFullView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FormationsFullView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void init() {
        // getLayout is an overridable hook, which lets a subclass supply a different layout; that
        // layout must still contain every bound id.
        View view = LayoutInflater.from(getContext()).inflate(getLayout(), this);
        ButterKnife.bind(this, view);

        // Inflating with this frame as root returns the frame, so the background applies to this
        // view as a whole.
        view.setBackgroundColor(TTColor.textLight());

        // Bench title styling goes through a hook, so a subclass can replace the whole style and
        // not just adjust it.
        setupBenchTextView(awayTitleTextView);
        setupBenchTextView(homeTitleTextView);

        // Each listener makes exactly one container visible and hides the other with GONE, so the
        // hidden team takes up no layout space.
        teamSelectorView.setShowAwayListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                awayContainer.setVisibility(View.VISIBLE);
                homeContainer.setVisibility(View.GONE);
            }
        });

        teamSelectorView.setShowHomeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                awayContainer.setVisibility(View.GONE);
                homeContainer.setVisibility(View.VISIBLE);
            }
        });
        // Called only after both listeners are registered, so the home team is the initial
        // selection.
        teamSelectorView.showHome();
    }

    protected void setupBenchTextView(TextView view) {
        // An alpha of 76 out of 255 is roughly 30 percent opacity on the dark text color.
        view.setTextColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 76));
        view.setText(TTDictionary.get("SUPLENTES"));
        view.setTextSize(12);
        TTFont.applyFont(getContext(), view, TTFontVariable.bold);
    }

    @Override
    public void setup(TTSMatchInformationDTO dto) {
        // The selector is set up before the field views, whether or not either side has lineup
        // data.
        teamSelectorView.setup(dto);

        // A side is drawn only when it is non-null and its formation is non-empty. getFormation
        // must not return null for a present team. Its bench is drawn only inside that check. For
        // example, a home team with an empty formation but three substitutes draws neither view.
        if (dto.getHome() != null && !dto.getHome().getFormation().isEmpty()) {
            homeFieldView.setup(dto.getHome());
            if (!dto.getHome().getBench().isEmpty()) {
                // The bench view receives the whole team object, just as the field view does; it
                // does not receive only the bench list.
                homeBenchView.setup(dto.getHome());
            }
        }

        // Same rule as for the home side, applied on its own, so one side can be shown filled
        // while the other stays empty.
        if (dto.getAway() != null && !dto.getAway().getFormation().isEmpty()) {
            awayFieldView.setup(dto.getAway());
            if (!dto.getAway().getBench().isEmpty()) {
                awayBenchView.setup(dto.getAway());
            }
        }
    }

    /**
     * Default layout. Overrides must return a constant, because this is read during construction.
     */
    protected int getLayout() {
        return R.layout.match_info_full_formations;
    }
}
