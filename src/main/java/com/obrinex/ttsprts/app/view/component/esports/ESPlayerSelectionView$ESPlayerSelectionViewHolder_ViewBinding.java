/*
 * Connects an ESPlayerSelectionViewHolder's four view fields to views in its row layout and clears
 * them again on unbind. ButterKnife.bind(holder, itemView), called in the holder's constructor,
 * finds this class from the holder's class name, so the fields are set before that constructor
 * goes on to use them.
 */
package com.obrinex.ttsprts.app.view.component.esports;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class ESPlayerSelectionView$ESPlayerSelectionViewHolder_ViewBinding implements Unbinder
{
    private ESPlayerSelectionView.ESPlayerSelectionViewHolder target;

    @UiThread
    public ESPlayerSelectionView$ESPlayerSelectionViewHolder_ViewBinding(ESPlayerSelectionView.ESPlayerSelectionViewHolder target, View source)
    {
        this.target = target;

        // Each lookup throws, with the quoted field text in its message, if source has no view
        // with that id or the view has another type.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.selectButton = Utils.findRequiredViewAsType(source, R.id.selectButton, "field 'selectButton'", PlayerAddButton.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'subtitleTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ESPlayerSelectionView.ESPlayerSelectionViewHolder target = this.target;
        // Clearing target first makes a second unbind throw instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.selectButton = null;
        target.titleTextView = null;
        target.subtitleTextView = null;
    }
}
