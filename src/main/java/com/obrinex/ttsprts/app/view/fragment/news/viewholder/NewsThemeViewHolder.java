/*
 * Base RecyclerView holder for themed news cards. Its constructor binds the contentView frame,
 * asks the subclass for a media view through createMediaView, and reflectively builds the theme
 * view around it inside contentView. onBind stores the item and passes it to the theme view. show,
 * hide and viewDetached are hooks that do nothing here. Taps on the item view, the media view and
 * the content frame all report the bound news to one tap listener.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.GenericViewHolderContentView;
import com.obrinex.ttsprts.core.model.News;

public class NewsThemeViewHolder extends RecyclerView.ViewHolder {

    /**
     * Read when a tap is reported, so a tap always reports the item bound at the moment of the
     * tap.
     */
    private News news;
    private Context context;
    /**
     * Null when no theme class is given or building it failed; onBind then skips setup.
     */
    private GenericViewHolderContentView themeContentView;
    private OnTapListener tapListener;

    @BindView(R.id.contentView)
    protected FrameLayout contentView;

    public void onBind(News news) {
        this.news = news;
        if (themeContentView != null) {
            themeContentView.setup(news);
        }
    }

    public void setTapListener(OnTapListener l) {
        this.tapListener = l;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public News getNews() {
        return news;
    }

    public void setNews(News news) {
        this.news = news;
    }

    public OnTapListener getTapListener() {
        return tapListener;
    }

    public NewsThemeViewHolder(View itemView, Context c, Class<? extends GenericViewHolderContentView> theme) {
        super(itemView);
        // Binding comes first because contentView must be set before the theme view is added to
        // it.
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tapListener != null) {
                    tapListener.onTap(getNews());
                }
            }
        });

        // Assigned before createMediaView runs, because subclasses build their views with
        // getContext().
        context = c;

        if (theme != null) {

            try {

                // This calls a subclass override before that subclass's constructor body has run,
                // so the override may rely only on state the base has already set.
                View mediaView = createMediaView();

                if (mediaView != null) {
                    mediaView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (tapListener != null) {
                                tapListener.onTap(getNews());
                            }
                        }
                    });
                }

                // The theme view is created reflectively and wraps the media view
                themeContentView = theme.getDeclaredConstructor(Context.class, View.class).newInstance(getContext(), mediaView);
                contentView.addView(themeContentView);

                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tapListener != null) {
                            tapListener.onTap(getNews());
                        }
                    }
                });

            } catch (Exception e) {
                // Any failure lands here, including a theme class without a (Context, View)
                // constructor. The stack trace is printed and the holder carries on with no theme
                // view.
                e.printStackTrace();
            }
        }
    }

    public GenericViewHolderContentView getThemeContentView() {
        return themeContentView;
    }

    public void setThemeContentView(GenericViewHolderContentView themeContentView) {
        this.themeContentView = themeContentView;
    }

    public FrameLayout getContentView() {
        return contentView;
    }

    public void setContentView(FrameLayout contentView) {
        this.contentView = contentView;
    }

    /**
     * By default there is no media view, so the theme view is built with null.
     */
    protected View createMediaView() {
        return null;
    }

    public void show() {}

    public void hide() {}

    public void viewDetached() {}

    public interface OnTapListener {
        void onTap(News news);
        void needsAuthentication(News news);
    }
}
