/*
 * Wraps one ad view in a RelativeLayout that shows a small spinner while an ad is requested from
 * TTAdServerManager, then replaces all children with the delivered TTAdView. load asks by space
 * id, and loadFromContent asks with an already fetched TTAdContentDTO. Both clear the
 * pending-animation flag, issue the request and show the spinner. An executeAnimation call made
 * before any ad exists is stored in shouldExecuteAnimation and replayed on the next delivered
 * view.
 */
package com.obrinex.adserver.view.ad.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.obrinex.adserver.TTAdServerManager;
import com.obrinex.adserver.model.TTAdContentDTO;
import com.obrinex.adserver.view.ad.TTAdView;
import com.obrinex.ttadserver.R;

public class TTAdBannerContainerView extends RelativeLayout implements TTAdView.TTAdViewListener{
    private TTAdView adView;
    private Context ctx;
    private ProgressBar progressBar;
    private String spaceID;

    private TTAdView.TTAdViewListener bannerListener;
    private TTAdBannerContainerViewListener listener;
    private TTAdBannerContainerView thisView;

    /**
     * Set by executeAnimation while no ad view exists, and cleared at the start of every load so
     * an old request does not animate the next view.
     */
    private Boolean shouldExecuteAnimation = false;

    public interface TTAdBannerContainerViewListener {
        void adContentLoaded(TTAdView adView);
        void adReplacementLoaded(TTAdView adView);
        void adFinishedDisplay();
    }

    public TTAdBannerContainerView(final Context context) {
        super(context);
        this.ctx = context;
        // Only this constructor sets bannerListener; load falls back to thisView while it is null,
        // so the ad's listener always ends up being this container.
        bannerListener = this;
        setupLoader();
        thisView = this;
    }

    public TTAdBannerContainerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.ctx = context;
        thisView = this;
        setupLoader();
        spaceID = attrs.getAttributeValue(R.styleable.TTAdBannerContainerView_spaceID);
        // Reads spaceID from the styled attributes, overwriting the value assigned just above.
        loadSpaceID(attrs);
    }

    public TTAdBannerContainerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLoader();
        thisView = this;
        this.ctx = context;
        spaceID = attrs.getAttributeValue(R.styleable.TTAdBannerContainerView_spaceID);
        loadSpaceID(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TTAdBannerContainerView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        thisView = this;
        setupLoader();
        this.ctx = context;
        loadSpaceID(attrs);
    }

    private void setupLoader(){
        progressBar  = new ProgressBar(getContext(),null, android.R.attr.progressBarStyleSmall);
    }

    /**
     * With an ad present, the flag goes straight to it; otherwise the next delivered view animates
     * with true, whatever animated was.
     */
    public void executeAnimation(final Boolean animated) {
        if(this.adView == null) {
            shouldExecuteAnimation = true;
        } else {
            this.adView.executeAnimation(animated);
        }
    }

    /**
     * Returns null until an ad view has been delivered.
     */
    public TTAdContentDTO getContent() {
        if (adView == null) {
            return null;
        } else {
            return adView.getContent();
        }
    }

    public void setCtx(Context ctx) {
        this.ctx = ctx;
    }

    public void setSpaceID(String spaceID) {
        this.spaceID = spaceID;
    }

    /**
     * ctx must already be set, since the theme comes from it; every constructor assigns ctx before
     * calling this. recycle in finally returns the array even if reading fails.
     */
    private void loadSpaceID(AttributeSet attrs) {
        TypedArray a = ctx.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TTAdBannerContainerView,
                0, 0);
        try {
            spaceID = a.getString(R.styleable.TTAdBannerContainerView_spaceID);
        } finally {
            a.recycle();
        }
    }

    public void loadFromContent(TTAdContentDTO contentDTO){
        shouldExecuteAnimation = false;
        TTAdServerManager.getInstance().loadAdViewWithContent(contentDTO, new TTAdServerManager.TTAdViewLoadedListener(){
            @Override
            public void loaded(final TTAdView view) {
                // View changes are posted to ctx's main looper so they run on the UI thread;
                // shouldExecuteAnimation is read when the runnable runs.
                Handler mainHandler = new Handler(ctx.getMainLooper());
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Clears the spinner or a previous ad; this path attaches no TTAdView
                        // listener and sends no listener event, unlike load.
                        removeAllViews();
                        adView = view;
                        addView(adView);

                        if (shouldExecuteAnimation) {
                            adView.executeAnimation(true);
                        }
                    }
                };
                mainHandler.post(myRunnable);

            }
        }, ctx);
        showLoader();
    }

    public void setListener(TTAdBannerContainerViewListener listener) {
        this.listener = listener;
    }

    public void load(final Boolean animated) {
        shouldExecuteAnimation = false;
        TTAdServerManager.getInstance().loadAd(spaceID, new TTAdServerManager.TTAdViewLoadedListener(){
            @Override
            public void loaded(TTAdView view) {
                removeAllViews();
                adView = view;

                if (bannerListener == null ) {
                    bannerListener = thisView;
                }

                // Registers this container so replacement ads reach adReplacementLoaded.
                adView.setListener(bannerListener);
                addView(adView);
                if (listener != null ) {
                    listener.adContentLoaded(adView);
                }

                if (shouldExecuteAnimation) {
                    adView.executeAnimation(true);
                }
            }
        }, ctx ,animated);
        showLoader();
    }

    /**
     * Shows the loading spinner. The spinner is reused, and addView throws
     * if it still has a parent, so the children are cleared first. addView gives it RelativeLayout
     * params, so the cast holds. adFinishedDisplay fires when the spinner appears.
     */
    private void showLoader() {
        removeAllViews();
        addView(progressBar);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) progressBar.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        progressBar.setLayoutParams(layoutParams);
        if (listener != null) {
            listener.adFinishedDisplay();
        }
    }

    /**
     * Removes the ad or spinner but keeps adView, so getContent and executeAnimation still act on
     * the last ad.
     */
    public void unload(){
        removeAllViews();
    }

    // TTAdView listener

    @Override
    public void adReplacementLoaded(TTAdView adView) {
        this.adView = adView;
        if(listener != null) {
            listener.adReplacementLoaded(adView);
        }
    }
}
