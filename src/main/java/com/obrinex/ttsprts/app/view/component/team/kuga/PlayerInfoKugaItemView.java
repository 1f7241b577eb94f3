/*
 * A variant of PlayerInfoItemView that changes only how its title and detail are sized, coloured
 * and aligned, by overriding the setupSizes hook. All four constructors defer to the parent, which
 * owns the views used here.
 */
package com.obrinex.ttsprts.app.view.component.team.kuga;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrinex.ttsprts.app.view.component.team.player.PlayerInfoItemView;
import com.obrinex.ttsprts.core.util.TTColor;

public class PlayerInfoKugaItemView extends PlayerInfoItemView {

    public PlayerInfoKugaItemView(@NonNull Context context) {
        super(context);
    }

    public PlayerInfoKugaItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerInfoKugaItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlayerInfoKugaItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void setupSizes() {
        // The unit is given explicitly as dip, so these sizes are not scaled by the user's font
        // size setting, unlike the sp default of the one-argument setTextSize.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        detailTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        titleTextView.setTextColor(TTColor.textDark());
        detailTextView.setTextColor(TTColor.secondary());

        // Gravity.LEFT stays on the left even in right-to-left layouts, unlike Gravity.START.
        rootView.setGravity(Gravity.LEFT);

    }
}
