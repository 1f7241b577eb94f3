/*
 * Lays out a news item as a card with a date line, a text block, an optional tinted icon and an
 * optional media view. init inflates the layout, binds the annotated views through ButterKnife,
 * places any media view inside the container and sets fonts and colors once. setup then fills
 * those views from a News item and sizes the media container from the item's aspect ratio. Because
 * setup writes to the views bound in init, it relies on init having run first.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.model.News;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDateUtil;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class BuptulaViewHolderContentView extends GenericViewHolderContentView {

    @BindView(R.id.iconImageView) protected ImageView iconImageView;
    @BindView(R.id.dateTextView) protected TextView dateTextView;
    @BindView(R.id.containerView) protected FrameLayout containerView;
    @BindView(R.id.superContainerView) protected CardView superContainerView;
    @BindView(R.id.titleTextView) protected TextView titleTextView;

    private News news;

    public BuptulaViewHolderContentView(Context context, View mediaView) {
        super(context, mediaView);
    }

    @Override
    protected void init() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.news_contentview_buptula, this);

        ButterKnife.bind(this, view);

        // The media view is optional; without one the container stays empty and setup leaves its
        // height alone.
        if (getMediaView() != null) {
            getMediaView().setLayoutParams(new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));

            containerView.addView(getMediaView());
        }

        titleTextView.setTextColor(TTColor.textDark());
        titleTextView.setTextSize(12);
        // Web addresses in the text become tappable links.
        titleTextView.setAutoLinkMask(Linkify.WEB_URLS);
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.regular);

        dateTextView.setTextColor(TTColor.textDark());
        dateTextView.setTextSize(12);
        TTFont.applyFont(getContext(), dateTextView, TTFontVariable.light);
    }

    @Override
    public void setup(News news) {
        super.setup(news);

        this.news = news;

        // The line starts with the network name, and the parsed date is appended only when
        // present, e.g. network "Net" with a date gives "Net | " followed by the formatted date.
        String date = news.getNetwork();

        if (news.getDate() != null) {
            date += " | " + TTDateUtil.parse(news.getDate(), news.getDateFormat());
        }

        dateTextView.setText(date);

        titleTextView.setText(news.getTitle());
        // When the item says not to show its title, the body replaces it in the same view.
        if (!news.getShowTitle()) {
            titleTextView.setText(news.getBody());
        }

        // Icon ImageView
        setVisibility(iconImageView, news.getIconURL() != null);
        if (news.getIconURL() != null) {
            Glide.with(getContext())
                    .load(news.getIconURL())
                    .into(iconImageView);

            // Multiplies the icon's pixels by the dark text color so the icon matches the text
            // tint.
            iconImageView.setColorFilter(
                    TTColor.textDark(),
                    PorterDuff.Mode.MULTIPLY);
        }

        // The helper's width is turned into a height for the item's aspect ratio, so the media
        // keeps its proportions across screen widths.
        Integer width = TTDimensionsUtil.getWidth(8, getContext());
        if (getMediaView() != null) {
            // New layout params are set on every setup so a recycled view picks up the new item's
            // height.
            containerView.setLayoutParams(new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    TTDimensionsUtil.getHeight(width, news.getAspectRatio())));
        }

        superContainerView.setCardBackgroundColor(TTColor.textLight());
    }

    /**
     * Shows the view, then hides it again when visible is false; callers pass a comparison result,
     * so it is never null when unboxed.
     */
    private void setVisibility(View view, Boolean visible) {
        view.setVisibility(View.VISIBLE);
        if (!visible) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Pure delegation to the superclass; no theme-specific behavior.
     */
    @Override
    public void showTitle(String title, Integer lines) {
        super.showTitle(title, lines);
    }

    @Override
    public void showTitle(String title) {
        super.showTitle(title);
    }

    @Override
    public void setNumberOfLines(Integer n) {
        super.setNumberOfLines(n);
    }

    /**
     * Empty body, so calling it adds no tap handling.
     */
    protected void addTap() {

    }
}
