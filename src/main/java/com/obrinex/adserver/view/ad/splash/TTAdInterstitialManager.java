package com.obrinex.adserver.view.ad.splash;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.obrinex.adserver.TTAdServerManager;
import com.obrinex.adserver.model.TTAdContentDTO;
import com.obrinex.adserver.view.ad.TTAdView;
import com.obrinex.ttadserver.R;

/**
 * Class that allows viewing interstial ad (blocking with dialog).
 * Most important methods : show and remove
 */
public class TTAdInterstitialManager {

    protected TTAdView adView;
    protected AlertDialog alertDialog;
    protected TTAdContentDTO contentDTO;
    private TTAdServerManager.TTAdSplashListener ttAdSplashListener;


    protected String spaceID;
    protected Context context;

    /**
     * Keeps the space ID and context; nothing is loaded until preloadAd runs.
     */
    public TTAdInterstitialManager(String spaceID, Context context) {
        this.spaceID = spaceID;
        this.context = context;
    }


    /**
     * Allows to preload an add (wrapped in a View)
     * @param listener
     */
    public void preloadAd(final TTAdServerManager.TTAdSplashListener listener) {
        this.ttAdSplashListener = listener;
        TTAdServerManager.getInstance().loadAd(this.spaceID, new TTAdServerManager.TTAdViewLoadedListener() {
            @Override
            public void loaded(TTAdView adView) {
                // Both fields are needed later: removeAd reads the display duration from
                // contentDTO.
                TTAdInterstitialManager.this.adView = adView;
                TTAdInterstitialManager.this.contentDTO = adView.getContent();
                listener.adCompletedPreloading(adView);
            }
        }, false);
    }

    /**
     * Shows previous preloaded ad
     * @return true if there was a preloaded ad, false if not
     */
    public Boolean showPreloadedAd() {
        // Also false after removeAd's timer has cleared adView, until another preload finishes.
        if (this.adView == null) {
            return false;
        }
        this.adView.executeAnimation(true);
        this.showAd(this.adView, this.ttAdSplashListener);
        return true;
    }

    /**
     * Allows to hide ad if it's already showing
     */
    public void hideAd() {
        if (this.alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Removes the ad after a certain amount of time = duration.
     * @param listener
     */
    private void removeAd(final TTAdServerManager.TTAdSplashListener listener) {
        // A Handler built without a Looper uses the calling thread's looper, so this must run on a
        // looper thread such as the main thread.
        Handler handler = new Handler();
        // Duration is in seconds and must be present. The fraction is dropped: 2.5 gives 2 × 1000
        // = 2000 ms.
        Float duration = contentDTO.getProperties().getDuration();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The listener gets the view first; clearing it afterwards makes showPreloadedAd
                // return false.
                listener.adCompletedDisplay(adView);
                adView = null;
            }
        }, duration.longValue() * 1000);
    }

    protected void showAd(TTAdView view, TTAdServerManager.TTAdSplashListener listener){
        this.alertDialog = this.showAlert(view, R.style.SplashTheme);
        view.executeAnimation(true);
        this.removeAd(listener);
    }

    /**
     * Shows dialog (blocking alert) that includes image.
     * @param view the image to show
     */
    protected AlertDialog showAlert(TTAdView view, int style){
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, style);
        LayoutInflater factory = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = factory.inflate(
                R.layout.ttad_splash_dialog, null);
        RelativeLayout frameLayout = (RelativeLayout) dialogLayout.findViewById(R.id.splash_framelayout);
        frameLayout.removeAllViews();

        // A view can have only one parent, and addView throws if the ad is still attached, for
        // example to an earlier dialog.
        if (view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
        frameLayout.addView(view);

        dialog.setView(frameLayout);
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        return alertDialog;
    }

}
