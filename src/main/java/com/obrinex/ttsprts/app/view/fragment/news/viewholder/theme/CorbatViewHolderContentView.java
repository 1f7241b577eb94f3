/*
 * Shows one news item as a card. init inflates the corbat layout, binds its views, puts the
 * optional media view inside the card and styles the text once. setup then fills in a given News.
 * Each setup call resets the date line, the title or body, the icon and, when media is present,
 * the card height, so the same view can be set up again for another item.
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

public class CorbatViewHolderContentView extends GenericViewHolderContentView {
    @BindView(R.id.iconImageView)
    protected ImageView iconImageView;
    @BindView(R.id.dateTextView)
    protected TextView dateTextView;
    @BindView(R.id.containerView)
    protected CardView containerView;
    @BindView(R.id.titleTextView)
    protected TextView titleTextView;
    private News news;

    public CorbatViewHolderContentView(Context context, View mediaView) {
        super(context, mediaView);
    }

    @Override
    protected void init() {
        // This runs from the superclass constructor, so the views are bound before any setup call.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.news_contentview_corbat, this);
        ButterKnife.bind(this, root);

        if (getMediaView() != null) {
            // The media view fills the card in both directions.
            getMediaView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            containerView.addView(getMediaView());
        }

        titleTextView.setTextColor(TTColor.textDark());
        titleTextView.setTextSize(16);
        titleTextView.setAutoLinkMask(Linkify.WEB_URLS);
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.regular);

        dateTextView.setTextColor(TTColor.textDark(0.5));
        dateTextView.setTextSize(14);
        TTFont.applyFont(getContext(), dateTextView, TTFontVariable.light);

        containerView.setCardBackgroundColor(TTColor.textLight());
    }

    @Override
    public void setup(News news) {
        super.setup(news);
        this.news = news;

        String network = news.getNetwork();
        if (news.getDate() != null) {
            // Example: network "Feed" with a date gives "Feed | " followed by TTDateUtil's parsed
            // text. With no date the line is just "Feed".
            network += " | " + TTDateUtil.parse(news.getDate(), news.getDateFormat());
        }
        dateTextView.setText(network);

        titleTextView.setText(news.getTitle());
        // When showTitle is false, the body overwrites the title that was just set.
        if (!news.getShowTitle()) {
            titleTextView.setText(news.getBody());
        }

        // A missing icon URL clears iconImageView.
        if (news.getIconURL() != null) {
            Glide.with(getContext()).load(news.getIconURL()).into(iconImageView);
        } else {
            Glide.with(getContext()).clear(iconImageView);
        }

        // getWidth receives 8 and the context. The card height is derived from that width and the
        // item's aspect ratio, and it is set only when a media view exists.
        Integer aspectRatioWidth = TTDimensionsUtil.getWidth(8, getContext());
        if (getMediaView() != null) {
            containerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TTDimensionsUtil.getHeight(aspectRatioWidth, news.getAspectRatio())));
        }
    }

}
