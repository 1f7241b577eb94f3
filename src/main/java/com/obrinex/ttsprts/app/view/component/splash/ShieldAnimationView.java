/*
 * Shield view that plays a Lottie animation from the app's assets. Each constructor calls init,
 * which picks the asset through getAnimationName, adds a full-size LottieAnimationView and then
 * calls the onLoad hook; play starts the animation. Subclasses change the asset and the startup
 * behaviour by overriding getAnimationName and onLoad.
 */
package com.obrinex.ttsprts.app.view.component.splash;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class ShieldAnimationView extends ShieldView {

    protected LottieAnimationView animationView;

    public ShieldAnimationView(Context context) {
        super(context);
        init();
    }

    public ShieldAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShieldAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ShieldAnimationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Returns the splash_logo_sd.json asset only below Android M (API 23), and only when that file
     * is listed in the animations asset folder. In every other case it returns splash_logo.json,
     * including when listing throws and animationFiles stays null.
     */
    protected String getAnimationName() {
        AssetManager mngr = getContext().getAssets();
        List<String> animationFiles = null;
        try {
            animationFiles = Arrays.asList(mngr.list("animations"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M && animationFiles != null && animationFiles.contains("splash_logo_sd.json") ? "animations/splash_logo_sd.json" : "animations/splash_logo.json";

    }

    private void init() {
        animationView = new LottieAnimationView(getContext());
        String animationName = getAnimationName();
        // Images referenced by the animation are loaded from the same animations asset folder.
        animationView.setImageAssetsFolder("animations");
        animationView.setAnimation(animationName);
        animationView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        animationView.enableMergePathsForKitKatAndAbove(true);
        addView(animationView);
        onLoad();
    }

    @Override
    public void play() {
        animationView.playAnimation();
    }

    protected void onLoad() {

    }
}
