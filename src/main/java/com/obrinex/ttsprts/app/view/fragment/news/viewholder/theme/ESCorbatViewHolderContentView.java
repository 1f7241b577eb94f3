/*
 * Shows one news item as a square-cornered card, using the same corbat layout as the Corbat view.
 * init binds that layout, puts the optional media view in the card and styles the text. setup
 * fills in the date line, the title or body and the icon, and sizes the card when media is
 * present.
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

public class ESCorbatViewHolderContentView extends GenericViewHolderContentView {
    @BindView(R.id.iconImageView)
    protected ImageView iconImageView;
    @BindView(R.id.dateTextView)
    protected TextView dateTextView;
    @BindView(R.id.containerView)
    protected CardView containerView;
    @BindView(R.id.titleTextView)
    protected TextView titleTextView;
    private News news;

    public ESCorbatViewHolderContentView(Context context, View mediaView) {
        super(context, mediaView);
    }

    @Override
    protected void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.news_contentview_corbat, this);
        ButterKnife.bind(this, root);

        if (getMediaView() != null) {
            // The media view fills the card in both directions.
            getMediaView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            containerView.addView(getMediaView());
        }


        // A radius of 0 squares the card's corners. Apart from this step, init and setup match the
        // Corbat view line for line.
        containerView.setRadius(0);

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
            // Example: network "Feed" with a date becomes "Feed | " plus TTDateUtil's parsed text.
            // Without a date, only the network shows.
            network += " | " + TTDateUtil.parse(news.getDate(), news.getDateFormat());
        }
        dateTextView.setText(network);

        titleTextView.setText(news.getTitle());
        // With showTitle false, the body overwrites the title.
        if (!news.getShowTitle()) {
            titleTextView.setText(news.getBody());
        }

        // No icon URL clears the previous image.
        if (news.getIconURL() != null) {
            Glide.with(getContext()).load(news.getIconURL()).into(iconImageView);
        } else {
            Glide.with(getContext()).clear(iconImageView);
        }

        // getWidth receives 8, and the height comes from that width and the aspect ratio. The card
        // is resized only when a media view exists, so text-only items keep the layout's own
        // sizing.
        Integer aspectRatioWidth = TTDimensionsUtil.getWidth(8, getContext());
        if (getMediaView() != null) {
            containerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TTDimensionsUtil.getHeight(aspectRatioWidth, news.getAspectRatio())));
        }

    }

}
