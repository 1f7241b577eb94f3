package com.obrinex.ttsprts.app.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Cover-flow pages: the centred page at full size, its neighbours shrunk by scale (0.15 = 15 %),
 * drawn pagerMargin pixels closer to the centre and spaceValue pixels further apart, and turned by
 * rotationY degrees about the vertical axis. A value of 0 leaves that effect out.
 */
public class CoverTransformer implements ViewPager.PageTransformer {

    private final float scale;
    private final float pagerMargin;
    private final float spaceValue;
    private final float rotationY;

    public CoverTransformer(float scale, float pagerMargin, float spaceValue, float rotationY) {
        this.scale = scale;
        this.pagerMargin = pagerMargin;
        this.spaceValue = spaceValue;
        this.rotationY = rotationY;
    }

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the centred page, -1 / 1 for the pages beside it.
        float offset = Math.max(-1f, Math.min(1f, position));
        if (scale != 0f) {
            float size = 1f - scale * Math.abs(offset);
            page.setScaleX(size);
            page.setScaleY(size);
        }
        if (pagerMargin != 0f || spaceValue != 0f) {
            page.setTranslationX((spaceValue - pagerMargin) * position);
        }
        if (rotationY != 0f) {
            page.setRotationY(-rotationY * offset);
        }
    }
}
