// Stand-in for relex's CircleIndicator (me.relex:circleindicator; 2.1.6, the only AndroidX version served,
// lacks configureIndicator(int x 7), and 1.x takes a support-library ViewPager). A horizontal row of
// one dot per page of the ViewPager, the dot of the current page drawn with the selected background
// and the others with the unselected one. configureIndicator sets the dots' size and margin (px) and
// backgrounds (drawable ids) and the animator played on the dot that becomes selected (its reverse,
// or the same animator run backwards when 0, on the dot that stops being selected). By default the
// dots are 5dp white circles 5dp apart, the unselected ones half transparent, with no animation.
package me.relex.circleindicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

public class CircleIndicator extends LinearLayout {
    private int dotWidth;
    private int dotHeight;
    private int dotMargin;
    private int animatorResId;
    private int animatorReverseResId;
    private int backgroundResId;
    private int unselectedBackgroundResId;
    private ViewPager viewPager;
    private int selected = -1;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int fiveDp = Math.round(5 * getResources().getDisplayMetrics().density);
        dotWidth = fiveDp;
        dotHeight = fiveDp;
        dotMargin = fiveDp;
    }

    public void configureIndicator(int indicatorWidth, int indicatorHeight, int indicatorMargin, int animatorResId,
                                   int animatorReverseResId, int indicatorBackgroundResId, int indicatorUnselectedBackgroundResId) {
        dotWidth = indicatorWidth;
        dotHeight = indicatorHeight;
        dotMargin = indicatorMargin;
        this.animatorResId = animatorResId;
        this.animatorReverseResId = animatorReverseResId;
        backgroundResId = indicatorBackgroundResId;
        unselectedBackgroundResId = indicatorUnselectedBackgroundResId;
        createDots();
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(pageChangeListener);
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageChangeListener);
        createDots();
    }

    private void createDots() {
        removeAllViews();
        selected = -1;
        if (viewPager == null || viewPager.getAdapter() == null) return;
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(dotWidth, dotHeight);
            params.leftMargin = dotMargin;
            params.rightMargin = dotMargin;
            dot.setBackground(dotBackground(false));
            addView(dot, params);
        }
        if (count > 0) select(viewPager.getCurrentItem());
    }

    private Drawable dotBackground(boolean isSelected) {
        int resId = isSelected ? backgroundResId : (unselectedBackgroundResId != 0 ? unselectedBackgroundResId : backgroundResId);
        if (resId != 0) return ContextCompat.getDrawable(getContext(), resId);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(isSelected ? Color.WHITE : 0x80FFFFFF);
        return circle;
    }

    private void select(int position) {
        if (position == selected || position < 0 || position >= getChildCount()) return;
        if (selected >= 0 && selected < getChildCount()) {
            View old = getChildAt(selected);
            old.setBackground(dotBackground(false));
            play(old, false);
        }
        View dot = getChildAt(position);
        dot.setBackground(dotBackground(true));
        play(dot, true);
        selected = position;
    }

    private void play(View dot, boolean becomingSelected) {
        if (animatorResId == 0) return;
        Animator animator;
        if (becomingSelected || animatorReverseResId != 0) {
            animator = AnimatorInflater.loadAnimator(getContext(), becomingSelected ? animatorResId : animatorReverseResId);
        } else {
            animator = AnimatorInflater.loadAnimator(getContext(), animatorResId);
            animator.setInterpolator(new TimeInterpolator() {
                @Override
                public float getInterpolation(float input) {
                    return 1f - input;
                }
            });
        }
        animator.setTarget(dot);
        animator.start();
    }
}
