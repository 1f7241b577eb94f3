/*
 * A PlayerInfoItemView with a larger detail line, 24 dp instead of 16. It only overrides the size
 * hook that the parent calls from init, and that override also pulls the detail up by 4 dp.
 */
package com.obrinex.ttsprts.app.view.component.team.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.obrinex.ttsprts.core.util.TTDimensionsUtil;

public class PlayerStatBigView extends PlayerInfoItemView {

    public PlayerStatBigView(Context context) {
        super(context);
    }

    public PlayerStatBigView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerStatBigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlayerStatBigView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }



    @Override
    protected void setupSizes(){
        this.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        this.detailTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        // The negative 4 dp top margin offsets the taller text, matching the card counts in
        // PlayerCardView.
        setMargins(this.detailTextView, 0, -TTDimensionsUtil.dpToPx(4), 0, 0);
    }

    /**
     * Applies the margins only when the layout params support them, then requests a new layout;
     * other views are left as they are.
     */
    public static void setMargins (View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams p = (MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }
}
