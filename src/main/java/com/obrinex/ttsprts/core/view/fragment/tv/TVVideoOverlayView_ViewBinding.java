/*
 * Looks up the overlay's two views by ID in a source view and assigns them to its fields; unbind
 * clears them and may run only once.
 */
package com.obrinex.ttsprts.core.view.fragment.tv;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.core.R;

public class TVVideoOverlayView_ViewBinding implements Unbinder {
    private TVVideoOverlayView target;

    @UiThread
    public TVVideoOverlayView_ViewBinding(TVVideoOverlayView target) {
        // Uses the overlay itself as the source, since init inflates the layout into the overlay.
        this(target, target);
    }

    @UiThread
    public TVVideoOverlayView_ViewBinding(TVVideoOverlayView target, View source) {
        this.target = target;

        // Throws, naming the field, if the ID is missing or the view is of another type.
        target.thumbnailImageView = Utils.findRequiredViewAsType(source, R.id.thumbnailImageView, "field 'thumbnailImageView'", ImageView.class);
        target.playOrPauseButton = Utils.findRequiredViewAsType(source, R.id.playOrPauseButton, "field 'playOrPauseButton'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TVVideoOverlayView target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumbnailImageView = null;
        target.playOrPauseButton = null;
    }
}
