/*
 * Lays out a news item with optional media in a card and a primary-colored body holding a date
 * line, text in light colors and an icon. init inflates and binds the layout through ButterKnife,
 * places any media view in the card and applies colors and fonts. setup fills the date line, the
 * text and the icon, and sizes the card from the item's aspect ratio when a media view exists.
 * Unlike the other themes, a missing icon clears the image view instead of hiding it.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme;

import android.content.Context;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class CooperViewHolderContentView extends GenericViewHolderContentView {

    @BindView(R.id.iconImageView) protected ImageView iconImageView;
    @BindView(R.id.dateTextView) protected TextView dateTextView;
    @BindView(R.id.containerView) protected CardView containerView;
    @BindView(R.id.titleTextView) protected TextView titleTextView;
    @BindView(R.id.newsBodyContainer) protected View newsBodyContainer;

    private News news;

    public CooperViewHolderContentView(Context context, View mediaView) {
        super(context, mediaView);
    }

    @Override
    protected void init() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.news_contentview_cooper, this);

        ButterKnife.bind(this, view);

        // The card only gets its primary background and media child when a media view exists;
        // otherwise it keeps the layout's defaults.
        if (getMediaView() != null) {
            getMediaView().setLayoutParams(new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));

            containerView.setCardBackgroundColor(TTColor.primary());
            containerView.addView(getMediaView());
        }

        // Light text over the primary-colored body container set at the end of init.
        titleTextView.setTextColor(TTColor.textLight());
        titleTextView.setTextSize(14);
        titleTextView.setAutoLinkMask(Linkify.WEB_URLS);
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.regular);

        dateTextView.setTextColor(TTColor.textLight());
        dateTextView.setTextSize(12);
        TTFont.applyFont(getContext(), dateTextView, TTFontVariable.light);

        newsBodyContainer.setBackgroundColor(TTColor.primary());
    }

    @Override
    public void setup(News news) {
        super.setup(news);

        this.news = news;

        // Starts with the network name and appends " | " and the parsed date only when a date is
        // present.
        String date = news.getNetwork();

        if (news.getDate() != null) {
            date += " | " + TTDateUtil.parse(news.getDate(), news.getDateFormat());
        }

        dateTextView.setText(date);

        titleTextView.setText(news.getTitle());
        // When the item says not to show its title, the body replaces it.
        if (!news.getShowTitle()) {
            titleTextView.setText(news.getBody());
        }

        // Icon ImageView. With no icon URL, iconImageView is cleared.
        if (news.getIconURL() != null) {
            Glide.with(getContext())
                    .load(news.getIconURL())
                    .into(iconImageView);
        } else {
            // Clearing cancels any load still pending for a recycled view and removes its old
            // image.
            Glide.with(getContext()).clear(iconImageView);
        }

        // The helper's width is turned into a height for the item's aspect ratio so the media
        // keeps its proportions.
        Integer width = TTDimensionsUtil.getWidth(8, getContext());
        if (getMediaView() != null) {
            // The card's height is set on every setup with media, so a recycled view takes the new
            // item's ratio.
            containerView.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    TTDimensionsUtil.getHeight(width, news.getAspectRatio())));
        }
    }
}
