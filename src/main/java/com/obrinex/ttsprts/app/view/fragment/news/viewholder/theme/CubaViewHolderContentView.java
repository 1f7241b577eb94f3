/*
 * Shows one news item with light title and date text on a dark information area, with the optional
 * media view placed in a frame. init inflates the cuba layout and styles the views once. setup
 * fills in the date line and the title, then wraps the title in a padded dark background span
 * through buildBackgroundColorSpan. It also shows or hides the icon and sizes the media frame.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.util.PaddingBackgroundColorSpan;
import com.obrinex.ttsprts.core.model.News;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDateUtil;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class CubaViewHolderContentView extends GenericViewHolderContentView {
    @BindView(R.id.iconImageView)
    protected ImageView iconImageView;
    @BindView(R.id.dateTextView)
    protected TextView dateTextView;
    @BindView(R.id.containerView)
    protected FrameLayout containerView;
    @BindView(R.id.titleTextView)
    protected TextView titleTextView;
    @BindView(R.id.informationView)
    protected View informationView;
    /**
     * This value is used as the span padding, the title's side padding and the shadow radius.
     * Because it is a field initializer, it is set only after the superclass constructor's call to
     * init has returned.
     */
    protected int padding = 20;
    private News news;

    public CubaViewHolderContentView(Context context, View mediaView) {
        super(context, mediaView);
    }

    @Override
    protected void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.news_contentview_cuba, this);
        ButterKnife.bind(this, root);

        informationView.setBackgroundColor(TTColor.textDark());

        if (getMediaView() != null) {
            getMediaView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            containerView.addView(getMediaView());
        }

        titleTextView.setTextColor(TTColor.textLight());
        titleTextView.setTextSize(18);
        titleTextView.setAutoLinkMask(Linkify.WEB_URLS);
        // Links keep the title's light color instead of the default link color.
        titleTextView.setLinkTextColor(TTColor.textLight());
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.black);

        dateTextView.setTextColor(TTColor.textLight());
        dateTextView.setTextSize(12);
        TTFont.applyFont(getContext(), dateTextView, TTFontVariable.regular);
    }

    @Override
    public void setup(News news) {
        super.setup(news);
        this.news = news;

        String network = news.getNetwork();
        if (news.getDate() != null) {
            network += " | " + TTDateUtil.parse(news.getDate(), news.getDateFormat());
        }
        dateTextView.setText(network);

        titleTextView.setText(news.getTitle());
        if (!news.getShowTitle()) {
            titleTextView.setText(news.getBody());
        }

        // The whole title string is passed as both text and highlight, so the match starts at 0
        // and the span covers all of it. For example, "Goal" gets a dark background over indices 0
        // to 4.
        if (titleTextView.getText() != null) {
            Spannable wordToSpan = new SpannableString(titleTextView.getText().toString());
            wordToSpan = buildBackgroundColorSpan(wordToSpan, wordToSpan.toString(), wordToSpan.toString(), TTColor.textDark());
            titleTextView.setText(wordToSpan);
        }

        if (news.getIconURL() != null) {
            // The icon is made visible again because an earlier setup without an icon URL hides
            // it.
            iconImageView.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(news.getIconURL()).into(iconImageView);
        } else {
            iconImageView.setImageDrawable(null);
            iconImageView.setVisibility(View.GONE);
        }

        // The width argument is 0 here, while the card themes pass 8.
        Integer aspectRatioWidth = TTDimensionsUtil.getWidth(0, getContext());
        if (getMediaView() != null) {
            containerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TTDimensionsUtil.getHeight(aspectRatioWidth, news.getAspectRatio())));
        }
    }

    /**
     * Spans highlight inside text, found case-insensitively, on spannable and returns spannable.
     * Every call also resets titleTextView's padding and shadow.
     */
    private Spannable buildBackgroundColorSpan(Spannable spannable, String text, String highlight, int color) {
        // Both strings are upper-cased, so the search ignores case. indexOf gives -1 when
        // highlight does not occur in text.
        int startIndex = text.toUpperCase().indexOf(highlight.toUpperCase());

        titleTextView.setShadowLayer(padding, 0, 0, Color.TRANSPARENT);
        titleTextView.setPadding(padding, 0, padding, 0);

        try {
            // A start of -1 makes setSpan throw. The empty catch then returns the spannable
            // without a highlight.
            spannable.setSpan(new PaddingBackgroundColorSpan(color, padding), startIndex, startIndex + highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        return spannable;
    }

}
