/*
 * Binds the nine views of the full formations view by id when constructed, and nulls each of them
 * on unbind. The binding fails if the layout lacks any required id.
 */
package com.obrinex.ttsprts.app.view.component.match.formation.full;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.match.field.FieldView;
import com.obrinex.ttsprts.app.view.component.match.formation.selector.TeamSelectorView;

public class FormationsFullView_ViewBinding implements Unbinder {
    private FormationsFullView target;

    public FormationsFullView_ViewBinding(FormationsFullView target) {
        // Passes the target as its own source, so every id is looked up inside the target's view
        // tree.
        this(target, target);
    }

    public FormationsFullView_ViewBinding(FormationsFullView target, View source) {
        this.target = target;

        // The typed lookup casts each found view to the field's declared type, so a layout view of
        // another class fails at bind time.
        target.homeFieldView = Utils.findRequiredViewAsType(source, R.id.homeFieldView, "field 'homeFieldView'", FieldView.class);
        target.awayFieldView = Utils.findRequiredViewAsType(source, R.id.awayFieldView, "field 'awayFieldView'", FieldView.class);
        target.homeBenchView = Utils.findRequiredViewAsType(source, R.id.homeBenchView, "field 'homeBenchView'", FieldView.class);
        target.awayBenchView = Utils.findRequiredViewAsType(source, R.id.awayBenchView, "field 'awayBenchView'", FieldView.class);
        target.homeTitleTextView = Utils.findRequiredViewAsType(source, R.id.homeTitleTextView, "field 'homeTitleTextView'", TextView.class);
        target.awayTitleTextView = Utils.findRequiredViewAsType(source, R.id.awayTitleTextView, "field 'awayTitleTextView'", TextView.class);
        target.teamSelectorView = Utils.findRequiredViewAsType(source, R.id.teamSelectorView, "field 'teamSelectorView'", TeamSelectorView.class);
        // The two containers are plain View fields, so the untyped lookup is enough and no cast is
        // needed.
        target.homeContainer = Utils.findRequiredView(source, R.id.homeContainer, "field 'homeContainer'");
        target.awayContainer = Utils.findRequiredView(source, R.id.awayContainer, "field 'awayContainer'");
    }

    @Override
    public void unbind() {
        FormationsFullView target = this.target;
        // Throws on a second unbind, because the first one cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field drops the references this helper assigned, including the
        // selector and both containers.
        target.homeFieldView = null;
        target.awayFieldView = null;
        target.homeBenchView = null;
        target.awayBenchView = null;
        target.homeTitleTextView = null;
        target.awayTitleTextView = null;
        target.teamSelectorView = null;
        target.homeContainer = null;
        target.awayContainer = null;
    }
}
