/*
 * A swipe-to-refresh layout whose header shows an ad. The refresh indicator stays up until the
 * caller reports its data loaded through refreshComplete and the ad has finished. The ad finishes
 * either when a timer of the header's ad duration runs out or when the header reports completion.
 * setContext must come before setSpaceID, because the header is built from the context field. Each
 * onRefresh resets both flags, restarts the timer and forwards to refreshListener.
 */
package com.obrinex.adserver.view.ad.pulltorefresh;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;

import com.obrinex.adserver.view.ad.pulltorefresh.library.CustomSwipeRefreshLayout;

public class TTAdPullToRefreshManager extends CustomSwipeRefreshLayout implements CustomSwipeRefreshLayout.OnRefreshListener, TTAdPullToRefreshView.TTAdPullToRefreshListener{
    private String spaceID;

    protected TTAdPullToRefreshView headerView;
    private OnRefreshListener refreshListener;

    private Runnable runnable;
    private Handler handler;

    private Context context;

    /**
     * Guards against posting a second timer while one is pending.
     */
    private Boolean isRunnableRunning = false;
    private Boolean adFinishedDisplay = false;
    private Boolean dataFinishedLoading = false;

    public TTAdPullToRefreshManager(Context context) {
        super(context);
        setOnRefreshListener(this);
    }

    public TTAdPullToRefreshManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
    }

    public TTAdPullToRefreshManager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnRefreshListener(this);
    }

    public void setSpaceID(String spaceID) {
        this.spaceID = spaceID;
        this.headerView = new TTAdPullToRefreshView(context, this.spaceID);
        this.headerView.setListener(this);
        setRefreshMode(REFRESH_MODE_PULL);
        setCustomHeadview(headerView);

    }

    public void setContext(Context context){
        this.context = context;
    }

    @Override
    public void onRefresh() {
        adFinishedDisplay = false;
        dataFinishedLoading = false;
        headerView.onRefreshSetup();
        setTriggerDistance(this.getMeasuredHeight());

        // Cancels the timer of an earlier refresh, so a stale run can't mark this refresh's ad as
        // finished.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        isRunnableRunning = false;
        handler = new Handler();
        executeRunnable();

        if (refreshListener != null){
            refreshListener.onRefresh();
        }
    }

    /**
     * Posts a run after the header's ad time that marks the ad finished. When the time is 0
     * nothing is posted, and only the header's callback can finish the ad.
     */
    private void executeRunnable() {
        if(isRunnableRunning){
            Log.d("ttadserver", "Ya esta corriendo");
            return;
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                adFinishedDisplay = true;
                checkAndFinishRefresh();
                isRunnableRunning = false;
            }
        };

        Integer time = headerView.getAdTime();

        if(time == 0) {
            return;
        }

        Log.d("ttadserver", "Posteo el handler con tiempo " + time);
        handler.postDelayed(runnable, time);
        isRunnableRunning = true;

    }

    /**
     * The owner calls this when its data is loaded; the indicator hides only if the ad has also
     * finished.
     */
    public void refreshComplete(){
        dataFinishedLoading = true;
        checkAndFinishRefresh();
    }

    public void startRefreshing(){
        // onRefresh cancels any pending timer and posts a fresh one.
        isRunnableRunning = false;
        onRefresh();
        setRefreshing(true);
    }

    private void checkAndFinishRefresh(){
        if (dataFinishedLoading && adFinishedDisplay){
            isRunnableRunning = false;
            setRefreshing(false);
        }
    }

    /**
     * The header calls this when ad content loads, so the timer restarts with the new duration.
     * Before the first refresh there is no handler, so it does nothing.
     */
    public void updateRefreshTime(){
        if(handler == null){
            return;
        }
        isRunnableRunning = false;
        handler.removeCallbacks(runnable);
        executeRunnable();
    }

    @Override
    public void shouldPreLoadAd() {
        headerView.preloadAd();
    }

    @Override
    public void adFinishedDisplay() {
        headerView.unloadAd();
        headerView.preloadAd();
        adFinishedDisplay = true;
        checkAndFinishRefresh();
    }

    @Override
    public void shouldUpdateRefreshTimer() {
        updateRefreshTime();
    }

    public TTAdPullToRefreshView getHeaderView() {
        return headerView;
    }

    public void setHeaderView(TTAdPullToRefreshView headerView) {
        this.headerView = headerView;
    }

    public OnRefreshListener getRefreshListener() {
        return refreshListener;
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
