/*
 * Fills one row of the averages table and marks the user's team. The constructor binds the views
 * and styles the four number columns. setup runs on each bind: it writes the values, the crest and
 * the colour strip, then calls clear() to reset styling before active() highlights the row whose
 * team ID matches TeamSession. Unlike the positions row, the value column stays bold in every row,
 * and the highlighted row switches to the secondary colour.
 */
package com.obrinex.ttsprts.app.view.component.standings.averages;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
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

public class AverageItemViewHolder extends SectioningAdapter.ItemViewHolder {

    @BindView(R.id.backgroundView)
    protected View backgroundView;
    @BindView(R.id.colorView)
    protected View colorView;
    @BindView(R.id.positionTextView)
    protected TextView positionTextView;
    @BindView(R.id.playedTextView)
    protected TextView playedTextView;
    @BindView(R.id.valueTextView)
    protected TextView valueTextView;
    @BindView(R.id.pointsTextView)
    protected TextView pointsTextView;
    @BindView(R.id.nameTextView)
    protected TextView nameTextView;
    @BindView(R.id.shieldImageView)
    protected ImageView shieldImageView;

    /**
     * Used by Glide and TTFont; set in the constructor.
     */
    private Context context;

    public AverageItemViewHolder(View itemView, Context context) {
        super(itemView);
        // The @BindView fields are null until this runs, so it must precede the styling calls
        // below.
        ButterKnife.bind(this, itemView);
        this.context = context;

        ButterKnife.bind(this, itemView);
        backgroundView.setBackgroundColor(TTColor.altSecondary());
        this.setupTextView(positionTextView);
        this.setupTextView(playedTextView);
        this.setupTextView(valueTextView);
        this.setupTextView(pointsTextView);
    }

    private void setupTextView(TextView textView) {
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setTextSize(14);
        textView.setTextColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 102));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setLetterSpacing(-0.01f);
        }
        TTFont.applyFont(context, textView, TTFontVariable.regular);
    }

    /**
     * The later setTextColor overrides the first, so a highlighted column ends up bold in
     * TTColor.secondary().
     */
    private void activeTextView(TextView textView) {
        textView.setTextColor(TTColor.textDark());
        TTFont.applyFont(context, textView, TTFontVariable.bold);
        textView.setTextColor(TTColor.secondary());
    }

    private void clearTextView(TextView textView) {
        textView.setTextColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 102));
        TTFont.applyFont(context, textView, TTFontVariable.regular);
    }

    private void active() {
        this.activeTextView(nameTextView);
        this.activeTextView(positionTextView);
        this.activeTextView(playedTextView);
        this.activeTextView(valueTextView);
        this.activeTextView(pointsTextView);
    }

    /**
     * Dims the name, position, played and points columns but gives the value column bold weight,
     * so the averaged figure stands out in every row, not only the user's team.
     */
    protected void clear() {
        this.clearTextView(nameTextView);
        this.clearTextView(positionTextView);
        this.clearTextView(playedTextView);
        this.clearTextView(pointsTextView);
        this.activeTextView(valueTextView);
        // activeTextView leaves the secondary colour, so this line brings the value column back to
        // the dark text colour for a non-highlighted row.
        valueTextView.setTextColor(TTColor.textDark());
    }

    /**
     * Here valueTextView takes getAmountAchieved and pointsTextView takes getPoints; in the
     * positions row, getAmountAchieved fills the points column instead.
     */
    public void setup(TTSPositionDTO data) {
        this.positionTextView.setText(data.getPosition());
        this.playedTextView.setText(data.getPlayed());
        this.valueTextView.setText(data.getAmountAchieved());
        this.pointsTextView.setText(data.getPoints());
        this.nameTextView.setText(data.getShortName());
        // A null image cancels any pending load and drops the old drawable, so a recycled row does
        // not show the previous team's crest.
        if (data.getImage() != null) {
            Glide.with(this.context).load(data.getImage()).into(this.shieldImageView);
        } else {
            Glide.with(this.context).clear(this.shieldImageView);
            this.shieldImageView.setImageDrawable(null);
        }
        // Reset to transparent first so a row without a colour does not keep the previous team's
        // strip.
        this.colorView.setBackgroundColor(Color.TRANSPARENT);
        if (data.getColor() != null) {
            this.colorView.setBackgroundColor(TTColor.getInstance().byHex(data.getColor()));
        }
        this.clear();
        // The session's team ID is the receiver of equals, so the session must hold a team with a
        // non-null ID when rows are bound.
        if (TeamSession.getInstance().getTeam().getTeamID().equals(data.getTeamID())) {
            this.active();
        }
    }
}
