/*
 * Base frame for splash shield views. play is an empty hook that ShieldAnimationView overrides to
 * start its animation, so callers can hold any variant as a ShieldView and call play.
 */
package com.obrinex.ttsprts.app.view.component.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShieldView extends FrameLayout {

    public ShieldView(Context context) {
        super(context);
    }

    public ShieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShieldView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void play() {

    }
}
