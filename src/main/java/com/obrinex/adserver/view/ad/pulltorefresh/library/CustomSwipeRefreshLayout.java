/*
 * A single offset, the pull distance in pixels, drives the whole layout, and moveTo applies it as
 * translations. The head sits offset minus its height from the top, and in pull mode every other
 * child also shifts down by offset. Touches move the offset and step the state through NORMAL,
 * PULLING, then REFRESHING, COMPLETE and back to NORMAL, or from PULLING straight to NORMAL after
 * a short pull. changeState reports only real changes. Nothing moves until setCustomHeadview has
 * been called, and while refreshing, events pass to the content.
 */
package com.obrinex.adserver.view.ad.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Layout with a custom head view above its content. Pulling the content down, while it is scrolled
 * to its top, by more than the trigger distance starts a refresh: the head stays open until
 * setRefreshing(false). The head hears every state change and is asked to preload its content when
 * it is set.
 */
public class CustomSwipeRefreshLayout extends FrameLayout {

    /**
     * In swipe mode the head slides over the content; in pull mode it pushes the content down.
     */
    public static final int REFRESH_MODE_SWIPE = 1;
    public static final int REFRESH_MODE_PULL = 2;

    private View headView;
    private CustomSwipeRefreshHeadLayout headLayout;
    private OnRefreshListener onRefreshListener;
    private int refreshMode = REFRESH_MODE_SWIPE;
    /**
     * Pull distance in pixels a release must reach to refresh. The default of 64dp is 128 px at
     * density 2.
     */
    private int triggerDistance;
    private int touchSlop;
    private boolean refreshing = false;
    /**
     * Y of the last ACTION_DOWN, shared by intercept and touch handling so the pull is measured
     * from where the gesture began.
     */
    private float downY;
    /**
     * Current pull distance: 0 when closed, the head's height while refreshing.
     */
    private int offset = 0;
    /**
     * Starts as NORMAL, so the first PULLING counts as a change.
     */
    private State state = new State(State.STATE_NORMAL);

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface CustomSwipeRefreshHeadLayout {
        void onStateChange(State state, State lastState);

        void shouldPreLoadAd();
    }

    public static class State {
        public static final int STATE_NORMAL = 0;
        public static final int STATE_PULLING = 1;
        public static final int STATE_REFRESHING = 2;
        public static final int STATE_COMPLETE = 3;

        /**
         * One of the STATE_ constants. It never changes, so a new State is made on each change and
         * lastState stays valid.
         */
        private final int refreshState;

        public State(int refreshState) {
            this.refreshState = refreshState;
        }

        public int getRefreshState() {
            return refreshState;
        }
    }

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Converts 64dp to pixels, and the cast truncates: 64 × 1.5 = 96.
        triggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setRefreshMode(int refreshMode) {
        this.refreshMode = refreshMode;
        // Reapplies the current offset so a mode switch moves the content at once.
        moveTo(offset);
    }

    /**
     * The distance is taken in pixels, not dp.
     */
    public void setTriggerDistance(int triggerDistance) {
        this.triggerDistance = triggerDistance;
    }

    public void setCustomHeadview(View headView) {
        if (this.headView != null) {
            removeView(this.headView);
        }
        this.headView = headView;
        // A head that does not implement the interface still moves but hears no state changes and
        // gets no preload call.
        this.headLayout = headView instanceof CustomSwipeRefreshHeadLayout ? (CustomSwipeRefreshHeadLayout) headView : null;
        // Added last, the head draws above the content. It also counts in getChildCount, which is
        // why the child loops skip headView.
        addView(headView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // Before the head is measured, headHeight is 0, so at offset 0 the head sits in view until
        // onLayout calls moveTo with its measured height.
        moveTo(offset);
        if (headLayout != null) {
            headLayout.shouldPreLoadAd();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Opens or closes the head without calling the refresh listener. Closing reports the complete
     * state and then the normal one.
     */
    public void setRefreshing(boolean refreshing) {
        // Repeating the current value does nothing, so closing twice reports COMPLETE only once.
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            // Opens to the head's full measured height, whatever the pull distance was.
            moveTo(headHeight());
            changeState(State.STATE_REFRESHING);
        } else {
            moveTo(0);
            // COMPLETE and NORMAL are both reported, so the head sees the refresh end before it
            // resets.
            changeState(State.STATE_COMPLETE);
            changeState(State.STATE_NORMAL);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, no events are taken, so the content can scroll under the open head.
        if (!isEnabled() || refreshing || headView == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Takes over only a downward move past the touch slop while no content child can
            // scroll up. With a slop of 16, a move of 20 px below downY intercepts.
            return ev.getY() - downY > touchSlop && !contentCanScrollUp();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || headView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // downY is also set here because a DOWN that no child consumes arrives at this
                // method rather than through interception.
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The head follows the finger, at most down to the bottom of this layout.
                moveTo(Math.min(getHeight(), Math.max(0, (int) (ev.getY() - downY))));
                // Pulling back to 0 reports NORMAL again.
                changeState(offset > 0 ? State.STATE_PULLING : State.STATE_NORMAL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a trigger of 128, a release at 130 refreshes and a release at 100 snaps
                // closed. setRefreshing(true) runs first, so isRefreshing is already true inside
                // onRefresh.
                if (offset >= triggerDistance) {
                    setRefreshing(true);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else {
                    moveTo(0);
                    changeState(State.STATE_NORMAL);
                }
                break;
        }
        // Returning true keeps the rest of the gesture coming here.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The head's height can change while it is open, e.g. when its content arrives.
        moveTo(refreshing ? headHeight() : offset);
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Any non-head child that can still scroll toward its top blocks the pull.
            if (child != headView && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    private int headHeight() {
        // The head's measured height, which is 0 before the first measure pass.
        return headView == null ? 0 : headView.getMeasuredHeight();
    }

    private void moveTo(int offset) {
        this.offset = offset;
        if (headView == null) {
            return;
        }
        // At offset 0 the head sits exactly its own height above the top, out of view. At offset
        // equal to its height, it is fully shown.
        headView.setTranslationY(offset - headHeight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headView) {
                // Swipe mode resets the content to 0, so switching from pull mode leaves no child
                // shifted.
                child.setTranslationY(refreshMode == REFRESH_MODE_PULL ? offset : 0);
            }
        }
    }

    private void changeState(int refreshState) {
        if (state.getRefreshState() == refreshState) {
            return;
        }
        State lastState = state;
        state = new State(refreshState);
        if (headLayout != null) {
            headLayout.onStateChange(state, lastState);
        }
    }
}
