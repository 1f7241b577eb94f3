/*
 * Keeps the Corbat rows and layout but replaces the flat primary-colour background. It uses the
 * navbar_background drawable, with its "background" layer tinted in the secondary colour.
 */
package com.obrinex.ttsprts.app.view.fragment.match.playByPlay;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;

public class PlayByPlayBuptulaFragment extends PlayByPlayCorbatFragment {
    @Override
    protected void setupStyle() {
        backgroundImageView.setImageDrawable(null);
        // The casts below need this drawable to be a LayerDrawable whose "background" layer is a
        // GradientDrawable; otherwise they throw.
        backgroundImageView.setBackground(this.getContext().getResources().getDrawable(R.drawable.navbar_background));

        ((GradientDrawable)((LayerDrawable)backgroundImageView.getBackground()).findDrawableByLayerId(R.id.background)).setColor(TTColor.secondary());
    }
}
