/*
 * The header of the pull-to-refresh layout. It wraps a banner container for one space and passes
 * the container's events on to the manager's listener. It reports how long the current ad lasts,
 * preferring a replacement ad once one has loaded. It reports the end of each refresh only once.
 */
package com.obrinex.adserver.view.ad.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.obrinex.adserver.view.ad.TTAdView;
import com.obrinex.adserver.view.ad.banner.TTAdBannerContainerView;
import com.obrinex.adserver.view.ad.pulltorefresh.library.CustomSwipeRefreshLayout;

public class TTAdPullToRefreshView extends FrameLayout implements CustomSwipeRefreshLayout.CustomSwipeRefreshHeadLayout, TTAdBannerContainerView.TTAdBannerContainerViewListener {

    private TTAdBannerContainerView containerView;
    private String spaceID;

    private Boolean isUsingReplacement = false;
    private Boolean alreadyNotifiedCompletement = false;
    private Boolean shouldAutoPlay = false;

    private TTAdPullToRefreshListener listener;

    public TTAdPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public TTAdPullToRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TTAdPullToRefreshView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * The manager uses only this constructor; the others leave containerView and spaceID unset.
     */
    public TTAdPullToRefreshView(Context context, String spaceID) {
        super(context);
        this.spaceID = spaceID;
        this.containerView = new TTAdBannerContainerView(context);
        this.containerView.setListener(this);
        this.addView(this.containerView);
        this.containerView.setSpaceID(this.spaceID);
    }

    /**
     * Clears the one-shot flag and starts the ad's animation with autoplay on for this refresh.
     */
    public void onRefreshSetup(){
        alreadyNotifiedCompletement = false;
        shouldAutoPlay = true;
        containerView.executeAnimation(shouldAutoPlay);
    }

    public void setListener(TTAdPullToRefreshListener listener){
        this.listener = listener;
    }

    @Override
    public void onStateChange(CustomSwipeRefreshLayout.State state, CustomSwipeRefreshLayout.State lastState) {
        if(state.getRefreshState() == CustomSwipeRefreshLayout.State.STATE_COMPLETE){
            // The layout can report STATE_COMPLETE more than once, and this flag limits it to one
            // adFinishedDisplay per refresh. A listener must already be set.
            if(!alreadyNotifiedCompletement){
                alreadyNotifiedCompletement = true;
                listener.adFinishedDisplay();
                // Autoplay is turned off, so a replacement that loads after the refresh ends won't
                // start playing.
                shouldAutoPlay = false;
            }
        }
    }

    public void preloadAd(){
        containerView.load(false);
    }

    public void unloadAd(){
        containerView.unload();
    }


    @Override
    public void shouldPreLoadAd() {
        listener.shouldPreLoadAd();
    }

    @Override
    public void adFinishedDisplay() {

    }

    @Override
    public void adContentLoaded(TTAdView adView) {
        listener.shouldUpdateRefreshTimer();
    }

    @Override
    public void adReplacementLoaded(TTAdView adView) {
        // Nothing here clears this flag again, so later getAdTime calls keep using the replacement
        // while the content has one.
        isUsingReplacement = true;
        listener.shouldUpdateRefreshTimer();
        containerView.executeAnimation(shouldAutoPlay);
    }

    /**
     * Takes the duration in seconds, truncated to an int, times 1000, and adds 500 ms for a
     * replacement. So 2.7 gives 2000, or 2500 for a replacement. Any exception, such as missing
     * content, gives 6000.
     */
    public Integer getAdTime(){
        try {
            if(isUsingReplacement && containerView.getContent().getReplacement() != null){
                return containerView.getContent().getReplacement().getProperties().getDuration().intValue() * 1000 + 500;
            } else {
                return containerView.getContent().getProperties().getDuration().intValue() * 1000;
            }
        } catch (Exception e) {
            return 6000;
        }
    }

    public interface TTAdPullToRefreshListener{
        void shouldPreLoadAd();
        void shouldUpdateRefreshTimer();
        void adFinishedDisplay();
    }
}
