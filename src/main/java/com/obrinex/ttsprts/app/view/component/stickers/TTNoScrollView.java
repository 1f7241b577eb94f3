/*
 * A HorizontalScrollView that never handles touch itself, so it moves only when code sets its
 * scroll position, as TTAnimatedImageView's animators do.
 */
package com.obrinex.ttsprts.app.view.component.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class TTNoScrollView extends HorizontalScrollView {

    public TTNoScrollView(Context context) {
        super(context);
        setSmoothScrollingEnabled(true);
    }

    public TTNoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSmoothScrollingEnabled(true);
    }

    public TTNoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSmoothScrollingEnabled(true);
    }

    public TTNoScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setSmoothScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false declines every touch event, so the user can't drag it.
        return false;
    }

}
