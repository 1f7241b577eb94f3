/*
 * Adds the background image lookup to the base binding: the parent constructor binds the shared
 * views first, then this class binds backgroundImageView. unbind clears that field before the
 * parent clears the rest.
 */
package com.obrinex.ttsprts.app.view.fragment.news;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class NewsKugaFragment_ViewBinding extends NewsGenericFragment_ViewBinding {
    private NewsKugaFragment target;

    public NewsKugaFragment_ViewBinding(NewsKugaFragment target, View source) {
        super(target, source);
        this.target = target;
        target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewsKugaFragment target = this.target;
        // Like the base class, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backgroundImageView = null;
        super.unbind();
    }
}
