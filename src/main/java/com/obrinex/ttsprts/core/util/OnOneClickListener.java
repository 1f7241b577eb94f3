package com.obrinex.ttsprts.core.util;

import android.view.View;

/**
 * Passes on the first click only; later clicks are dropped until enableClick is called.
 */
public abstract class OnOneClickListener implements View.OnClickListener {

    private boolean enabled = true;

    public abstract void onOneClick(View v);

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            onOneClick(v);
        }
    }

    public void enableClick() {
        enabled = true;
    }
}
