/*
 * Shows a title and two buttons for choosing between the home and away team, and reports each
 * choice to a caller-supplied listener. Each constructor runs init, which inflates the layout
 * named by getLayout, binds the views, applies setupStyle and wires each button's click to
 * showHome or showAway. Subclasses change the look by overriding those hooks and the two drawable
 * methods. A selection marks one button selected, gives it the selected background and the other
 * the unselected one, then calls the matching listener. setup fills the button labels from match
 * data.
 */
package com.obrinex.ttsprts.app.view.component.match.formation.selector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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

public class TeamSelectorView extends FrameLayout {

    /**
     * Assigned by the bind call in init; null before that and after unbinding.
     */
    @BindView(R.id.homeButton) protected Button homeButton;
    @BindView(R.id.titleTextView) protected TextView titleTextView;
    @BindView(R.id.awayButton) protected Button awayButton;

    /**
     * Receives the clicked button after each selection; only the setters assign these, as init
     * does not.
     */
    private OnClickListener showHomeListener;
    private OnClickListener showAwayListener;


    public TeamSelectorView(Context context) {
        super(context);
        init();
    }

    public TeamSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TeamSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TeamSelectorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    protected void init() {
        // Inflating with this frame as root attaches the layout's views to it and returns the
        // frame itself, which is where the bind call finds the ids.
        View view = LayoutInflater.from(getContext()).inflate(getLayout(), this);
        ButterKnife.bind(this, view);

        setupStyle();

        homeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showHome();
            }
        });

        awayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showAway();
            }
        });
    }

    protected void setupStyle() {
        homeButton.setTextColor(TTColor.textLight());
        awayButton.setTextColor(TTColor.textLight());
        // Alpha 76 of 255 makes the title about 30 percent opaque over the dark text color.
        titleTextView.setTextColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 76));
        titleTextView.setText(TTDictionary.get("ALINEACIONES"));
        titleTextView.setTextSize(12);
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.bold);
        homeButton.setTextSize(22);
        awayButton.setTextSize(22);
        TTFont.applyFont(getContext(), homeButton, TTFontVariable.regular);
        TTFont.applyFont(getContext(), awayButton, TTFontVariable.regular);
    }

    public void showAway() {
        awayButton.setSelected(true);
        homeButton.setSelected(false);
        homeButton.setBackground(getUnSelectedDrawable());
        awayButton.setBackground(getSelectedDrawable());
        // The listener is called directly, so setShowAwayListener must run before a click or a
        // direct showAway call.
        showAwayListener.onClick(awayButton);
    }

    public void showHome() {
        awayButton.setSelected(false);
        homeButton.setSelected(true);
        awayButton.setBackground(getUnSelectedDrawable());
        homeButton.setBackground(getSelectedDrawable());
        // The same ordering holds here: setShowHomeListener must run before the home button is
        // used.
        showHomeListener.onClick(homeButton);
    }

    protected Drawable getSelectedDrawable() {
        // A fresh drawable is loaded on every call and tinted by MULTIPLY, so white parts of the
        // shape show the secondary color.
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.round_button);
        drawable.setColorFilter(new PorterDuffColorFilter(TTColor.secondary(), PorterDuff.Mode.MULTIPLY));
        return drawable;
    }

    protected Drawable getUnSelectedDrawable() {
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.round_button);
        drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#CCCCCC"), PorterDuff.Mode.MULTIPLY));
        return drawable;
    }

    public void setup(TTSMatchInformationDTO dto) {

        // Each label changes only when dto, side and team are all present; otherwise the button
        // keeps its current text, so a null dto does nothing.
        if(dto != null && dto.getHome() != null && dto.getHome().getTeam() != null) homeButton.setText(dto.getHome().getTeam().getShortName());
        if(dto != null && dto.getAway() != null && dto.getAway().getTeam() != null) awayButton.setText(dto.getAway().getTeam().getShortName());

    }

    public OnClickListener getShowHomeListener() {
        return showHomeListener;
    }

    public void setShowHomeListener(OnClickListener showHomeListener) {
        this.showHomeListener = showHomeListener;
    }

    public OnClickListener getShowAwayListener() {
        return showAwayListener;
    }

    public void setShowAwayListener(OnClickListener showAwayListener) {
        this.showAwayListener = showAwayListener;
    }

    protected int getLayout() {
        return R.layout.formation_team_selector;
    }

}
