/*
 * Shield variant that uses the splash_stop asset, starts its animation as soon as it is built, and
 * ignores later play calls. The superclass init asks getAnimationName for the asset and then calls
 * onLoad, so both overrides take effect during construction.
 */
package com.obrinex.ttsprts.app.view.component.splash;

import android.content.Context;
import android.util.AttributeSet;

public class ShieldStaticView extends ShieldAnimationView {

    public ShieldStaticView(Context context) {
        super(context);
    }

    public ShieldStaticView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShieldStaticView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShieldStaticView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        animationView.playAnimation();
    }

    @Override
    protected String getAnimationName() {
        return "animations/splash_stop.json";
    }

    @Override
    public void play() {

    }
}
