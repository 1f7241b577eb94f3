/*
 * Moves the head and the content with translations, never with relayout. moveTo stores offset,
 * keeps the head's bottom edge at offset and slides every other child down by offset. The
 * refreshing flag is set only in open and cleared only by closeRunnable; it blocks touch handling
 * and turns repeated opens into no-ops. openedAt, set in open, feeds the delay worked out in
 * setRefreshing. onInterceptTouchEvent claims a downward drag, then onTouchEvent follows it and
 * decides on release whether to open or snap back.
 */
package com.obrinex.ttadserver.utils.ptr;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.crust87.texturevideoview.widget.TextureVideoView;
import com.obrinex.ttadserver.TtAdServer;
import com.obrinex.ttadserver.models.Creativity;

/**
 * Pull-to-refresh layout whose head shows an ad (an image or a video) with a loader animation.
 * Pulling the content down, while it is at its top, by the head's height opens the head and calls
 * the refresh listener; openPtr opens it without a refresh. Each opening plays the video and counts
 * an impression of the creativity set. The head closes on setRefreshing(false), but never before
 * the close delay lock has passed since it opened, and the close listener hears it.
 */
public class PullToRefreshView extends FrameLayout {

    private final FrameLayout headView;
    private final ImageView mainAdsImageView;
    private final ImageView loaderImageView;
    private final TextureVideoView videoView;

    private OnRefreshListener onRefreshListener;
    private OnClosePTRListener closePTRListener;
    /**
     * Time in milliseconds the head must stay open; with 0 it closes as soon as it is asked.
     */
    private int closeDelayLock = 0;
    private boolean isVideo = false;
    private Creativity creativity;
    private boolean refreshing = false;
    /**
     * Read from the uptime clock, so changes to the wall clock do not shorten or stretch the lock.
     */
    private long openedAt;
    private float downY;
    /**
     * Current pull distance in pixels, from 0 (closed) to the head's measured height (fully
     * shown).
     */
    private int offset = 0;
    private final int touchSlop;

    /**
     * Only one instance exists, so removeCallbacks in open and setRefreshing cancels any pending
     * close before a new one is posted.
     */
    private final Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            refreshing = false;
            moveTo(0);
            if (isVideo) {
                videoView.pause();
            }
            if (closePTRListener != null) {
                closePTRListener.onClose();
            }
        }
    };

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnClosePTRListener {
        void onClose();
    }

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headView = new FrameLayout(context);
        mainAdsImageView = new ImageView(context);
        headView.addView(mainAdsImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        videoView = new TextureVideoView(context);
        // No height until an ad sizes it, so an unused video view does not stretch the head.
        headView.addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        loaderImageView = new ImageView(context);
        headView.addView(loaderImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The head is told apart from the content only by identity in moveTo and
        // contentCanScrollUp.
        addView(headView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public ImageView getMainAdsImageView() {
        return mainAdsImageView;
    }

    public ImageView getLoaderImageView() {
        return loaderImageView;
    }

    public TextureVideoView getVideoView() {
        return videoView;
    }

    public void setCloseDelayLock(int closeDelayLock) {
        this.closeDelayLock = closeDelayLock;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setClosePTRListener(OnClosePTRListener closePTRListener) {
        this.closePTRListener = closePTRListener;
    }

    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public void setCreativity(Creativity creativity) {
        this.creativity = creativity;
    }

    /**
     * Shows the ad: opens the head and closes it again once the close delay lock has passed.
     */
    public void openPtr() {
        open();
        // open has just set openedAt, so the close is posted with a delay equal to closeDelayLock,
        // for example 5000 ms for a lock of 5000.
        setRefreshing(false);
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            open();
        } else if (this.refreshing) {
            removeCallbacks(closeRunnable);
            // Waits only for what is left of the lock. If the head opened at 10000 ms with a 3000
            // ms lock and is asked to close at 11200 ms, the delay is 1800 ms; asked at 14000 ms,
            // max(0, -1000) gives 0.
            postDelayed(closeRunnable, Math.max(0, openedAt + closeDelayLock - SystemClock.uptimeMillis()));
        }
    }

    private void open() {
        // A second open keeps the first openedAt, so the lock does not restart and the impression
        // is counted once per opening.
        if (refreshing) {
            return;
        }
        refreshing = true;
        openedAt = SystemClock.uptimeMillis();
        removeCallbacks(closeRunnable);
        // The measured height is 0 before the first measure pass; onLayout applies the full height
        // afterwards while refreshing is set.
        moveTo(headView.getMeasuredHeight());
        if (isVideo) {
            videoView.start();
        }
        if (creativity != null) {
            TtAdServer.getInstance(getContext()).notifyImpression(creativity);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the head is open the view neither intercepts nor consumes touches, so the content
        // still gets them.
        if (!isEnabled() || refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Takes over the gesture only for a downward drag longer than the slop and only when
            // no content child can scroll further up. A list that is not at its top keeps
            // scrolling normally.
            return ev.getY() - downY > touchSlop && !contentCanScrollUp();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Clamps the drag to 0..head height: a 500 px drag with a 300 px head gives 300,
                // and a drag upward past the start gives 0.
                moveTo(Math.min(headView.getMeasuredHeight(), Math.max(0, (int) (ev.getY() - downY))));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // offset > 0 covers an unmeasured head of height 0, where offset >= 0 would always
                // hold and every tap would open it.
                if (offset > 0 && offset >= headView.getMeasuredHeight()) {
                    open();
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else {
                    moveTo(0);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The head's translation depends on its measured height, which can change between layouts,
        // so the position is applied again after each pass.
        moveTo(refreshing ? headView.getMeasuredHeight() : offset);
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // canScrollVertically(-1) is true while the child can still scroll toward its top.
            if (child != headView && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    private void moveTo(int offset) {
        this.offset = offset;
        // With a 300 px head, offset 0 puts the head at -300, fully hidden above. Offset 300 puts
        // it at 0, fully shown, with the content pushed down 300.
        headView.setTranslationY(offset - headView.getMeasuredHeight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headView) {
                child.setTranslationY(offset);
            }
        }
    }
}
