/*
 * Shows a paged news feed in a RecyclerView with pull-to-refresh, infinite scrolling, an optional
 * radio player and a choice of which item to send to TV. The news adapter is wrapped by an ad
 * adapter that inserts ad rows. onLoadView wires the views and listeners, and visible() builds
 * both adapters once and loads the first page through callService. refresh() reloads from offset
 * 0, and scrolling to the end loads later pages through nextCallService. The limit, offset,
 * loadingInProgress and hasLoadedAllItems fields are shared by these loaders and decide whether
 * another page may be requested. When a feed comes back empty, an empty-state image item and a
 * fallback request to the network's empty categories can fill the list.
 */
package com.obrinex.ttsprts.app.view.fragment.news;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.pwittchen.infinitescroll.library.InfiniteScrollListener;
import com.obrinex.adserver.view.ad.banner.TTAdRecyclerAdapter;
import com.obrinex.adserver.view.ad.bumper.TTAdBumperManager;
import com.obrinex.adserver.view.ad.pulltorefresh.TTAdPullToRefreshManager;
import com.obrinex.adserver.view.ad.pulltorefresh.library.CustomSwipeRefreshLayout;
import com.obrinex.creator_integrations_login.TTLoginError;
import com.obrinex.creator_integrations_login.TTResultMapListener;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.news.TTNewsController;
import com.obrinex.ttsprts.app.model.TTSSocialNetworkDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.util.player.RadioManager;
import com.obrinex.ttsprts.app.view.activity.TTSNewsDetailActivity;
import com.obrinex.ttsprts.app.view.component.radio.RadioGenericView;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.NewsThemeImageViewHolder;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.NewsThemePollViewHolder;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.NewsThemeTextViewHolder;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.NewsThemeVideoViewHolder;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.NewsThemeViewHolder;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.NewsThemeWebviewViewHolder;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.NewsThemeYoutubeViewHolder;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.old.NewsType;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.GenericViewHolderContentView;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.News;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.component.TTCHeaderObserver;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTCHeaderFlexibleModuleLayoutFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTCHeaderModuleLayoutFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTCSingleModuleLayoutFragment;
import com.obrinex.ttsprts.core.view.fragment.tv.TVManager;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Subclasses restyle the bound views in setup() and choose the item content view through
 * getContentViewClass(), which returns null in this class.
 */
public class NewsGenericFragment extends TTButterKnifeGenericFragment {

    /**
     * Filled by NewsGenericFragment_ViewBinding; the layout must contain each of these ids or
     * binding throws.
     */
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.swipeContainer)
    protected TTAdPullToRefreshManager swipeContainer;
    @BindView(R.id.radioView)
    protected RadioGenericView radioView;
    /**
     * Created only in visible() and never reset, so several callbacks treat null as "first load
     * not started yet".
     */
    private NewsThemeAdapter newsAdapter;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Wraps newsAdapter and is the adapter set on the RecyclerView, so its positions include ad
     * rows and must go through getRealRowNumber before they index the news list.
     */
    private TTAdRecyclerAdapter adAdapter;
    private TTAdBumperManager bumperManager;

    /**
     * Page size and start index of the next request; offset advances by limit for each scrolled
     * page, e.g. 0, 20, 40, and goes back to 0 on refresh.
     */
    private Integer limit = 20;
    private Integer offset = 0;


    private TTSSocialNetworkDTO network;
    /**
     * Starts true so infinite scroll stays inactive until a page arrives; a page of exactly limit
     * items sets it false, and any shorter page sets it true.
     */
    private boolean hasLoadedAllItems = true;
    /**
     * Keeps repeated scroll-to-end callbacks from starting overlapping page requests.
     */
    private boolean loadingInProgress = false;
    private TVManager.TVManagerListener tvListener;
    private TTCHeaderObserver.TTCHeaderObserverSubscriber headerSubscriber;

    @Override
    protected int getMainLayout() {
        return R.layout.section_fragment_news;
    }

    @Override
    protected void onLoadView() {
        // Runs first, after the views are bound, so subclasses can restyle them before listeners
        // and adapters use them.
        setup();

        // This listener and the header subscriber below are removed again in onDestroyView.
        tvListener = new TVManager.TVManagerListener() {
            @Override
            public void onChange(boolean active) {
                onStateChange();
            }

            @Override
            public void onStateChange() {
                // adAdapter exists only after visible(), so TV changes before the first load are
                // ignored; otherwise both adapters redraw and the spinner stops.
                if (adAdapter != null) {
                    newsAdapter.notifyDataSetChanged();
                    adAdapter.notifyDataSetChanged();
                    swipeContainer.refreshComplete();
                }
            }
        };
        TVManager.getInstance().addListener(tvListener);

        // Without a "network" argument this stays null, requests go out with a null network and
        // the empty-state fallbacks are skipped.
        if (getArguments() != null) {
            network = (TTSSocialNetworkDTO) getArguments().getSerializable("network");
        }

        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        swipeContainer.setContext(getContext());
        swipeContainer.setSpaceID("46");
        swipeContainer.setRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The spinner shows at once and is cleared by refreshComplete when a load succeeds.
        swipeContainer.startRefreshing();

        // The bumper frequency defaults to 3 and is replaced by the credential only when it parses
        // as an int, e.g. "5" gives 5 while "abc" or a missing credential keeps 3.
        int frequency = 3;
        String frequencyKey = TTCreatorManager.getInstance().getCredential("home-bumper-frecuency");
        if (frequencyKey != null) {
            try {
                frequency = Integer.parseInt(frequencyKey);
            } catch (Exception e) {

            }
        }

        // The radio view is only ever made visible here; without a team or radio its layout
        // visibility is left as is.
        if(TeamSession.getInstance().getTeam() != null && TeamSession.getInstance().getTeam().getRadio() != null) {
            radioView.setVisibility(View.VISIBLE);
        }

        // The tap handler launches the detail screen through this manager.
        bumperManager = new TTAdBumperManager("45", getContext(), frequency);

        // Toggles every view holder the adapter tracks when the header changes visibility; it does
        // nothing before visible() has created the adapter.
        headerSubscriber = new TTCHeaderObserver.TTCHeaderObserverSubscriber() {
            @Override
            public void show() {
                if (newsAdapter != null) {
                    for (NewsThemeViewHolder viewHolder : newsAdapter.getViewHolders()) {
                        viewHolder.hide();
                    }
                }
            }

            @Override
            public void hide() {
                if (newsAdapter != null) {
                    for (NewsThemeViewHolder viewHolder : newsAdapter.getViewHolders()) {
                        viewHolder.show();
                    }
                }
            }
        };
        TTCHeaderObserver.getInstance().addSubscribers(headerSubscriber);

        // Under these three module layouts the feed loads at once; under any other parent nothing
        // loads until visible() is called.
        if (getParentFragment() instanceof TTCHeaderModuleLayoutFragment || getParentFragment() instanceof TTCHeaderFlexibleModuleLayoutFragment || getParentFragment() instanceof TTCSingleModuleLayoutFragment) {
            visible();
        }
    }

    @Override
    public void unvisible() {
        super.unvisible();
    }
    @Override
    public void setEnabled(boolean isEnabled){
        // Only the pull-to-refresh container is toggled; the recycler view is not touched here.
        swipeContainer.setEnabled(isEnabled);
    }

    /**
     * Hook for subclasses, called at the start of onLoadView; it is empty here.
     */
    protected void setup() {

    }

    public void refresh() {
        // A pull-to-refresh before the first load is ignored, because the adapters do not exist
        // yet.
        if(newsAdapter == null) {
            return;
        }

        // Paging restarts at the first page; the old items are cleared only when the reply
        // arrives, so the list stays filled while loading.
        offset = 0;
        TTNewsController controller = new TTNewsController(getContext());
        controller.getNews(new TTResultListener<List<News>>() {
            @Override
            public void success(final List<News> response) {
                newsAdapter.clear();
                loadingInProgress = false;
                // With the default limit, 20 items means more may follow, while e.g. 12 marks the
                // feed as fully loaded.
                hasLoadedAllItems = response.size() == limit ? false : true;

                // For an empty reply, a placeholder image item is added when the network has an
                // empty image and an aspect ratio; setHasDetail(false) makes taps on it do
                // nothing.
                if (response.isEmpty()) {
                    if (network != null && network.getEmptyImage() != null && network.getAspectRatio() != null) {
                        News news = new News();
                        news.setImageURL(network.getEmptyImage());
                        news.setMediaType("IMAGE");
                        news.setAspectRatio(network.getAspectRatio());
                        news.setTitle("CONTENIDO NO DISPONIBLE");
                        news.setHasDetail(false);
                        response.add(news);
                    }

                    // If the network names empty categories, the placeholder above is not shown; a
                    // request with 5 and 0 in place of limit and offset, no network and those
                    // categories is sent instead, and the method returns.
                    if (network != null && network.getEmptyCategories() != null) {
                        controller.getNews(new TTResultListener<List<News>>() {
                            @Override
                            public void success(final List<News> response) {
                                if (response.isEmpty()) {
                                    if (network.getEmptyImage() != null && network.getAspectRatio() != null) {
                                        News news = new News();
                                        news.setImageURL(network.getEmptyImage());
                                        news.setMediaType("IMAGE");
                                        news.setAspectRatio(network.getAspectRatio());
                                        news.setTitle("CONTENIDO NO DISPONIBLE");
                                        news.setHasDetail(false);
                                        response.add(news);
                                    }

                                    // When the category reply is also empty, the placeholder is
                                    // added to it and the same category request is sent again;
                                    // only that second reply is shown.
                                    if (network != null && network.getEmptyCategories() != null) {
                                        controller.getNews(new TTResultListener<List<News>>() {
                                            @Override
                                            public void success(List<News> response) {
                                                if (response.isEmpty() && network.getEmptyImage() != null && network.getAspectRatio() != null) {
                                                    News news = new News();
                                                    news.setImageURL(network.getEmptyImage());
                                                    news.setMediaType("IMAGE");
                                                    news.setAspectRatio(network.getAspectRatio());
                                                    news.setTitle("CONTENIDO NO DISPONIBLE");
                                                    news.setHasDetail(false);
                                                    response.add(news);
                                                }

                                                newsAdapter.addNews(response);
                                                adAdapter.notifyDataSetChanged();
                                                swipeContainer.refreshComplete();
                                            }

                                            @Override
                                            public void error(TTError e) {
                                                showError(e);
                                                swipeContainer.refreshComplete();
                                            }
                                        }, true, 5, 0, null, network.getEmptyCategories());
                                        return;
                                    }
                                }
                                // Reached when the first category request returned items.
                                newsAdapter.addNews(response);
                                adAdapter.notifyDataSetChanged();
                                swipeContainer.refreshComplete();
                            }

                            @Override
                            public void error(TTError e) {
                                showError(e);
                                swipeContainer.refreshComplete();
                            }
                        }, true, 5, 0, null, network.getEmptyCategories());

                        return;
                    }
                }
                // Reached for a non-empty reply, or for an empty one without empty categories,
                // which shows just the placeholder or nothing.
                newsAdapter.addNews(response);
                adAdapter.notifyDataSetChanged();
                swipeContainer.refreshComplete();
            }

            @Override
            public void error(TTError e) {
                showError(e);
            }
        }, true, limit, offset, network, null);
    }

    /**
     * The upper-cased source name is tried first, e.g. source "image" gives IMAGE; a null or
     * unknown source falls back to the media type as given, and null is returned when neither
     * names a NewsType constant.
     */
    protected NewsType getType(News news) {
        try {
            return NewsType.valueOf(news.getSource().toUpperCase());
        } catch (Exception e) {
            try {
                return NewsType.valueOf(news.getMediaType());
            } catch (Exception ef) {
                ef.printStackTrace();
            }
        }

        return null;
    }

    @Override
    public void visible() {
        super.visible();
        // Later calls only run super.visible(); the adapters, scroll listener and first page are
        // set up once per fragment instance.
        if (newsAdapter != null) {
            return;
        }
        swipeContainer.startRefreshing();

        // The content view class comes from the subclass override and is null in this class.
        newsAdapter = new NewsThemeAdapter(getContext(), getContentViewClass());

        // Each type string gets its own view holder class; "IMAGE" is also the media type set on
        // the empty-state placeholder.
        newsAdapter.registerType("IMAGE", NewsThemeImageViewHolder.class);
        newsAdapter.registerType("VIDEO", NewsThemeVideoViewHolder.class);
        newsAdapter.registerType("TEXT", NewsThemeTextViewHolder.class);
        newsAdapter.registerType("YOUTUBE", NewsThemeYoutubeViewHolder.class);
        newsAdapter.registerType("WEBVIEW", NewsThemeWebviewViewHolder.class);
        newsAdapter.registerType("POLL", NewsThemePollViewHolder.class);
        newsAdapter.setTapListener(new NewsThemeViewHolder.OnTapListener() {
            @Override
            public void onTap(News news) {
                // Items without detail, including the placeholder, ignore taps; of the rest, only
                // items that getType resolves to IMAGE open the detail screen.
                if (!news.getHasDetail()) {
                    return;
                }
                if (getType(news) == NewsType.IMAGE) {
                    Intent i = new Intent(getActivity(), TTSNewsDetailActivity.class);
                    i.putExtra("news", news);
                    // The launch goes through the bumper manager and not through this fragment's
                    // startActivity, so the slide transition is set explicitly on the next line.
                    bumperManager.startActivity(i);
                    getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                }
            }

            @Override
            public void needsAuthentication(News news) {
                // Without a login provider nothing happens; after a successful profile call the
                // feed reloads with the spinner shown, and login errors are ignored.
                if(TTCreatorManager.getInstance().getLoginProvider() != null) {
                    TTCreatorManager.getInstance().getLoginProvider().me(getActivity(), new TTResultMapListener() {
                        @Override
                        public void success(Map<String, Object> response) {
                            swipeContainer.startRefreshing();
                            refresh();
                        }

                        @Override
                        public void error(TTLoginError error) {

                        }
                    }, false);
                }
            }
        });


        // The news adapter is not set on the RecyclerView directly, so it only sees detach events
        // that this wrapper passes on.
        adAdapter = new TTAdRecyclerAdapter(getContext(), "51", 4) {
            @Override
            public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
                super.onViewDetachedFromWindow(holder);
                // Forward detach events of news items to the news adapter
                if (holder instanceof NewsThemeViewHolder) {
                    newsAdapter.onViewDetachedFromWindow((NewsThemeViewHolder) holder);
                }
            }
        };
        adAdapter.setAdapter(newsAdapter);

        recyclerView.setAdapter(adAdapter);
        // Added only here, so the guard at the top keeps a second listener from being added.
        recyclerView.addOnScrollListener(createInfiniteScrollListener());
        // offset is still 0 at this point, so this loads the first page.
        callService();
    }

    private RecyclerView.OnScrollListener createInfiniteScrollListener() {
        // Built with 20, the same value as the default limit.
        return new InfiniteScrollListener(20, linearLayoutManager) {
            @Override
            public void onScrolledToEnd(final int firstVisibleItemPosition) {
                // Scroll ends are ignored while a page is loading or after a short page;
                // otherwise, e.g. with offset 20, offset becomes 40 and the page from 40 is
                // requested.
                if (loadingInProgress || hasLoadedAllItems) {
                    return;
                }
                offset += limit;

                nextCallService(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs after the new items are added and hands the library the first
                        // visible position captured when the end was reached.
                        refreshView(recyclerView, adAdapter, firstVisibleItemPosition);
                    }
                });
            }
        };
    }

    /**
     * Loads the page at the current offset and appends it; visible() uses it for the first page.
     */
    private void callService() {
        loadingInProgress = true;
        final TTNewsController controller = new TTNewsController(getContext());
        controller.getNews(new TTResultListener<List<News>>() {
            @Override
            public void success(final List<News> response) {
                // The empty-state path applies only when the list is empty too, so an empty later
                // reply never adds a placeholder.
                if (response.isEmpty() && newsAdapter.getNews().isEmpty()) {
                    if (network != null && network.getEmptyImage() != null && network.getAspectRatio() != null) {
                        News news = new News();
                        news.setImageURL(network.getEmptyImage());
                        news.setMediaType("IMAGE");
                        news.setAspectRatio(network.getAspectRatio());
                        news.setTitle("CONTENIDO NO DISPONIBLE");
                        news.setHasDetail(false);
                        response.add(news);
                    }

                    // As in refresh, with empty categories the placeholder above is not shown; one
                    // request for those categories with 5, 0 and no network is sent instead, and
                    // the first reply is not shown.
                    if (network != null && network.getEmptyCategories() != null) {
                        controller.getNews(new TTResultListener<List<News>>() {
                            @Override
                            public void success(final List<News> response) {
                                if (response.isEmpty()) {
                                    if (network.getEmptyImage() != null && network.getAspectRatio() != null) {
                                        News news = new News();
                                        news.setImageURL(network.getEmptyImage());
                                        news.setMediaType("IMAGE");
                                        news.setAspectRatio(network.getAspectRatio());
                                        news.setTitle("CONTENIDO NO DISPONIBLE");
                                        news.setHasDetail(false);
                                        response.add(news);
                                    }
                                }
                                // Shows the category items, or the placeholder when they are empty
                                // and the network has an image and an aspect ratio.
                                newsAdapter.addNews(response);
                                adAdapter.notifyDataSetChanged();
                                swipeContainer.refreshComplete();
                            }

                            @Override
                            public void error(TTError e) {
                                showError(e);
                                swipeContainer.refreshComplete();
                            }
                        }, true, 5, 0, null, network.getEmptyCategories());
                        return;
                    }
                }
                newsAdapter.addNews(response);
                adAdapter.notifyDataSetChanged();
                // Reopens infinite scroll, with the same full-page check as in refresh.
                loadingInProgress = false;
                hasLoadedAllItems = response.size() == limit ? false : true;
                swipeContainer.refreshComplete();
            }

            @Override
            public void error(TTError e) {
                showError(e);
            }
        }, true, limit, offset, network, null);
    }

    /**
     * Loads the page at the offset the scroll listener already advanced, appends it, then calls
     * listener so the list is refreshed at the saved position.
     */
    private void nextCallService(final View.OnClickListener listener) {
        loadingInProgress = true;
        TTNewsController controller = new TTNewsController(getContext());
        controller.getNews(new TTResultListener<List<News>>() {
            @Override
            public void success(final List<News> response) {
                newsAdapter.addNews(response);
                listener.onClick(null);
                loadingInProgress = false;
                hasLoadedAllItems = response.size() == limit ? false : true;
                swipeContainer.refreshComplete();
            }

            @Override
            public void error(TTError e) {
                // Steps offset back so the next scroll to the end asks for the same page again,
                // e.g. 40 returns to 20.
                offset -= limit;
                loadingInProgress = false;
                showError(e);
            }
        }, true, limit, offset, network, null);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every launch through this fragment gets the same slide transition that the tap handler
        // sets.
        getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume loads a new bumper ad and binds the radio service; the radio view is set up
        // after the binding.
        bumperManager.loadNewAd();
        RadioManager.with(getContext()).bind();
        radioView.setup();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so playback events sent while stopped do not
        // reach onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Removes the two listeners added in onLoadView so the shared instances stop calling into
        // views that are gone.
        TVManager.getInstance().removeListener(tvListener);
        TTCHeaderObserver.getInstance().removeSubscribers(headerSubscriber);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        RadioManager.with(getContext()).unbind();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(String status) {
        switch (status) {
            case "PlaybackStatus_PLAYING":
                radioView.ready();
                break;
            case "PlaybackStatus_PAUSED":
                radioView.stop();
                break;
            case "PlaybackStatus_ERROR":
                break;
            case "PlaybackStatus_LOADING":
                break;
        }
    }

    /**
     * Picks a visible item first, then any item in list order, that allows TV mode and has a
     * VIDEO, WEBVIEW or YOUTUBE media type; it returns null if none does. E.g. with rows 3 to 6
     * visible, row 4 an ad and row 5 mapped to a qualifying video, that video is returned.
     */
    public News getCurrentToTV() {

        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last =  linearLayoutManager.findLastVisibleItemPosition();

        // Ad rows are skipped and the other positions are mapped to their news by the ad adapter.
        // Positions that do not index the news list, such as -1 before layout, throw and are
        // skipped by the catch.
        for(int i = first; i < last + 1; i++){
            try {
                if (adAdapter.isAdItem(i)) {
                    continue;
                }
                News news = newsAdapter.getNews().get(adAdapter.getRealRowNumber(i));
                if (news.getAllowTVMode()) {
                    if(canSendToTV(news)) {
                        return news;
                    }
                }
            }catch (Exception e){

            }
        }

        for (News news : newsAdapter.getNews()) {
            if (news.getAllowTVMode()) {
                if(canSendToTV(news)) {
                    return news;
                }
            }
        }

        return null;
    }

    private boolean canSendToTV(News news){
        // Media types are compared as exact strings, so case matters.
        return news.getMediaType().equals("VIDEO") || news.getMediaType().equals("WEBVIEW") || news.getMediaType().equals("YOUTUBE");
    }

    /**
     * Subclasses return the content view class given to NewsThemeAdapter.
     */
    public Class<? extends GenericViewHolderContentView> getContentViewClass() {
        return null;
    }
}
