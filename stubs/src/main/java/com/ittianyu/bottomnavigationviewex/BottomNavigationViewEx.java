// Stand-in for BottomNavigationViewEx (com.ittianyu:BottomNavigationViewEx, not served), minimal:
// only what the core's tab bar calls (to be replaced by the full stand-in).
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx enableAnimation(boolean enable) {
        return this;
    }

    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        return this;
    }

    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        return this;
    }

    public BottomNavigationViewEx setTextVisibility(boolean visibility) {
        return this;
    }

    public BottomNavigationViewEx setIconSize(float width, float height) {
        return this;
    }

    public BottomNavigationViewEx setIconsMarginTop(int marginTop) {
        return this;
    }

    public BottomNavigationViewEx setItemHeight(int height) {
        return this;
    }

    public BottomNavigationViewEx setTextSize(float sp) {
        return this;
    }

    /**
     * Selecting the n-th item shows the n-th page, and a page change checks its item.
     */
    public BottomNavigationViewEx setupWithViewPager(final ViewPager viewPager, final boolean smoothScroll) {
        setOnNavigationItemSelectedListener(item -> {
            for (int i = 0; i < getMenu().size(); i++) {
                if (getMenu().getItem(i) == item) {
                    viewPager.setCurrentItem(i, smoothScroll);
                }
            }
            return true;
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < getMenu().size()) {
                    getMenu().getItem(position).setChecked(true);
                }
            }
        });
        return this;
    }
}
