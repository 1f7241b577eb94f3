/*
 * Shows a news item's videos as swipeable NewsVideoFragment pages. It starts or pauses the current
 * page's fragment as the holder is shown, hidden or detached. A fresh SlidingVideoAdapter is built
 * from the item's video URLs on each bind.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obrinex.ttsprts.app.view.fragment.news.NewsVideoFragment;
import com.obrinex.ttsprts.app.view.fragment.news.adapter.SlidingVideoAdapter;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.GenericViewHolderContentView;
import com.obrinex.ttsprts.core.model.News;
import com.obrinex.ttsprts.core.model.TTSFeedMediaDTO;

import java.util.ArrayList;
import java.util.List;

public class NewsThemeVideoViewHolder extends NewsThemeSlidingViewHolder {

    private SlidingVideoAdapter adapter;

    private static final int MAX_COUNT = 4;

    public NewsThemeVideoViewHolder(View itemView, Context c, Class<? extends GenericViewHolderContentView> theme) {
        super(itemView, c, theme);
    }

    @Override
    public void onBind(News news) {
        super.onBind(news);

        // Keeps the holder out of RecyclerView's pool, so it is not handed to another item while
        // its fragments exist.
        setIsRecyclable(false);

        getThemeContentView().setNumberOfLines(1000);

        List<String> urls = new ArrayList<>();

        // Same choice as for images: the single videoURL only when there are no medias, otherwise
        // each non-null media URL.
        if (news.getVideoURL() != null && (news.getMedias() == null || news.getMedias().isEmpty())) {
            urls.add(news.getVideoURL());
        } else if (news.getMedias() != null) {
            for (TTSFeedMediaDTO dto : news.getMedias()) {
                if (dto.getUrl() != null) {
                    urls.add(dto.getUrl());
                }
            }
        }

        // The context must be an AppCompatActivity or this cast throws. The fragments go into that
        // activity's support FragmentManager.
        adapter = new SlidingVideoAdapter(((AppCompatActivity) getContext()).getSupportFragmentManager(), news, urls);
        viewPager.setAdapter(adapter);

        int dots = 0;

        // 0 or 1 URLs hide the indicator; otherwise the dots equal the count up to MAX_COUNT, so 7
        // URLs give 4.
        if (urls.isEmpty() || urls.size() == 1) {
            indicator.setVisibility(View.GONE);
            dots = 0;
        } else if (urls.size() <= MAX_COUNT) {
            dots = urls.size();
        } else if (urls.size() > MAX_COUNT) {
            dots = MAX_COUNT;
        }

        indicator.setCount(dots);
    }

    @Override
    public void hide() {
        super.hide();
        if (adapter != null && viewPager != null) {
            // getFragment returns null until the current page is instantiated, and in that case
            // nothing is paused.
            NewsVideoFragment fragment = adapter.getFragment(viewPager.getCurrentItem());
            if (fragment != null) {
                fragment.pauseVideo();
            }
        }
    }

    @Override
    public void viewDetached() {
        super.viewDetached();
        // Leaving the window pauses the current video in the same way hiding does.
        hide();
    }

    @Override
    public void show() {
        super.show();
        if (adapter != null && viewPager != null) {
            NewsVideoFragment fragment = adapter.getFragment(viewPager.getCurrentItem());
            if (fragment != null) {
                fragment.startVideo();
            }
        }
    }
}
