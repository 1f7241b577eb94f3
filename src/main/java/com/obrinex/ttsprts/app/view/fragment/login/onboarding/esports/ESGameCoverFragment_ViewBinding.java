/*
 * Binds ESGameCoverFragment's six view fields to views found by id under the given root, and
 * clears them again on unbind.
 */
package com.obrinex.ttsprts.app.view.fragment.login.onboarding.esports;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.esports.AddButton;

public class ESGameCoverFragment_ViewBinding implements Unbinder {
    private ESGameCoverFragment target;

    /**
     * Each lookup fails with an exception if the layout lacks the id or the view has another type,
     * so the layout must contain all six views.
     */
    public ESGameCoverFragment_ViewBinding(ESGameCoverFragment target, View source) {
        this.target = target;

        target.logoImageView = Utils.findRequiredViewAsType(source, R.id.logoImageView, "field 'logoImageView'", ImageView.class);
        target.characterImageView = Utils.findRequiredViewAsType(source, R.id.characterImageView, "field 'characterImageView'", ImageView.class);
        target.videoContainerCardView = Utils.findRequiredViewAsType(source, R.id.videoContainerCardView, "field 'videoContainerCardView'", CardView.class);
        target.videoImageView = Utils.findRequiredViewAsType(source, R.id.videoImageView, "field 'videoImageView'", ImageView.class);
        target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", PlayerView.class);
        target.addButton = Utils.findRequiredViewAsType(source, R.id.addButton, "field 'addButton'", AddButton.class);
    }

    @Override
    public void unbind() {
        ESGameCoverFragment target = this.target;
        // The target is cleared first, so a second unbind call sees null and throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so fragment code must not touch them
        // once its view is unbound.
        target.logoImageView = null;
        target.characterImageView = null;
        target.videoContainerCardView = null;
        target.videoImageView = null;
        target.playerView = null;
        target.addButton = null;
    }
}
