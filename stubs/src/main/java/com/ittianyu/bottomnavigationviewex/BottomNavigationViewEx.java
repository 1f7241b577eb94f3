// Stand-in for ittianyu's BottomNavigationViewEx (com.github.ittianyu:BottomNavigationViewEx, not used from
// a registry), on material 1.1.0's BottomNavigationView. Shifting and label visibility map onto the
// material label-visibility mode and item horizontal translation; text size, icon size and icon top
// margin are applied to each item's labels and icon (the icon's margin again before every measure,
// since material resets it when an item is checked); with animation off the checked label keeps the
// unchecked size; the item height is material's own item height (a private field of its menu view,
// set here by reflection). setupWithViewPager keeps the selected item and the pager's page in step.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import java.lang.reflect.Field;

public class BottomNavigationViewEx extends BottomNavigationView {
    private boolean animationEnabled = true;
    private boolean shiftingMode = true;
    private boolean textVisible = true;
    private float textSizePx = -1;
    private int iconWidthPx = -1;
    private int iconHeightPx = -1;
    private int iconsMarginTopPx = -1;

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BottomNavigationViewEx enableAnimation(boolean enable) {
        animationEnabled = enable;
        applyToItems();
        return this;
    }

    /** Shifting mode: labels show on the checked item only. */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        shiftingMode = enable;
        updateLabelVisibility();
        return this;
    }

    /** Item shifting: the checked item moves sideways when labels show on it only. */
    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    public BottomNavigationViewEx setTextVisibility(boolean visible) {
        textVisible = visible;
        updateLabelVisibility();
        return this;
    }

    /** Size in sp. */
    public BottomNavigationViewEx setTextSize(float sp) {
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        applyToItems();
        return this;
    }

    /** Sizes in dp. */
    public BottomNavigationViewEx setIconSize(float widthDp, float heightDp) {
        iconWidthPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, getResources().getDisplayMetrics()));
        iconHeightPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, getResources().getDisplayMetrics()));
        applyToItems();
        requestLayout();
        return this;
    }

    /** Margin in px. */
    public BottomNavigationViewEx setIconsMarginTop(int marginTop) {
        iconsMarginTopPx = marginTop;
        applyToItems();
        requestLayout();
        return this;
    }

    /** Height in px. */
    public BottomNavigationViewEx setItemHeight(int height) {
        BottomNavigationMenuView menuView = getMenuView();
        try {
            Field itemHeight = BottomNavigationMenuView.class.getDeclaredField("itemHeight");
            itemHeight.setAccessible(true);
            itemHeight.setInt(menuView, height);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        menuView.requestLayout();
        return this;
    }

    /** Selecting an item shows the page at its index, and showing a page checks the item at its index. */
    public BottomNavigationViewEx setupWithViewPager(final ViewPager viewPager, final boolean smoothScroll) {
        setOnNavigationItemSelectedListener(new OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                for (int i = 0; i < getMenu().size(); i++) {
                    if (getMenu().getItem(i) == item) {
                        viewPager.setCurrentItem(i, smoothScroll);
                        return true;
                    }
                }
                return false;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < getMenu().size()) {
                    setSelectedItemId(getMenu().getItem(position).getItemId());
                }
            }
        });
        return this;
    }

    private void updateLabelVisibility() {
        setLabelVisibilityMode(!textVisible ? LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED
                : shiftingMode ? LabelVisibilityMode.LABEL_VISIBILITY_AUTO
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        applyToItems();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        applyToItems();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private BottomNavigationMenuView getMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BottomNavigationMenuView) return (BottomNavigationMenuView) getChildAt(i);
        }
        throw new IllegalStateException("no BottomNavigationMenuView");
    }

    // Changes only what differs, so that a pass from onMeasure asks for no further layout.
    private void applyToItems() {
        ViewGroup menuView = getMenuView();
        for (int i = 0; i < menuView.getChildCount(); i++) {
            View item = menuView.getChildAt(i);
            if (!(item instanceof BottomNavigationItemView)) continue;
            TextView small = item.findViewById(com.google.android.material.R.id.smallLabel);
            TextView large = item.findViewById(com.google.android.material.R.id.largeLabel);
            ImageView icon = item.findViewById(com.google.android.material.R.id.icon);
            if (textSizePx > 0) {
                setTextSizePx(small, textSizePx);
                setTextSizePx(large, textSizePx);
            }
            if (!animationEnabled) setTextSizePx(large, small.getTextSize());
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon.getLayoutParams();
            if (iconWidthPx >= 0) {
                params.width = iconWidthPx;
                params.height = iconHeightPx;
            }
            if (iconsMarginTopPx >= 0) params.topMargin = iconsMarginTopPx;
        }
    }

    private static void setTextSizePx(TextView label, float px) {
        if (label.getTextSize() != px) label.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }
}
