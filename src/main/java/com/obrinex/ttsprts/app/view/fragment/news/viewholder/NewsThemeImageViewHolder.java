/*
 * Turns a news item into a swipeable image gallery. It gathers image URLs, gives them to a
 * SlidingImageAdapter in the inherited pager, and sizes the dot indicator.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder;

import android.content.Context;
import android.view.View;

import com.obrinex.ttsprts.app.view.fragment.news.adapter.SlidingImageAdapter;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.GenericViewHolderContentView;
import com.obrinex.ttsprts.core.model.News;
import com.obrinex.ttsprts.core.model.TTSFeedMediaDTO;

import java.util.ArrayList;
import java.util.List;

public class NewsThemeImageViewHolder extends NewsThemeSlidingViewHolder {

    private static final int MAX_COUNT = 4;

    public NewsThemeImageViewHolder(View itemView, Context c, Class<? extends GenericViewHolderContentView> theme) {
        super(itemView, c, theme);
    }

    @Override
    public void onBind(News news) {
        super.onBind(news);

        List<String> urls = new ArrayList<>();

        // The single imageURL is used only when there are no medias; otherwise every non-null
        // media URL is taken. With a null imageURL and no medias, the list stays empty.
        if (news.getImageURL() != null && (news.getMedias() == null || news.getMedias().isEmpty())) {
            urls.add(news.getImageURL());
        } else if (news.getMedias() != null) {
            for (TTSFeedMediaDTO dto : news.getMedias()) {
                if (dto.getUrl() != null) {
                    urls.add(dto.getUrl());
                }
            }
        }

        SlidingImageAdapter adapter = new SlidingImageAdapter(getContext(), urls, news.getAspectRatio());

        // Only a lone image forwards taps to the tap listener. With several images the adapter has
        // no listener, so taps on the image do nothing.
        if (urls.size() == 1) {
            adapter.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getTapListener() != null) {
                        getTapListener().onTap(getNews());
                    }
                }
            });
        }

        viewPager.setAdapter(adapter);

        int dots = MAX_COUNT;
        // Visibility is reset on each bind because an earlier bind of this holder may have hidden
        // the indicator.
        indicator.setVisibility(View.VISIBLE);

        // Dots follow the URL count, capped at MAX_COUNT: 0 or 1 URLs hide the indicator, 3 URLs
        // give 3 dots, and 6 URLs give 4.
        if (urls.isEmpty() || urls.size() == 1) {
            dots = 0;
            indicator.setVisibility(View.GONE);
        } else if (urls.size() <= MAX_COUNT) {
            dots = urls.size();
        }

        indicator.setCount(dots);
    }
}
