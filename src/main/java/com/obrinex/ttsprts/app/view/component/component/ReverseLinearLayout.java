/*
 * Lays out children in normal LinearLayout order but draws them in reverse, so where children
 * overlap, the first one ends up on top.
 */
package com.obrinex.ttsprts.app.view.component.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ReverseLinearLayout extends LinearLayout {

    public ReverseLinearLayout(Context context) {
        super(context);
        // The framework calls getChildDrawingOrder only when this flag is set, so each constructor
        // sets it.
        setChildrenDrawingOrderEnabled(true);
    }

    public ReverseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    public ReverseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setChildrenDrawingOrderEnabled(true);
    }

    public ReverseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // Maps each drawing step to a child index counted backwards: with 3 children, steps 0, 1
        // and 2 draw children 2, 1 and 0.
        return childCount - drawingPosition - 1;
    }
}
