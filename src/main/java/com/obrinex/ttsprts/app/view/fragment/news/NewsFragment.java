/*
 * Shows a paged list of news in a RecyclerView, where the news adapter is wrapped by an ad
 * adapter. onLoadView sets up the bumper ad manager and a header subscriber, then calls visible,
 * which builds both adapters once and fetches the first page. The header subscriber reads
 * newsAdapter, so it only works once visible has created it. Tapping an IMAGE news item opens its
 * detail through the bumper manager, and sharing sends the item's link as plain text.
 * onDestroyView unregisters the header subscriber from the shared observer.
 */
package com.obrinex.ttsprts.app.view.fragment.news;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obrinex.adserver.view.ad.banner.TTAdRecyclerAdapter;
import com.obrinex.adserver.view.ad.bumper.TTAdBumperManager;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.news.TTNewsController;
import com.obrinex.ttsprts.app.view.activity.TTSNewsDetailActivity;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.old.NewsType;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.old.vh.NewsViewHolder;
import com.obrinex.ttsprts.core.model.News;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.component.TTCHeaderObserver;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.util.List;

/**
 * The Content -> News Fragment
 */
public class NewsFragment extends TTButterKnifeGenericFragment {

    /**
     * Assigned by NewsFragment_ViewBinding from the layout ids.
     */
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @BindView(R.id.backgroundImageView)
    protected ImageView backgroundImageView;

    private LinearLayoutManager linearLayoutManager;
    private NewsAdapter newsAdapter;
    /**
     * Page size and start index sent to getNews; refresh puts offset back to 0.
     */
    private Integer limit = 20;
    private Integer offset = 0;
    private TTAdRecyclerAdapter adAdapter;
    private TTAdBumperManager bumperManager;
    /**
     * Set after each successful callService: with limit 20, a response of 20 items gives false and
     * a response of 12 gives true.
     */
    private boolean hasLoadedAllItems = true;
    /**
     * Becomes true when callService starts and false only on a successful response.
     */
    private boolean loadingInProgress = false;
    private TTCHeaderObserver.TTCHeaderObserverSubscriber headerSubscriber;

    /** {@inheritDoc} */
    @Override
    protected void onLoadView() {
        this.backgroundImageView.setBackgroundColor(TTColor.secondary());

        this.linearLayoutManager = new LinearLayoutManager(getContext());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Used to launch the news detail and asked for a new ad on every onResume.
        this.bumperManager = new TTAdBumperManager("45", getContext(), 3 );


        // Add listener when the Header is shown or hidden; onDestroyView removes it
        this.headerSubscriber = new TTCHeaderObserver.TTCHeaderObserverSubscriber() {
            @Override
            public void show() {
                // The view holders take the opposite state of the header: showing the header hides
                // them, and hiding it shows them.
                for( NewsViewHolder vh : newsAdapter.getViewHolders() ) {
                    vh.hide();
                }
            };

            @Override
            public void hide() {
                for( NewsViewHolder vh : newsAdapter.getViewHolders() ) {
                    vh.show();
                }
            };
        };
        // The observer is a shared instance, so it keeps this subscriber until onDestroyView
        // removes it.
        TTCHeaderObserver.getInstance().addSubscribers(this.headerSubscriber);


        // All loaded, begin
        visible();
    }

    /**
     * Make a refresh calling the service to reset all elements
     */
    private void refresh() {
        // Reset offset
        this.offset = 0;

        // Get new News
        new TTNewsController(getContext()).getNews(new TTResultListener<List<News>>() {
            @Override
            public void success(List<News> response) {

                // Fill the newsList
                newsAdapter.clear();
                // Clearing first means the list holds only the first page after a refresh.
                newsAdapter.addNews(response);

                // Fill data
                newsAdapter.notifyDataSetChanged();

                // Add ad
                adAdapter.notifyDataSetChanged();


            }
            @Override
            public void error(TTError error) {
                showError(error);
            }
        }, true, this.limit, this.offset, null, null);
    }

    /** {@inheritDoc} */
    @Override
    public void visible() {
        super.visible();

        // Prepare interface
        if (this.newsAdapter == null) {
            this.newsAdapter = new NewsAdapter(getContext());
            this.newsAdapter.setTapListener(new NewsViewHolder.OnTapListener() {
                @Override
                public void onTap(News news) {
                    // If the news is of type IMAGE, open its detail
                    if( getType(news) == NewsType.IMAGE ) {
                        // Open the detail
                        Intent intent = new Intent(getActivity(), TTSNewsDetailActivity.class);
                        intent.putExtra("news", news);
                        // Started through the bumper manager rather than this fragment's
                        // startActivity, so the transition is set here.
                        bumperManager.startActivity(intent);
                        getActivity().overridePendingTransition( R.anim.pull_in_right, R.anim.push_out_left );
                    }
                }
            });
            this.newsAdapter.setShareListener(new NewsViewHolder.OnShareListener() {
                @Override
                public void onShare(News news) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, news.getLink());
                    sendIntent.setType("text/plain");
                    // This goes through the overridden startActivity, so the share chooser also
                    // gets the slide transition.
                    startActivity(sendIntent);
                }
            });

            // The ad adapter is built around newsAdapter, and the recycler is given the wrapper.
            this.adAdapter = new TTAdRecyclerAdapter(getContext(), "51", 5);
            this.adAdapter.setAdapter(newsAdapter);

            // Bind recycler to the last adapter
            this.recyclerView.setAdapter( this.adAdapter );
        } else {
            // Already prepared, no need to call the service; rebind in case the view was recreated
            if (this.recyclerView.getAdapter() != this.adAdapter) {
                this.recyclerView.setAdapter( this.adAdapter );
            }
            return;
        }

        // First service
        callService();
    }

    /**
     * Return the news type, or null if it can't be resolved
     */
    private NewsType getType( News news ) {
        NewsType type = null;

        try {
            // The source is first matched as an enum name after upper-casing, so "image" gives
            // IMAGE. A null or unknown source throws and is caught here.
            type = NewsType.valueOf(news.getSource().toUpperCase());
        } catch( Exception e ) {
            try {
                // The fallback uses mediaType exactly as given, without upper-casing. If that also
                // fails, the method returns null.
                type = NewsType.valueOf(news.getMediaType());
            } catch( Exception e1 ) {
                e1.printStackTrace();
            }
        }

        return type;
    }

    /**
     * Call NewsController to fill newsList
     */
    private void callService() {
        // Mark as processing
        this.loadingInProgress = true;

        // Get news
        new TTNewsController(getContext()).getNews(new TTResultListener<List<News>>() {
            @Override
            public void success(List<News> response) {
                // Fill the newsList
                newsAdapter.addNews(response);

                // Fill data: the list shows the ad wrapper, which counts the news too
                newsAdapter.notifyDataSetChanged();
                adAdapter.notifyDataSetChanged();

                // Mark as finished
                loadingInProgress = false;

                // If the size of the response is different of limit, mark as the end
                hasLoadedAllItems = response.size() != limit;
            }

            @Override
            public void error(TTError error) {
                showError(error);
            }
        }, true, this.limit, this.offset, null, null);
    }

    /** {@inheritDoc} */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);

        // Every startActivity call from this fragment ends with the pull-in and push-out
        // animation.
        getActivity().overridePendingTransition( R.anim.pull_in_right, R.anim.push_out_left );
    }

    /** {@inheritDoc} */
    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks the bumper manager to load a fresh ad for the next detail launch.
        this.bumperManager.loadNewAd();
    }

    /** {@inheritDoc} */
    @Override
    public void onDestroyView() {
        // The subscriber is removed before the view is torn down, because it reaches view holders
        // through newsAdapter.
        TTCHeaderObserver.getInstance().removeSubscribers(this.headerSubscriber);
        super.onDestroyView();
    }

    /** {@inheritDoc} */
    @Override
    protected int getMainLayout() {
        // The layout must contain the recyclerView and backgroundImageView ids that
        // NewsFragment_ViewBinding looks up.
        return R.layout.section_fragment_news;
    }
}
