/*
 * Supplies the theme for the tab bar menu by filling the three hooks the base menu fragment calls
 * at the end of onLoadView: the colour of the tab strip background, a fixed bottom navigation bar
 * without animation that shows its labels, and one colour list used for both icon tint and label
 * text.
 */
package com.obrinex.ttsprts.core.view.fragment.menu.tabbar;

import android.content.res.ColorStateList;

import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;

public class TTCTabBarMenuCorbatFragment extends TTCTabBarMenuFragment {

    public void setupStyle() {
        backgroundTabView.setBackgroundColor(TTColor.secondary());
    }

    public void setupBottomNavigationStyle(){
        bottomNavigationView.enableAnimation(false);
        bottomNavigationView.enableItemShiftingMode(false);
        bottomNavigationView.enableShiftingMode(false);
        bottomNavigationView.setTextVisibility(true);
        bottomNavigationView.setIconSize(24, 24);
        bottomNavigationView.setIconsMarginTop(TTDimensionsUtil.dpToPx(4));
        bottomNavigationView.setItemHeight(TTDimensionsUtil.dpToPx(50));
        bottomNavigationView.setBackgroundColor(TTColor.textLight());
    }

    public ColorStateList getThemeColorStateList() {
        // ColorStateList uses the first entry whose states all match, so checked and pressed must
        // come before the empty array, which matches any state and acts as the default.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };

        int[] colors = new int[]{
                TTColor.secondary(),
                TTColor.secondary(),
                TTColor.textDark(0.2)
        };

        return new ColorStateList(states, colors);
    }
}
