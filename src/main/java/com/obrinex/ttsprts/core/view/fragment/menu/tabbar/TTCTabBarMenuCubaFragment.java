/*
 * Applies the same three styling hooks as the other tab bar themes, differing only in colours: the
 * bottom bar sits on the primary colour, and unselected items use a variant of the secondary
 * colour rather than a dark text colour.
 */
package com.obrinex.ttsprts.core.view.fragment.menu.tabbar;

import android.content.res.ColorStateList;

import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;

public class TTCTabBarMenuCubaFragment extends TTCTabBarMenuFragment {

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
        bottomNavigationView.setBackgroundColor(TTColor.primary());
    }

    public ColorStateList getThemeColorStateList() {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };

        // Entries pair by index with the states above, so checked and pressed items share one
        // colour and any other item takes the last one.
        int[] colors = new int[]{
                TTColor.secondary(),
                TTColor.secondary(),
            TTColor.secondary(0.3)
        };

        return new ColorStateList(states, colors);
    }
}
