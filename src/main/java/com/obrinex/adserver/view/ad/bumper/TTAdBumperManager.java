/*
 * Shows a full-screen ad dialog, the bumper, before launching an activity, at a set frequency of
 * pushes. loadNewAd asks TTAdServerManager for the ad of spaceID, and the listener stores its view
 * and content and sets isLoaded. startActivity records the target intent, then either shows the
 * dialog or launches the intent at once. While the dialog is up, isBumperPending makes further
 * startActivity calls return without doing anything. After the ad's duration a Handler launches
 * the intent and hides the dialog. It also clears isLoaded, so loadNewAd must run again before
 * another bumper can appear.
 */
package com.obrinex.adserver.view.ad.bumper;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.obrinex.adserver.TTAdServerManager;
import com.obrinex.adserver.model.TTAdContentDTO;
import com.obrinex.adserver.view.ad.TTAdView;
import com.obrinex.adserver.view.ad.splash.TTAdInterstitialManager;
import com.obrinex.ttadserver.R;

import java.io.File;

public class TTAdBumperManager extends TTAdInterstitialManager {

    public final static String BUMPER_TARGET_INTENT = "bumperTargetIntent";

    private Boolean isLoaded = false;

    private Fragment targetFragment;
    private Intent targetIntent;

    private Integer frequency = 1;
    /**
     * Counts pushes since the last bumper and is compared with frequency in shouldDisplayBumper.
     */
    private Integer pushCountWithoutAds = frequency;
    private Boolean isFirstPush = true;
    private Boolean isBumperPending = false;

    public TTAdBumperManager(String spaceID, Context context) {
        super(spaceID, context);
    }

    /**
     * Any frequency below 1 becomes 0, which turns bumpers off for good; a null frequency throws
     * on unboxing.
     */
    public TTAdBumperManager(String spaceID, Context context, Integer frequency){
        super(spaceID, context);
        if(frequency < 1) {
            this.frequency = 0;
            return;
        } else {
            this.frequency = frequency;
        }
    }

    public void loadNewAd(){
        loadAd();
    }

    public void setTargetFragment(Fragment targetFragment) {
        this.targetFragment = targetFragment;
    }

    public void setTargetIntent(Intent targetIntent) {
        this.targetIntent = targetIntent;
    }

    private void loadAd(){
        TTAdServerManager.getInstance().loadAd(this.spaceID, new TTAdServerManager.TTAdViewLoadedListener() {
            @Override
            public void loaded(TTAdView tTAdView) {
                isLoaded = true;
                contentDTO = tTAdView.getContent();
                adView = tTAdView;
            }
        }, true);
    }

    /*
    * Muestra el bumper antes de lanzar el intent si corresponde;
    * si no, lanza el intent directamente.
    * */
    public void startActivity(Intent intent) {
        // While a bumper is on screen the call is dropped, so the intent that the pending launch
        // will start is not replaced.
        if(isBumperPending) {
            return;
        }
        this.targetIntent = intent;
        // shouldDisplayBumper changes state, and the && makes it run only when an ad is loaded, so
        // pushes before loading don't use up the first-push bumper.
        if(isLoaded && shouldDisplayBumper()){
            showAd(this.adView);
        } else {
            // Passing isLoaded means pushes count toward the frequency only while an ad is ready.
            startActivityAndCount(isLoaded);
        }
    }

    /**
     * The first loaded push always shows, then every frequency-th push does: with frequency 3 the
     * counts go 1, 2, 3, and on 3 it resets to 1 and shows. Bumper pushes are not counted.
     */
    private Boolean shouldDisplayBumper() {
        if(frequency == 0) {
            return false;
        } else if(isFirstPush) {
            isFirstPush = false;
            return true;
        } else if(frequency.equals(1)){
            return true;
        } else if(pushCountWithoutAds.equals(this.frequency)) {
            pushCountWithoutAds = 1;
            return true;
        } else {
            return false;
        }
    }

    private void startActivityAndCount(Boolean countPush) {
        this.context.startActivity(targetIntent);

        // The slide transition is applied only when the context is an Activity.
        if(this.context instanceof Activity) {
            ((Activity) this.context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
        if(countPush) {
            pushCountWithoutAds = pushCountWithoutAds + 1;
        }
    }

    /**
     * The Handler uses the calling thread's Looper, so this must run on a thread that has one,
     * such as the main thread.
     */
    private void removeAd(AlertDialog dialog) {
        final Handler handler = new Handler();
        Float adTime = contentDTO.getProperties().getDuration();
        // The duration is in seconds, so 2.7 gives 2700 ms.
        Long adTimeL = (long) (adTime * 1000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The ad is marked used, so the next startActivity launches directly until
                // loadNewAd has loaded another.
                isLoaded = false;
                isBumperPending = false;
                context.startActivity(targetIntent);
                if(context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                hideAd();
            }
        }, adTimeL);
    }

    protected void showAd(TTAdView tTAdView) {
        // The flag is set before the dialog is built, so calls made during the display are
        // ignored.
        isBumperPending = true;
        alertDialog = showAlert(tTAdView, R.style.BumperTheme);

        removeAd(alertDialog);
    }

    @Override
    protected AlertDialog showAlert(TTAdView tTAdView, int animations) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, animations);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.ttad_splash_dialog, null);

        TTAdContentDTO content = tTAdView.getContent();

        RelativeLayout container = (RelativeLayout) view.findViewById(R.id.splash_framelayout);
        container.removeAllViews();
        // A view can have only one parent, so the ad view is removed from the old one; addView
        // would otherwise throw IllegalStateException.
        if(tTAdView.getParent() != null){
            ((ViewGroup) tTAdView.getParent()).removeView(tTAdView);
        }

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // For example, localPath "/data/ad" with startFrame "f.png" gives "/data/ad/images/f.png".
        File file = new File(content.getPath().getLocalPath() + "/images/" + content.getProperties().getStartFrame());

        // Color.parseColor throws IllegalArgumentException if the colour string can't be parsed.
        container.setBackgroundColor(Color.parseColor(content.getProperties().getBackgroundColor()));

        Glide.with(context).load(file).into(imageView);
        // The image is added before the ad view, so the ad view draws above it.
        container.addView(imageView);

        container.addView(tTAdView);

        tTAdView.executeAnimation(true);

        dialogBuilder.setView(container);
        AlertDialog dialog = dialogBuilder.create();

        // The same style resource is used both as the dialog theme and as the window animation
        // style.
        dialog.getWindow().getAttributes().windowAnimations = animations;
        dialog.show();


        return dialog;
    }

}
