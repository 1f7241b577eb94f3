/*
 * Gives the tab bar a translucent theme: labels are hidden, icons sit 12 dp below the top of each
 * 50 dp item, and the bar is painted in the dark text colour at alpha 102.
 */
package com.obrinex.ttsprts.core.view.fragment.menu.tabbar;

import android.content.res.ColorStateList;

import androidx.core.graphics.ColorUtils;

import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;

public class TTCTabBarMenuTranslucentFragment extends TTCTabBarMenuFragment {

    public void setupStyle() {
        backgroundTabView.setBackgroundColor(TTColor.secondary());
    }

    public void setupBottomNavigationStyle(){
        bottomNavigationView.enableAnimation(false);
        bottomNavigationView.enableItemShiftingMode(false);
        bottomNavigationView.enableShiftingMode(false);
        bottomNavigationView.setTextVisibility(false);
        bottomNavigationView.setIconSize(24, 24);
        bottomNavigationView.setIconsMarginTop(TTDimensionsUtil.dpToPx(12));
        bottomNavigationView.setItemHeight(TTDimensionsUtil.dpToPx(50));
        // setAlphaComponent replaces only the alpha byte and keeps the RGB, and 102 of 255 is 40%
        // opacity.
        bottomNavigationView.setBackgroundColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 102));
    }

    public ColorStateList getThemeColorStateList() {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };

        // Selected and pressed icons use the light text colour at full strength, and every other
        // item uses the same colour at 40% alpha (102 of 255).
        int[] colors = new int[]{
                TTColor.textLight(),
                TTColor.textLight(),
                ColorUtils.setAlphaComponent(TTColor.textLight(), 102)
        };

        return new ColorStateList(states, colors);
    }
}
