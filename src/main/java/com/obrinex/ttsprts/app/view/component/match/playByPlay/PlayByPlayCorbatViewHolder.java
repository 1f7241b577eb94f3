/*
 * Shows one play-by-play event as a row on a two-sided timeline: a title, an optional subtitle, a
 * time, an icon over a tinted circle and a separator line. The constructor binds the views and
 * applies colours, sizes and fonts once. `setup` fills in the event on each bind and flips the row
 * for away events. The list can call `hideSeparator` and `showSeparator` per row through the base
 * class.
 */
package com.obrinex.ttsprts.app.view.component.match.playByPlay;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSEventDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class PlayByPlayCorbatViewHolder extends PlayByPlayViewHolder {

    @BindView(R.id.eventTitle)
    protected TextView eventTitle;

    @BindView(R.id.eventSubtitle)
    protected TextView eventSubtitle;

    @BindView(R.id.eventImage)
    protected ImageView eventImage;

    @BindView(R.id.eventTime)
    protected TextView eventTime;

    @BindView(R.id.eventSeparator)
    protected View separator;

    @BindView(R.id.mainContainer)
    protected ConstraintLayout mainContainer;

    public PlayByPlayCorbatViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);

        // The circle drawable is tinted by multiplying its pixels with the secondary colour.
        Drawable drawable = ContextCompat.getDrawable(this.getContext(), R.drawable.play_by_play_circle_image);
        drawable.setColorFilter(TTColor.secondary(), PorterDuff.Mode.MULTIPLY);

        eventTitle.setTextColor(TTColor.textLight());
        eventTitle.setTextSize(16);
        TTFont.applyFont(this.getContext(), eventTitle, TTFontVariable.light);

        eventTime.setTextColor(TTColor.textLight());
        eventTime.setTextSize(16);
        TTFont.applyFont(this.getContext(), eventTime, TTFontVariable.bold);

        eventSubtitle.setTextColor(TTColor.textLight());
        eventSubtitle.setTextSize(14);
        eventSubtitle.setAlpha(0.5f);
        // Set as the background, so the icon Glide loads later is drawn on top of the tinted
        // circle.
        eventImage.setBackground(drawable);
        TTFont.applyFont(this.getContext(), eventSubtitle, TTFontVariable.light);
        separator.setBackgroundColor(TTColor.secondary());
    }

    @Override
    public void setup(TTSEventDTO event) {
        // When the title is null the text is left unchanged, so the row keeps whatever title this
        // holder last showed.
        if (event.getTitle() != null) {
            eventTitle.setText(event.getTitle());
        }

        // A null subtitle collapses the view, while an empty one stays visible. Visibility is set
        // on both branches because the holder is reused.
        if (event.getSubtitle() == null) {
            eventSubtitle.setVisibility(View.GONE);
        } else {
            eventSubtitle.setVisibility(View.VISIBLE);
            eventSubtitle.setText(event.getSubtitle());
        }

        eventTime.setText(event.getTime());

        if (event.getIconURL() != null) {
            Glide.with(this.getContext())
                    .load(event.getIconURL())
                    .into(eventImage);
        } else {
            // Cancels any Glide load still pending for this view, so a late result for an earlier
            // event cannot fill it. The drawable is then cleared.
            Glide.with(this.getContext()).clear(eventImage);
            eventImage.setImageDrawable(null);
        }

        // Away events are mirrored to the other side of the timeline
        if (event.isAway()) {
            // Right-to-left direction swaps the start and end sides of the container's children,
            // which mirrors the row without a second layout.
            mainContainer.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            mainContainer.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    @Override
    public void hideSeparator() {
        // `GONE` also removes the separator's space from the row.
        separator.setVisibility(View.GONE);
    }

    @Override
    public void showSeparator() {
        separator.setVisibility(View.VISIBLE);
    }
}
