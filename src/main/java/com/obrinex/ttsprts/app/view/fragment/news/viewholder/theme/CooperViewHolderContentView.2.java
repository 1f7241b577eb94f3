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

/**
 * Card theme: inflates news_contentview_cooper into this view, and sets the card height from the
 * item's aspect ratio only when a media view was given.
 */
public class CooperViewHolderContentView extends GenericViewHolderContentView {
    @BindView(R.id.iconImageView)
    protected ImageView iconImageView;
    @BindView(R.id.dateTextView)
    protected TextView dateTextView;
    @BindView(R.id.containerView)
    protected CardView containerView;
    @BindView(R.id.titleTextView)
    protected TextView titleTextView;
    @BindView(R.id.newsBodyContainer)
    protected View newsBodyContainer;
    private News news;

    /**
     * init() runs inside the base constructor, before this class's field initializers. The bound
     * fields have no initializers, so the bindings made in init() survive.
     */
    public CooperViewHolderContentView(Context context, View mediaView) {
        super(context, mediaView);
    }

    @Override
    protected void init() {
        // With a root passed, inflate attaches the layout to this view and returns this view, so
        // root is this.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.news_contentview_cooper, this);
        ButterKnife.bind(this, root);

        if (getMediaView() != null) {
            getMediaView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            containerView.addView(getMediaView());
        }

        titleTextView.setTextColor(TTColor.textDark());
        titleTextView.setTextSize(16);
        // The mask is applied by setText, so it has to be set before setup() assigns text.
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

        // Java concatenation turns a null network into "null", e.g. "null | <date>" when only a
        // date is present.
        String network = news.getNetwork();
        if (news.getDate() != null) {
            network += " | " + TTDateUtil.parse(news.getDate(), news.getDateFormat());
        }

        dateTextView.setText(network);

        titleTextView.setText(news.getTitle());
        if (!news.getShowTitle()) {
            titleTextView.setText(news.getBody());
        }

        // With no icon URL, iconImageView is left as it was.
        if (news.getIconURL() != null) {
            Glide.with(getContext()).load(news.getIconURL()).into(iconImageView);
        }

        Integer aspectRatioWidth = TTDimensionsUtil.getWidth(8, getContext());
        if (getMediaView() != null) {
            // These are LinearLayout params, so the card's parent in the layout must be a
            // LinearLayout.
            containerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TTDimensionsUtil.getHeight(aspectRatioWidth, news.getAspectRatio())));
        }
    }

}
