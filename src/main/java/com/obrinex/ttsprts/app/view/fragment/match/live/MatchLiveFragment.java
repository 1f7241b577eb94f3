/*
 * Minute-by-minute commentary feed for one match. It loads posts, prepends newer ones to the list,
 * and while the match is live polls again 30 seconds after each result. onLoadView builds the
 * adapter from the subclass hooks, links swipe-refresh to visible(), and registers activity
 * lifecycle callbacks that cancel the poll on pause and repost it on resume. It also subscribes to
 * TTSMatchUpdaterController, so a live status update reloads the feed. visible() cancels any
 * pending poll before calling call(), and schedulePoll also clears the handler before posting, so
 * at most one poll is queued at a time.
 */
package com.obrinex.ttsprts.app.view.fragment.match.live;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.match.TTSMatchController;
import com.obrinex.ttsprts.app.controller.match.TTSMatchUpdaterController;
import com.obrinex.ttsprts.app.model.TTSMatchPostDTO;
import com.obrinex.ttsprts.app.model.TTSMatchStatDTO;
import com.obrinex.ttsprts.app.view.component.match.live.MatchLiveViewHolder;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInDownAnimator;

public abstract class MatchLiveFragment extends TTButterKnifeGenericFragment {

    private MatchLiveAdapter adapter;

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @BindView(R.id.backgroundImageView)
    protected ImageView backgroundImageView;

    @BindView(R.id.swipeRefresh)
    protected SwipeRefreshLayout swipeRefresh;

    /**
     * Starts from the "match" argument and is replaced by each updater callback; isLive() on the
     * current value decides whether polling continues.
     */
    private TTSMatchStatDTO matchStat;
    /**
     * Holds only the delayed poll runnable, so removeCallbacksAndMessages(null) cancels exactly
     * the pending poll.
     */
    private Handler autoRefreshHandler;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * True while the list holds only the placeholder post, so that the first real posts can
     * replace it.
     */
    private boolean empty;

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_match_live;
    }

    @Override
    public String getTitle() {
        return TTDictionary.get("MIN A MIN");
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();

        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The poll a pause dropped is posted again; a visible() on resume replaces it with
                // a request at once.
                if (activity == getActivity() && matchStat != null && matchStat.isLive()) {
                    schedulePoll();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Pause callbacks arrive for every activity in the application, not only the host,
                // and each one cancels the pending poll.
                autoRefreshHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        };
        // The callbacks are registered on the Application, so they outlive this view;
        // onDestroyView unregisters them.
        getActivity().getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);

        this.autoRefreshHandler = new Handler();

        if (getArguments() != null) {
            matchStat = (TTSMatchStatDTO) getArguments().get("match");
        }

        // The adapter takes its holder class and row layout from the subclass hooks, so those must
        // not depend on state set later in this method.
        adapter = new MatchLiveAdapter(getContext(), getViewHolderClass(), getViewLayout());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new SlideInDownAnimator());


        setupStyle();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                visible();
            }
        });

        // Requires matchStat to be set; each update replaces it and reloads only when the new stat
        // reports the match as live.
        TTSMatchUpdaterController.getInstance().add(matchStat.getMatchID(), new TTSMatchUpdaterController.TTSMatchUpdaterListener() {
            @Override
            public void update(TTSMatchStatDTO matchStat) {
                MatchLiveFragment.this.matchStat = matchStat;
                if (MatchLiveFragment.this.matchStat.isLive()) {
                    visible();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Nulling the field after unregistering means a repeated onDestroyView does not unregister
        // twice.
        if (lifecycleCallbacks != null && getActivity() != null) {
            getActivity().getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
        super.onDestroyView();
    }

    /** Posts the next request 30 * 1000 = 30000 ms from now, in place of any already posted. */
    private void schedulePoll() {
        autoRefreshHandler.removeCallbacksAndMessages(null);
        autoRefreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                call();
            }
        }, 30 * 1000);
    }

    protected abstract void setupStyle();

    protected abstract Class<? extends MatchLiveViewHolder> getViewHolderClass();

    protected abstract int getViewLayout();

    @Override
    public void visible() {
        super.visible();

        swipeRefresh.setRefreshing(true);
        // A manual refresh or status update drops the queued poll, so the two cannot request at
        // the same time; the result schedules a fresh one.
        autoRefreshHandler.removeCallbacksAndMessages(null);
        call();
    }

    private void call() {
        // The top post, the one most recently prepended, is sent as the message ID; on the first
        // load the list is empty and null is sent.
        String messageId = null;
        if (!adapter.getComments().isEmpty()) {
            messageId = adapter.getComments().get(0).getMessageID();
        }

        new TTSMatchController(getContext()).comments(matchStat.getMatchID(), messageId, new TTResultListener<List<TTSMatchPostDTO>>() {
            @Override
            public void success(List<TTSMatchPostDTO> posts) {
                // If nothing is held and nothing arrived, a placeholder post is appended to the
                // returned list, which therefore has to be mutable, and empty is set.
                if (adapter.getComments().isEmpty() && posts.isEmpty()) {
                    empty = true;

                    // Placeholder entry shown while no commentary is available
                    TTSMatchPostDTO emptyPost = new TTSMatchPostDTO();
                    emptyPost.setImageURL(TTCreatorManager.getInstance().getCredential("empty-live-match"));
                    emptyPost.setCommentary("Minuto a minuto no disponible.");

                    posts.add(emptyPost);

                } else if (MatchLiveFragment.this.empty && posts.size() > 0) {
                    adapter.getComments().clear();
                    adapter.notifyDataSetChanged();
                    MatchLiveFragment.this.empty = false;
                }

                swipeRefresh.setRefreshing(false);

                adapter.add(posts);

                // If the list is scrolled to the top, it jumps to position 0 so the prepended
                // posts show; if the user has scrolled down, the position is kept.
                if (recyclerView.computeVerticalScrollOffset() == 0) {
                    recyclerView.scrollToPosition(0);
                }

                // Each request schedules the next only while the match is live; once it is not,
                // polling stops until visible(), a resume or an updater callback starts it.
                if (matchStat.isLive()) {
                    schedulePoll();

                }
            }

            @Override
            public void error(TTError error) {
                swipeRefresh.setRefreshing(false);
                // A failed request still schedules the next poll, so one error does not end
                // updates for a live match.
                if (matchStat.isLive()) {
                    schedulePoll();
                }
            }
        });
    }
}
