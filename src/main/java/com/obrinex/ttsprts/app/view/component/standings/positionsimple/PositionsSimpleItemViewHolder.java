/*
 * Binds one standings row. The constructor binds views and styles the three text columns in their
 * faded regular state. setup then fills in the position, name and amount, loads or clears the
 * shield image and highlights the session team's row. It also sets the color indicator. Because
 * holders are recycled, setup resets each visual property on every call. The protected active,
 * clear and setIndicatorColor hooks let subclasses change the highlight and indicator without
 * touching setup.
 */
package com.obrinex.ttsprts.app.view.component.standings.positionsimple;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSPositionDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import org.zakariya.stickyheaders.SectioningAdapter;

public class PositionsSimpleItemViewHolder extends SectioningAdapter.ItemViewHolder {

    @BindView(R.id.backgroundView)
    protected View backgroundView;
    @BindView(R.id.colorView)
    protected FrameLayout colorView;

    @BindView(R.id.positionTextView)
    protected TextView positionTextView;
    @BindView(R.id.titleTextView)
    protected TextView titleTextView;
    @BindView(R.id.pointsTextView)
    protected TextView pointsTextView;
    @BindView(R.id.shieldImageView)
    protected ImageView shieldImageView;

    private Context context;

    public PositionsSimpleItemViewHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);

        backgroundView.setBackgroundColor(TTColor.altSecondary());

        // setupTextView reads the context field, so it must run after the context is assigned
        // above.
        setupTextView(positionTextView);
        setupTextView(titleTextView);
        setupTextView(pointsTextView);
    }

    protected void setupTextView(TextView textView) {
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setTextSize(14);
        textView.setTextColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 102));
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setLetterSpacing(-0.01f);
        }
        TTFont.applyFont(context, textView, TTFontVariable.regular);
    }

    /**
     * The highlighted style uses the full-opacity text color and bold font.
     */
    protected void activeTextView(TextView textView) {
        textView.setTextColor(TTColor.textDark());
        TTFont.applyFont(context, textView, TTFontVariable.bold);
    }

    /**
     * Restores the same faded regular style that setupTextView gives on creation.
     */
    protected void clearTextView(TextView textView) {
        textView.setTextColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 102));
        TTFont.applyFont(context, textView, TTFontVariable.regular);
    }

    protected void active() {
        activeTextView(positionTextView);
        activeTextView(titleTextView);
        activeTextView(pointsTextView);
    }

    protected void clear() {
        clearTextView(positionTextView);
        clearTextView(titleTextView);
        clearTextView(pointsTextView);
    }

    /**
     * Called for every bind by the adapter with that row's model. Each branch below sets a value
     * in both cases, so nothing from the previous model survives on a recycled holder.
     */
    public void setup(TTSPositionDTO model) {
        positionTextView.setText(model.getPosition());
        titleTextView.setText(model.getName());
        pointsTextView.setText(model.getAmountAchieved());
        if(model.getImage() != null) {
            Glide.with(context).load(model.getImage()).into(shieldImageView);
        } else {
            // Cancels any pending load and removes the drawable, so a row with no image does not
            // keep the previous team's shield.
            Glide.with(context).clear(shieldImageView);
            shieldImageView.setImageDrawable(null);
        }

        // Highlight the row of the team in the current session
        clear();
        // Requires the session to hold a team with a non-null ID, since equals is called on it; a
        // row whose teamID is null is simply not highlighted.
        if(TeamSession.getInstance().getTeam().getTeamID().equals(model.getTeamID())) {
            active();
        }

        // A row without a color shows no indicator.
        setIndicatorColor(Color.TRANSPARENT);
        // The hex string is converted by TTColor.byHex, and the result replaces the transparent
        // default just set.
        if(model.getColor() != null) {
            setIndicatorColor(TTColor.getInstance().byHex(model.getColor()));
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Protected so a subclass can draw the indicator differently; this version fills the whole
     * colorView background.
     */
    protected void setIndicatorColor(int color) {
        colorView.setBackgroundColor(color);
    }

}
