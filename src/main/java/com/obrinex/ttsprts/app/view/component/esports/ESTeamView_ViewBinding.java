/*
 * Fills ESTeamView's five view fields from its inflated layout and clears them on unbind; the
 * view's init runs it through ButterKnife.bind(this, view).
 */
package com.obrinex.ttsprts.app.view.component.esports;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class ESTeamView_ViewBinding implements Unbinder
{
    private ESTeamView target;

    @UiThread
    public ESTeamView_ViewBinding(ESTeamView target)
    {
        // Searches the view itself for the ids.
        this(target, target);
    }

    @UiThread
    public ESTeamView_ViewBinding(ESTeamView target, View source)
    {
        this.target = target;

        target.titleTextVew = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextVew'", TextView.class);
        // lineView is a plain View, so the untyped lookup is enough and no type check applies.
        target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
        // Both player rows are ESPlayerSelectionView instances declared in the layout under these
        // ids.
        target.squadView = Utils.findRequiredViewAsType(source, R.id.squadView, "field 'squadView'", ESPlayerSelectionView.class);
        target.staffView = Utils.findRequiredViewAsType(source, R.id.staffView, "field 'staffView'", ESPlayerSelectionView.class);
        target.selectAllButton = Utils.findRequiredViewAsType(source, R.id.selectAllButton, "field 'selectAllButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ESTeamView target = this.target;
        // Clearing target first makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextVew = null;
        target.lineView = null;
        target.squadView = null;
        target.staffView = null;
        target.selectAllButton = null;
    }
}
