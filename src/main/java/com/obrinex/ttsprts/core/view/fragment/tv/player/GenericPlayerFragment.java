/*
 * Base for the player fragments: reads the news item from the "news" argument on view load and
 * requires subclasses to implement play and pause.
 */
package com.obrinex.ttsprts.core.view.fragment.tv.player;

import com.obrinex.ttsprts.core.model.News;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public abstract class GenericPlayerFragment extends TTButterKnifeGenericFragment {

    private News news;

    @Override
    protected void onLoadView() {
        super.onLoadView();

        if (getArguments() != null) {
            news = (News) getArguments().getSerializable("news");
        }
    }

    public abstract void play();

    public abstract void pause();

    public News getNews() {
        return news;
    }

}
