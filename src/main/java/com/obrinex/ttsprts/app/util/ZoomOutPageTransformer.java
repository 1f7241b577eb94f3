/*
 * Transforms ViewPager pages while scrolling: built with adding set to true, it scales them down,
 * pulls them toward the centre and fades them; otherwise it leaves them at full size and opacity
 * inside the visible range.
 */
package com.obrinex.ttsprts.app.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    /**
     * Static, so each construction sets the scale for every instance: 0.85 when adding, 1
     * otherwise.
     */
    private static float MIN_SCALE = 1f;
    private static final float MIN_ALPHA = 0.7f;

    public ZoomOutPageTransformer(boolean adding) {
        if (adding) {
            MIN_SCALE = 0.85f;
        } else {
            MIN_SCALE = 1f;
        }
    }

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        // With a scale of 0.85, xl is 0.075 of the width and yl is 0.075 of the height; pages
        // outside [-1,1] are shifted by xl minus half of yl.
        float yl = ((1-MIN_SCALE)* pageHeight/2);
        float xl = ((1-MIN_SCALE)* pageWidth/2);

        view.setScaleX(MIN_SCALE);
        view.setScaleY(MIN_SCALE);

        if (position < -1) { // [-Infinity,-1) // This page is way off-screen to the left.
            view.setTranslationX(xl - yl/2);
        } else if (position <= 1) { // [-1,1] // Modify the default slide transition to shrink the page as well
            // At position 0.1 with scale 0.85, the factor is max(0.85, 0.9) = 0.9, so hMargin is
            // 0.05 of the width.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vMargin = pageHeight * (1 - scaleFactor) / 2;
            float hMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                view.setTranslationX(hMargin - vMargin / 2);
            } else {
                view.setTranslationX(-hMargin + vMargin / 2);
            }
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            // Alpha runs from 0.7 at the minimum scale to 1 at full size: a factor of 0.9 gives
            // 0.7 + 0.05 / 0.15 * 0.3 = 0.8. With scale 1 the division by zero is skipped and
            // alpha is 1.
            view.setAlpha(MIN_SCALE >= 1f ? 1f : MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) /
                            (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(MIN_ALPHA);
            view.setTranslationX(-xl + yl/2);
        }
    }
}
