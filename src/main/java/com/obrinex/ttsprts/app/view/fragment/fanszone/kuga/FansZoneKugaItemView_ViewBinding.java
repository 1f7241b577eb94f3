/*
 * Binds the item view's four view fields to their ids in the given root, each lookup failing
 * through the binding utility if the view is missing or has another type, and unbind sets all four
 * fields back to null.
 */
package com.obrinex.ttsprts.app.view.fragment.fanszone.kuga;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.R;

public class FansZoneKugaItemView_ViewBinding implements Unbinder {

    private FansZoneKugaItemView target;

    /**
     * Uses the view itself as the root to search; inflate with a parent returns that parent, so
     * the bind call in init searches this same view.
     */
    @UiThread
    public FansZoneKugaItemView_ViewBinding(FansZoneKugaItemView target) {
        this(target, target);
    }

    @UiThread
    public FansZoneKugaItemView_ViewBinding(FansZoneKugaItemView target, View source) {
        this.target = target;

        target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageView'", ImageView.class);
        target.iconAnimationView = Utils.findRequiredViewAsType(source, R.id.iconAnimationView, "field 'iconAnimationView'", LottieAnimationView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.arrowButton = Utils.findRequiredViewAsType(source, R.id.arrowButton, "field 'arrowButton'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FansZoneKugaItemView target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.backgroundImageView = null;
        target.iconAnimationView = null;
        target.titleTextView = null;
        target.arrowButton = null;
    }
}
