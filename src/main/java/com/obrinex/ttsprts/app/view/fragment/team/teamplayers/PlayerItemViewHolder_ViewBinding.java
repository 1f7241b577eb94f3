/*
 * Looks up each bound view of a player row by id, stores it in the holder's fields and clears
 * those fields again on unbind. Each lookup is a required one, so a missing view or one of the
 * wrong type fails with an exception during construction.
 */
package com.obrinex.ttsprts.app.view.fragment.team.teamplayers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class PlayerItemViewHolder_ViewBinding implements Unbinder {
    private PlayerItemViewHolder target;

    /**
     * The ES subclass binding calls this constructor before it looks up its extra view, so these
     * fields are filled first.
     */
    public PlayerItemViewHolder_ViewBinding(PlayerItemViewHolder target, View source) {
        this.target = target;

        target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageView'", ImageView.class);
        target.playerImageView = Utils.findRequiredViewAsType(source, R.id.playerImageView, "field 'playerImageView'", ImageView.class);
        target.hashTextView = Utils.findRequiredViewAsType(source, R.id.hashTextView, "field 'hashTextView'", TextView.class);
        target.numberTextView = Utils.findRequiredViewAsType(source, R.id.numberTextView, "field 'numberTextView'", TextView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
        target.lastNameTextView = Utils.findRequiredViewAsType(source, R.id.lastNameTextView, "field 'lastNameTextView'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
        target.imageSuperContainer = Utils.findRequiredViewAsType(source, R.id.imageSuperContainer, "field 'imageSuperContainer'", ConstraintLayout.class);
    }

    /**
     * The ES subclass binding clears its own field and then calls this method last.
     */
    @Override
    public void unbind() {
        PlayerItemViewHolder target = this.target;
        // Unbind works once per binding: the target is cleared before the fields, so any later
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backgroundImageView = null;
        target.playerImageView = null;
        target.hashTextView = null;
        target.numberTextView = null;
        target.nameTextView = null;
        target.lastNameTextView = null;
        target.cardView = null;
        target.imageSuperContainer = null;
    }
}
