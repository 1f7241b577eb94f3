/*
 * Hosts the player for one news item at a time, picks the player fragment class by the item's
 * media type and swaps it into the container view. Types and player classes are kept in two
 * parallel lists filled on view load. TVManager routes play and pause here once this fragment has
 * registered itself.
 */
package com.obrinex.ttsprts.core.view.fragment.tv;

import android.os.Bundle;

import com.obrinex.ttsprts.core.R;
import com.obrinex.ttsprts.core.model.News;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.tv.player.GenericPlayerFragment;
import com.obrinex.ttsprts.core.view.fragment.tv.player.VideoPlayerFragment;
import com.obrinex.ttsprts.core.view.fragment.tv.player.WebViewPlayerFragment;

import java.util.ArrayList;
import java.util.List;

public class TVManagerFragment extends TTButterKnifeGenericFragment {

    /**
     * Parallel to holders: the class at index i handles the media type at index i.
     */
    private List<String> types = new ArrayList<>();
    private List<Class<? extends GenericPlayerFragment>> holders = new ArrayList<>();

    private GenericPlayerFragment currentFragment;

    private News news;

    public void registerType(String type, Class<? extends GenericPlayerFragment> holder){
        this.types.add(type);
        this.holders.add(holder);
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_tvmanager;
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();

        TVManager.getInstance().setManagerFragment(this);

        // Register types.

        registerType("VIDEO", VideoPlayerFragment.class);
        registerType("WEBVIEW", WebViewPlayerFragment.class);
    }

    public void play(News news) {
        // Same item already loaded: resume the existing player instead of rebuilding it; this uses
        // News.equals, while TVManager.isCurrent compares feed IDs.
        if(currentFragment != null && this.news.equals(news)){
            currentFragment.play();
        } else {
            // With types ["VIDEO", "WEBVIEW"], media type "WEBVIEW" gives index 1 and
            // WebViewPlayerFragment; an unknown type gives -1 and returns with the current player
            // and news unchanged.
            int index = types.indexOf(news.getMediaType());
            if(index < 0){
                return;
            }

            if(currentFragment != null){
                currentFragment.pause();
            }

            this.news = news;

            Bundle bundle = new Bundle();
            bundle.putSerializable("news", news);

            currentFragment = (GenericPlayerFragment) replaceFragmentWithBackStack(holders.get(index), false, bundle, R.id.containerView);
        }
    }

    public void pause() {
        if(currentFragment != null) {
            currentFragment.pause();
        }
    }

    public News getNews() {
        return news;
    }
}
