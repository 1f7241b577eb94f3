/*
 * Fills ESStepKugaNavigationView's title and animation fields from its inflated layout and clears
 * them on unbind; ButterKnife.bind(this, view) in the view's init uses it.
 */
package com.obrinex.ttsprts.app.view.component.esports;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.R;

public class ESStepKugaNavigationView_ViewBinding implements Unbinder
{
    private ESStepKugaNavigationView target;

    @UiThread
    public ESStepKugaNavigationView_ViewBinding(ESStepKugaNavigationView target)
    {
        // Uses the view itself as the place to search for both ids.
        this(target, target);
    }

    @UiThread
    public ESStepKugaNavigationView_ViewBinding(ESStepKugaNavigationView target, View source)
    {
        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ESStepKugaNavigationView target = this.target;
        // Clearing target first makes a second unbind throw rather than repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.animationView = null;
    }
}
