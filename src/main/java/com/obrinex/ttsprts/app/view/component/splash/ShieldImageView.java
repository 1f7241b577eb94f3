/*
 * Shield variant that shows a still image instead of an animation: each constructor adds one
 * ImageView that fills the frame. play is inherited from ShieldView, where it does nothing, and no
 * image source is set in this class.
 */
package com.obrinex.ttsprts.app.view.component.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShieldImageView extends ShieldView {

    private ImageView imageView;

    public ShieldImageView(Context context) {
        super(context);
        init();
    }

    public ShieldImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShieldImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ShieldImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        imageView = new ImageView(getContext());
        // MATCH_PARENT on both axes makes the image fill the whole frame.
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(imageView);
    }
}
