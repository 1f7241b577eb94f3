// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview, not used from a registry). A row of
// count dots of the given radius and spacing (both in dp), the one of the pager's current page in the
// selected colour, the others in the unselected colour; with AnimationType.SCALE the unselected dots
// are smaller and the dots grow and shrink as the pager scrolls. A page past the last dot selects the
// last dot. With dynamic count the count follows the pager's adapter whenever the adapter or its data
// changes; setCount sets it until then.
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;

public class PageIndicatorView extends View {
    private static final float UNSELECTED_SCALE = 0.7f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int selectedColor = Color.WHITE;
    private final int unselectedColor = 0x88FFFFFF;
    private int count;
    private boolean dynamicCount;
    private float radiusPx;
    private float paddingPx;
    private AnimationType animationType;
    private ViewPager viewPager;
    private int selected;
    private float offset;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            followAdapter();
        }
    };

    public PageIndicatorView(Context context) {
        super(context);
        radiusPx = dp(6);
        paddingPx = dp(8);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setDynamicCount(boolean dynamicCount) {
        this.dynamicCount = dynamicCount;
        followAdapter();
    }

    /** Radius in dp. */
    public void setRadius(int radiusDp) {
        radiusPx = dp(radiusDp);
        requestLayout();
    }

    /** Space between dots, in dp. */
    public void setPadding(int paddingDp) {
        paddingPx = dp(paddingDp);
        requestLayout();
    }

    public void setAnimationType(AnimationType type) {
        animationType = type;
        invalidate();
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                selected = position;
                offset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selected = position;
                offset = 0f;
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
                if (oldAdapter != null) oldAdapter.unregisterDataSetObserver(dataSetObserver);
                if (newAdapter != null) newAdapter.registerDataSetObserver(dataSetObserver);
                selected = viewPager.getCurrentItem();
                followAdapter();
            }
        });
        if (pager.getAdapter() != null) pager.getAdapter().registerDataSetObserver(dataSetObserver);
        selected = pager.getCurrentItem();
        followAdapter();
    }

    private void followAdapter() {
        if (dynamicCount && viewPager != null && viewPager.getAdapter() != null) {
            setCount(viewPager.getAdapter().getCount());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + count * 2 * radiusPx + Math.max(0, count - 1) * paddingPx);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radiusPx);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) return;
        int current = Math.min(selected, count - 1);
        int next = Math.min(selected + 1, count - 1);
        float cy = getPaddingTop() + radiusPx;
        for (int i = 0; i < count; i++) {
            // How much dot i is the selected one: 1 for the current page, sharing with the next
            // page while the pager scrolls towards it.
            float weight = i == current && i == next ? 1f : i == current ? 1f - offset : i == next ? offset : 0f;
            float scale = animationType == AnimationType.SCALE ? UNSELECTED_SCALE + (1f - UNSELECTED_SCALE) * weight : 1f;
            paint.setColor(weight >= 0.5f ? selectedColor : unselectedColor);
            float cx = getPaddingLeft() + radiusPx + i * (2 * radiusPx + paddingPx);
            canvas.drawCircle(cx, cy, radiusPx * scale, paint);
        }
    }
}
