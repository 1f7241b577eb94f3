/*
 * Maps each kind of news item to the holder class the factory instantiates, the card layout to
 * inflate, and whether the card responds to taps. The constant names are matched against the
 * uppercased news source or the raw media type, so renaming one changes which items resolve to it.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder.old;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.old.vh.NewsImageViewHolder;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.old.vh.NewsVideoViewHolder;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.old.vh.NewsYoutubeViewHolder;

import java.io.Serializable;

public enum NewsType implements Serializable {
    IMAGE {
        @Override
        public Class getViewHolderClass() { return NewsImageViewHolder.class; }

        @Override
        public int getViewHolderLayout() {
            return R.layout.news_card_image_holder;
        }

        @Override
        public Boolean tapeable() { return true; }
    },
    /**
     * TEXT reuses the image holder class, which skips the image load for this type, but gets its
     * own text card layout.
     */
    TEXT {
        @Override
        public Class getViewHolderClass() { return NewsImageViewHolder.class; }

        @Override
        public int getViewHolderLayout() {
            return R.layout.news_card_text_holder;
        }

        @Override
        public Boolean tapeable() { return true; }
    },
    /**
     * VIDEO and YOUTUBE share the image card layout and are the two types whose tapeable returns
     * false.
     */
    VIDEO {
        @Override
        public Class getViewHolderClass() { return NewsVideoViewHolder.class; }

        @Override
        public int getViewHolderLayout() {
            return R.layout.news_card_image_holder;
        }

        @Override
        public Boolean tapeable() { return false; }
    },
    YOUTUBE {
        @Override
        public Class getViewHolderClass() { return NewsYoutubeViewHolder.class; }

        @Override
        public int getViewHolderLayout() {
            return R.layout.news_card_image_holder;
        }

        @Override
        public Boolean tapeable() { return false; }
    };

    /**
     * The returned class needs a (View, Context) constructor; otherwise NewsViewHolder.factory
     * falls back to a plain NewsViewHolder.
     */
    public abstract Class getViewHolderClass();

    public abstract int getViewHolderLayout();

    public abstract Boolean tapeable();
}
