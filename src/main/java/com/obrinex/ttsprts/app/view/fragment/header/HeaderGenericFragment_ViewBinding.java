/*
 * Binds the header's container, pager, circle indicator and footer fields to their ids in the
 * given root; the pager and indicator lookups also check the view's type, while the container and
 * footer are taken as plain views. Each lookup fails through the binding utility when the id is
 * missing.
 */
package com.obrinex.ttsprts.app.view.fragment.header;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.view.component.ClickableViewPager;

import me.relex.circleindicator.CircleIndicator;

public class HeaderGenericFragment_ViewBinding implements Unbinder {

    private HeaderGenericFragment target;

    @UiThread
    public HeaderGenericFragment_ViewBinding(HeaderGenericFragment target, View source) {
        this.target = target;

        target.superContainerView = Utils.findRequiredView(source, R.id.superContainerView, "field 'superContainerView'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ClickableViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'indicator'", CircleIndicator.class);
        target.footerView = Utils.findRequiredView(source, R.id.footerView, "field 'footerView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HeaderGenericFragment target = this.target;
        // unbind clears all four fields and the target, so calling it a second time throws an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.superContainerView = null;
        target.viewPager = null;
        target.indicator = null;
        target.footerView = null;
    }
}
