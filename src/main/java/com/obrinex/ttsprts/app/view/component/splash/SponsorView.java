/*
 * Base frame for splash sponsor views. Both play methods are empty hooks, so a caller can hold any
 * variant and call play. A listener is called back only if a subclass overrides play(listener).
 */
package com.obrinex.ttsprts.app.view.component.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.obrinex.ttsprts.core.util.TTAnimationListener;

public class SponsorView extends FrameLayout {

    public SponsorView(Context context) {
        super(context);
    }

    public SponsorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SponsorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SponsorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void play() {

    }

    public void play(TTAnimationListener listener) {

    }
}
