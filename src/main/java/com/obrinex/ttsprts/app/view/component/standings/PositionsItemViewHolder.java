/*
 * Binds and styles one row of the standings table. The constructor styles the seven numeric
 * columns once. setup(TTSPositionDTO) runs on every bind and writes the text, the crest image and
 * the colour strip, then restyles the whole row. Styling is always reset with clear() before
 * active() can bold the row whose team matches the team held in TeamSession, so rows reused by the
 * list never carry another team's highlight. The styling helpers and setIndicatorColor are
 * protected, so subclasses can adjust the same row look.
 */
package com.obrinex.ttsprts.app.view.component.standings;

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

public class PositionsItemViewHolder extends SectioningAdapter.ItemViewHolder {

    @BindView(R.id.backgroundView)
    protected View backgroundView;
    @BindView(R.id.colorView)
    protected FrameLayout colorView;
    @BindView(R.id.positionTextView)
    protected TextView positionTextView;
    @BindView(R.id.playedTextView)
    protected TextView playedTextView;
    @BindView(R.id.winsTextView)
    protected TextView winsTextView;
    @BindView(R.id.tiesTextView)
    protected TextView tiesTextView;
    @BindView(R.id.lossesTextView)
    protected TextView lossesTextView;
    @BindView(R.id.goalsDiferrencesTextView)
    protected TextView goalsDiferrencesTextView;
    @BindView(R.id.pointsTextView)
    protected TextView pointsTextView;
    @BindView(R.id.nameTextView)
    protected TextView nameTextView;
    @BindView(R.id.shieldImageView)
    protected ImageView shieldImageView;
    /**
     * Used by Glide for image loads and by TTFont when applying typefaces; it is set in the
     * constructor and returned by getContext().
     */
    private Context context;

    public PositionsItemViewHolder(View itemView, Context context) {
        super(itemView);
        // Fields annotated with @BindView stay null until this bind runs, so it must come before
        // the styling calls below that use them.
        ButterKnife.bind(this, itemView);
        this.context = context;

        ButterKnife.bind(this, itemView);
        backgroundView.setBackgroundColor(TTColor.altSecondary());
        // Only the seven numeric columns are styled here; nameTextView keeps its layout styling
        // until clear() or active() sets its colour and font in setup.
        this.setupTextView(positionTextView);
        this.setupTextView(playedTextView);
        this.setupTextView(winsTextView);
        this.setupTextView(tiesTextView);
        this.setupTextView(lossesTextView);
        this.setupTextView(goalsDiferrencesTextView);
        this.setupTextView(pointsTextView);
    }

    private void setupTextView(TextView textView) {
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setTextSize(14);
        // Alpha 102 out of 255 gives the dark text colour about 40% opacity, the dimmed look of a
        // row that is not the user's team.
        textView.setTextColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 102));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setLetterSpacing exists only from API 21 (Lollipop), so older devices skip the
            // tighter spacing.
            textView.setLetterSpacing(-0.01f);
        }
        TTFont.applyFont(context, textView, TTFontVariable.regular);
    }

    protected void activeTextView(TextView textView) {
        textView.setTextColor(TTColor.textDark());
        TTFont.applyFont(context, textView, TTFontVariable.bold);
    }

    protected void clearTextView(TextView textView) {
        textView.setTextColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 102));
        TTFont.applyFont(context, textView, TTFontVariable.regular);
    }

    /**
     * Highlights every text column, including the name, with full-opacity dark text in bold.
     */
    protected void active() {
        this.activeTextView(nameTextView);
        this.activeTextView(positionTextView);
        this.activeTextView(playedTextView);
        this.activeTextView(winsTextView);
        this.activeTextView(tiesTextView);
        this.activeTextView(lossesTextView);
        this.activeTextView(goalsDiferrencesTextView);
        this.activeTextView(pointsTextView);
    }

    protected void clear() {
        this.clearTextView(nameTextView);
        this.clearTextView(positionTextView);
        this.clearTextView(playedTextView);
        this.clearTextView(winsTextView);
        this.clearTextView(tiesTextView);
        this.clearTextView(lossesTextView);
        this.clearTextView(goalsDiferrencesTextView);
        this.clearTextView(pointsTextView);
    }

    /**
     * Fills the row from one position entry; because it runs on every bind, each property it
     * touches is set on both branches to overwrite what a recycled view last showed.
     */
    public void setup(TTSPositionDTO data) {
        this.positionTextView.setText(data.getPosition());
        this.playedTextView.setText(data.getPlayed());
        this.winsTextView.setText(data.getWins());
        this.tiesTextView.setText(data.getTies());
        this.lossesTextView.setText(data.getLosses());
        this.goalsDiferrencesTextView.setText(data.getGoalsDifference());
        this.pointsTextView.setText(data.getAmountAchieved());
        this.nameTextView.setText(data.getShortName());
        if (data.getImage() != null) {
            Glide.with(this.context).load(data.getImage()).into(this.shieldImageView);
        } else {
            // Cancels any pending request for the previous team and clears the recycled view.
            Glide.with(this.context).clear(this.shieldImageView);
            this.shieldImageView.setImageDrawable(null);
        }
        // Transparent is used when the row has no colour. Without this reset, a
        // recycled row would keep the previous team's colour.
        this.setIndicatorColor(Color.TRANSPARENT);
        if (data.getColor() != null) {
            this.setIndicatorColor(TTColor.getInstance().byHex(data.getColor()));
        }
        // Resetting first and then highlighting means only the row whose team ID equals the
        // session team's ends up bold; the session's team ID is the receiver of equals, so the
        // session must hold a team with a non-null ID whenever rows are bound.
        this.clear();
        if (TeamSession.getInstance().getTeam().getTeamID().equals(data.getTeamID())) {
            this.active();
        }
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Paints the thin colour strip beside the row; setup calls it with TRANSPARENT before applying
     * any team colour.
     */
    protected void setIndicatorColor(int color) {
        this.colorView.setBackgroundColor(color);
    }
}
