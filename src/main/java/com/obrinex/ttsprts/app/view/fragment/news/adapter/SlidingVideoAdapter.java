/*
 * Serves one NewsVideoFragment per video URL to a ViewPager and records which fragment sits at
 * each live position. Callers use that record to reach the current page's fragment and start or
 * pause it. The map is kept in step with the pager's own create and destroy calls.
 */
package com.obrinex.ttsprts.app.view.fragment.news.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obrinex.ttsprts.app.view.fragment.news.NewsVideoFragment;
import com.obrinex.ttsprts.core.model.News;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SlidingVideoAdapter extends FragmentPagerAdapter {

    private List<String> videoURLS = new ArrayList<>();
    private News news;
    private HashMap<Integer, NewsVideoFragment> fragmentsMap = new HashMap<>();

    /**
     * With this constructor, news stays null and the URL list stays empty, so the pager shows no
     * pages.
     */
    public SlidingVideoAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public SlidingVideoAdapter(FragmentManager fragmentManager, News news, List<String> videoURLS) {
        super(fragmentManager);
        this.news = news;
        this.videoURLS = videoURLS;
    }

    @Override
    public Fragment getItem(int position) {
        NewsVideoFragment fragment = NewsVideoFragment.newInstance(news, videoURLS.get(position));
        fragmentsMap.put(position, fragment);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may return a fragment the FragmentManager already holds without calling
        // getItem, so the map is filled here as well.
        Object item = super.instantiateItem(container, position);
        fragmentsMap.put(position, (NewsVideoFragment) item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragmentsMap.remove(position);
    }

    @Override
    public int getCount() {
        return videoURLS.size();
    }

    /**
     * Returns null for any position that is not currently instantiated.
     */
    public NewsVideoFragment getFragment(int key) {
        return fragmentsMap.get(key);
    }
}
