/*
 * Binds ESOnBoardingKugaFragment's eight view fields to views found by id under the given root,
 * and nulls them on unbind.
 */
package com.obrinex.ttsprts.app.view.fragment.login.onboarding.esports;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class ESOnBoardingKugaFragment_ViewBinding implements Unbinder {
    private ESOnBoardingKugaFragment target;

    /**
     * Each lookup throws if the id is missing from the layout or, for the typed lookups, has the
     * wrong view type.
     */
    public ESOnBoardingKugaFragment_ViewBinding(ESOnBoardingKugaFragment target, View source) {
        this.target = target;

        target.shieldContainerView = Utils.findRequiredViewAsType(source, R.id.shieldContainerView, "field 'shieldContainerView'", FrameLayout.class);
        target.backgroundContainerView = Utils.findRequiredViewAsType(source, R.id.backgroundContainerView, "field 'backgroundContainerView'", FrameLayout.class);
        // Uses the untyped lookup because the field is a plain View, so any view type is accepted
        // for this id.
        target.containerView = Utils.findRequiredView(source, R.id.containerView, "field 'containerView'");
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", TextView.class);
        target.startButton = Utils.findRequiredViewAsType(source, R.id.startButton, "field 'startButton'", Button.class);
        target.loginButton = Utils.findRequiredViewAsType(source, R.id.loginButton, "field 'loginButton'", Button.class);
        target.shieldView = Utils.findRequiredViewAsType(source, R.id.shieldView, "field 'shieldView'", ImageView.class);
    }

    @Override
    public void unbind() {
        ESOnBoardingKugaFragment target = this.target;
        // Clearing the target before nulling the fields makes a second unbind throw instead of
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once unbound, the fragment's view fields are null, so its code must not touch them after
        // its view is destroyed.
        target.shieldContainerView = null;
        target.backgroundContainerView = null;
        target.containerView = null;
        target.titleTextView = null;
        target.messageTextView = null;
        target.startButton = null;
        target.loginButton = null;
        target.shieldView = null;
    }
}
