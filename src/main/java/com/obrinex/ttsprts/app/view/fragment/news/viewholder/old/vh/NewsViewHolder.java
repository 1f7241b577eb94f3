/*
 * Base holder for the older news cards. It binds the shared card views with ButterKnife, styles
 * the title and date text, and fills them from a News item on each bind. Subclasses add media to
 * containerView and override the hide, show and viewDetached hooks, which do nothing here. factory
 * builds the matching subclass for a NewsType by reflection, and getType resolves an item's
 * NewsType from its source or media type.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder.old.vh;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.util.Linkify;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.old.NewsType;
import com.obrinex.ttsprts.core.model.News;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDateUtil;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.lang.reflect.Constructor;

public class NewsViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    @BindView(R.id.superContainerView)
    protected CardView superContainerView;
    @BindView(R.id.containerView)
    protected FrameLayout containerView;
    @BindView(R.id.dateTextView)
    protected TextView dateTextView;
    @BindView(R.id.titleTextView)
    protected TextView titleTextView;
    @BindView(R.id.iconImageView)
    protected ImageView iconImageView;
    /**
     * Last item bound; the click handler from addTap reads it at click time, so it is null until
     * the first onBind.
     */
    private News news;
    private OnTapListener tapListener;
    private OnShareListener shareListener;

    public NewsViewHolder.OnTapListener getTapListener() {
        return tapListener;
    }

    public void setTapListener(NewsViewHolder.OnTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public OnShareListener getShareListener() {
        return shareListener;
    }

    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * ButterKnife.bind must run before the styling below, since the five annotated fields are null
     * until it does.
     */
    public NewsViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
        titleTextView.setTextColor(TTColor.textDark());
        titleTextView.setTextSize(12);
        titleTextView.setAutoLinkMask(Linkify.WEB_URLS);
        TTFont.applyFont(this.getContext(), titleTextView, TTFontVariable.regular);
        dateTextView.setTextColor(TTColor.textDark());
        dateTextView.setTextSize(12);
        TTFont.applyFont(this.getContext(), dateTextView, TTFontVariable.light);
    }

    public void onBind(final News news) {
        this.news = news;
        // For a network "Feed" with a date this gives "Feed | " followed by the parsed date; with
        // no date the line is just the network.
        String info = news.getNetwork();
        if (news.getDate() != null) {
            info += " | " + TTDateUtil.parse(news.getDate(), news.getDateFormat());
        }
        dateTextView.setText(info);
        titleTextView.setText(news.getTitle());
        // When the title is hidden, the body text takes its place in the title view.
        if (!news.getShowTitle()) {
            titleTextView.setText(news.getBody());
        }
        // The icon is shown only when there is an icon URL, and is then tinted with the dark text
        // color in MULTIPLY mode.
        setVisibility(iconImageView, news.getIconURL() != null);
        if (news.getIconURL() != null) {
            Glide.with(getContext()).load(news.getIconURL()).into(iconImageView);
            iconImageView.setColorFilter(TTColor.textDark(), PorterDuff.Mode.MULTIPLY);
        }
        // The media height comes from the computed width and the item's aspect ratio; TEXT cards
        // keep their layout's height, while a null type counts as not TEXT and gets the computed
        // height.
        int width = TTDimensionsUtil.getWidth(8, this.getContext());
        if (this.getType(news) != NewsType.TEXT) {
            containerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, TTDimensionsUtil.getHeight(width, news.getAspectRatio())));
        }
        superContainerView.setCardBackgroundColor(TTColor.textLight());
    }

    /**
     * Makes the whole card clickable; getTapListener must be non-null by the first click.
     */
    protected void addTap() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTapListener().onTap(news);
            }
        });
    }

    /**
     * Sets the view visible first, then switches it to GONE when the flag is false.
     */
    private void setVisibility(View view, Boolean visible) {
        view.setVisibility(View.VISIBLE);
        if (visible == false) {
            view.setVisibility(View.GONE);
        }
    }

    public void viewDetached() {

    }

    public void hide() {

    }

    public void show() {

    }

    public interface OnTapListener {
        void onTap(News news);
    }

    public interface OnShareListener {
        void onShare(News news);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Any failure, including a null type or a class without a (View, Context) constructor, is
     * printed and falls back to a plain NewsViewHolder with no media.
     */
    public static NewsViewHolder factory(NewsType type, View view, Context context) {
        try {
            Constructor cs = type.getViewHolderClass().getDeclaredConstructor(View.class, Context.class);
            return (NewsViewHolder)cs.newInstance(view, context);
        } catch (Exception e) {
            e.printStackTrace();
            return new NewsViewHolder(view, context);
        }
    }

    /**
     * Tries the uppercased source first, so "youtube" gives YOUTUBE. If that fails, from a null
     * source or no matching constant, the media type is tried as given with no case change. If
     * both fail it returns null.
     */
    protected NewsType getType(News news) {
        try {
            return NewsType.valueOf(news.getSource().toUpperCase());
        } catch (Exception _e) {
            try {
                return NewsType.valueOf(news.getMediaType());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
