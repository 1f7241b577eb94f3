/*
 * Shows one news item with light title and date text, placing the optional media view in a frame.
 * init inflates the drako layout and styles the text. setup fills in the date line and the title,
 * shows the icon only when the item has an icon URL, and sizes the frame from the aspect ratio.
 * The showTitle and setNumberOfLines overrides only pass their calls on to the superclass.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme;

import android.content.Context;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class DrakoViewHolderContentView extends GenericViewHolderContentView {
    @BindView(R.id.iconImageView)
    protected ImageView iconImageView;
    @BindView(R.id.dateTextView)
    protected TextView dateTextView;
    @BindView(R.id.containerView)
    protected FrameLayout containerView;
    @BindView(R.id.superContainerView)
    protected FrameLayout superContainerView;
    @BindView(R.id.titleTextView)
    protected TextView titleTextView;
    private News news;

    public DrakoViewHolderContentView(Context context, View mediaView) {
        super(context, mediaView);
    }

    @Override
    protected void init() {

        View root = LayoutInflater.from(getContext()).inflate(R.layout.news_contentview_drako, this);
        ButterKnife.bind(this, root);

        if (getMediaView() != null) {
            getMediaView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            containerView.addView(getMediaView());
        }

        titleTextView.setTextColor(TTColor.textLight());
        titleTextView.setTextSize(20);
        titleTextView.setAutoLinkMask(Linkify.WEB_URLS);
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.regular);

        dateTextView.setTextColor(TTColor.textLight(0.5));
        dateTextView.setTextSize(14);
        TTFont.applyFont(getContext(), dateTextView, TTFontVariable.light);
    }

    @Override
    public void showTitle(String title, Integer lines) {
        super.showTitle(title, lines);
    }

    @Override
    public void showTitle(String title) {
        super.showTitle(title);
    }

    @Override
    public void setNumberOfLines(Integer lines) {
        super.setNumberOfLines(lines);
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
        // A false showTitle replaces the title with the body.
        if (!news.getShowTitle()) {
            titleTextView.setText(news.getBody());
        }

        // Visibility is set before loading. With a URL the icon is shown and Glide loads into it;
        // without one the icon becomes GONE and no load starts.
        setVisibility(iconImageView, news.getIconURL() != null);

        if (news.getIconURL() != null) {
            Glide.with(getContext()).load(news.getIconURL()).into(iconImageView);
        }

        // getWidth receives 0. The frame height follows from that width and the aspect ratio, and
        // it is applied only when a media view exists, as RelativeLayout parameters.
        Integer aspectRatioWidth = TTDimensionsUtil.getWidth(0, getContext());
        if (getMediaView() != null) {
            containerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, TTDimensionsUtil.getHeight(aspectRatioWidth, news.getAspectRatio())));
        }
    }

    protected void addTap() {
    }


    /**
     * This resets the view to VISIBLE first, then hides it with GONE when value is false. value is
     * unboxed, so it must not be null; the only call passes a comparison result.
     */
    private void setVisibility(View view, Boolean value) {
        view.setVisibility(View.VISIBLE);
        if (!value) {
            view.setVisibility(View.GONE);
        }
    }


}
