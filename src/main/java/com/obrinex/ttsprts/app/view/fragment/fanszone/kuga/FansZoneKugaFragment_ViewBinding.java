/*
 * Binds the fragment's containerView field to the LinearLayout with that id inside the given root,
 * failing through the binding utility if it is missing or of another type; unbind clears the field
 * again.
 */
package com.obrinex.ttsprts.app.view.fragment.fanszone.kuga;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class FansZoneKugaFragment_ViewBinding implements Unbinder {

    private FansZoneKugaFragment target;

    @UiThread
    public FansZoneKugaFragment_ViewBinding(FansZoneKugaFragment target, View source) {
        this.target = target;

        target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FansZoneKugaFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.containerView = null;
    }
}
