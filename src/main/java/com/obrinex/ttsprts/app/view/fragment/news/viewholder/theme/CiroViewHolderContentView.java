/*
 * Lays out a news item as a card with a network header (name and optional round avatar), a date, a
 * text block, optional media, a share icon and an optional "show" row with its own icon and text.
 * init inflates the layout, binds views through ButterKnife, styles them and registers click
 * listeners once. setup fills the views for each item and stores it in the news field, which those
 * listeners read when tapped. Every optional part is reset to hidden or empty before being filled,
 * so a recycled view never shows the previous item's values.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.util.Linkify;
import android.util.TypedValue;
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
import com.bumptech.glide.request.RequestOptions;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.model.News;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDateUtil;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class CiroViewHolderContentView extends GenericViewHolderContentView {

    @BindView(R.id.iconImageView) protected ImageView iconImageView;
    @BindView(R.id.shareImageView) protected ImageView shareImageView;
    @BindView(R.id.dateTextView) protected TextView dateTextView;
    @BindView(R.id.containerView) protected FrameLayout containerView;
    @BindView(R.id.cardView) protected CardView cardView;
    @BindView(R.id.titleTextView) protected TextView titleTextView;
    @BindView(R.id.networkImageView) protected ImageView networkImageView;
    @BindView(R.id.networkTextView) protected TextView networkTextView;
    @BindView(R.id.viewMoreTextView) protected TextView viewMoreTextView;
    /**
     * Bound as a plain View because only its visibility is changed.
     */
    @BindView(R.id.showContainer) protected View showContainer;
    @BindView(R.id.showIconImageView) protected ImageView showIconImageView;
    @BindView(R.id.showMoreTextView) protected TextView showMoreTextView;

    /**
     * Read by the share and show listeners at tap time, so it must be set by setup before those
     * taps; it starts out null.
     */
    private News news;

    public CiroViewHolderContentView(Context context, View mediaView) {
        super(context, mediaView);

    }

    @Override
    protected void init() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.news_contentview_ciro, this);

        ButterKnife.bind(this, view);

        if (getMediaView() != null) {
            getMediaView().setLayoutParams(new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));

            containerView.addView(getMediaView());
        }

        titleTextView.setTextColor(TTColor.textDark(0.8));
        titleTextView.setTextSize(12);
        titleTextView.setAutoLinkMask(Linkify.WEB_URLS);
        // Adds 4 dp of extra line spacing, converted to pixels for the screen density, with the
        // spacing multiplier left at 1.
        titleTextView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()),1);
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.regular);

        dateTextView.setTextColor(TTColor.altSecondary());
        dateTextView.setTextSize(12);
        TTFont.applyFont(getContext(), dateTextView, TTFontVariable.regular);

        networkTextView.setTextColor(TTColor.textDark());
        networkTextView.setTextSize(16);
        TTFont.applyFont(getContext(), networkTextView, TTFontVariable.bold);

        viewMoreTextView.setText("Ver más >");
        viewMoreTextView.setTextSize(12);
        viewMoreTextView.setTextColor(TTColor.secondary());
        // A disabled view does not pass clicks to its listener, so the forwarding below only works
        // once the view is enabled.
        viewMoreTextView.setEnabled(false);
        TTFont.applyFont(getContext(), viewMoreTextView, TTFontVariable.black);

        viewMoreTextView.setOnClickListener((v) -> {
            // Forwards the tap to this content view's own click listener.
            callOnClick();
        });

        shareImageView.setOnClickListener((v) -> {
            // Items without a link share nothing.
            if (news.getLink() == null) { return; }

            // Sends the link as plain text through a send intent, started directly without a
            // chooser.
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, news.getLink());
            share.setType("text/plain");
            getContext().startActivity(share);
        });

        showMoreTextView.setTextSize(12);
        showMoreTextView.setTextColor(TTColor.textDark());
        showMoreTextView.setOnClickListener((v) -> {
            // Opens the share link in a chooser only when it begins with "http", which also covers
            // "https"; any other link is ignored.
            if (news.getShareLink() == null) { return; }

            if (news.getShareLink().startsWith("http") || news.getShareLink().startsWith("https")) {
                Intent intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(news.getShareLink())) ,"Abrir en:");
                getContext().startActivity(intent);
            }
        });
        TTFont.applyFont(getContext(), showMoreTextView, TTFontVariable.black);
    }

    @Override
    public void setup(News news) {
        super.setup(news);

        this.news = news;

        networkTextView.setText(news.getNetwork());

        // Cleared first so an item without a date does not keep the previous item's date.
        dateTextView.setText(null);
        if (news.getDate() != null) {
            dateTextView.setText(TTDateUtil.parse(news.getDate(), news.getDateFormat()));
        }

        titleTextView.setText(news.getTitle());
        if (!news.getShowTitle()) {
            titleTextView.setText(news.getBody());
        }

        // Icon News ImageView
        setVisibility(iconImageView, news.getIconURL() != null);
        // Both icon views follow the same icon URL, so they are shown, hidden and loaded together.
        setVisibility(showIconImageView, news.getIconURL() != null);
        if (news.getIconURL() != null) {
            Glide.with(getContext())
                    .load(news.getIconURL())
                    .into(iconImageView);

            Glide.with(getContext())
                    .load(news.getIconURL())
                    .into(showIconImageView);
        }

        // The helper's width is turned into a height for the item's aspect ratio, keeping the
        // media in proportion.
        Integer width = TTDimensionsUtil.getWidth(8, getContext());
        if (getMediaView() != null) {
            containerView.setLayoutParams(new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    TTDimensionsUtil.getHeight(width, news.getAspectRatio())));
        }

        cardView.setCardBackgroundColor(TTColor.textLight());

        // Hidden by default and shown only when an avatar URL exists; the avatar is cropped to a
        // circle.
        networkImageView.setVisibility(View.GONE);
        if (news.getAvatarURL() != null) {
            networkImageView.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(news.getAvatarURL())
                    .apply(RequestOptions.circleCropTransform())
                    .into(networkImageView);
        }

        // The show row appears only when the item has show text, which then becomes the row's
        // label.
        showContainer.setVisibility(View.GONE);
        if (news.getShowText() != null) {
            showContainer.setVisibility(View.VISIBLE);
            showMoreTextView.setText(news.getShowText());
        }
    }

    /**
     * Shows the view, then hides it again when visible is false; the argument always comes from a
     * comparison, so unboxing never sees null.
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
