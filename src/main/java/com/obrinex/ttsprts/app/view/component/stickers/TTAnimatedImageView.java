/*
 * Shows a remote image in a horizontal scroll view that ignores touch and, when the image is wide
 * enough, pans it on its own. setup loads the bitmap with Glide. When it arrives, start checks the
 * aspect ratio and waits for a layout pass. startAnimation then jumps to the middle and slides to
 * the left edge, and finalAnimation follows with an endless sweep to the right edge and back. The
 * running animator is held in loopAnimator: setup, detach and finalAnimation cancel it, and attach
 * restarts it.
 */
package com.obrinex.ttsprts.app.view.component.stickers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obrinex.ttsprts.app.R;

public class TTAnimatedImageView extends FrameLayout {

    private ImageView imageView;
    private TTNoScrollView scrollView;

    public TTAnimatedImageView(Context context) {
        super(context);
        init();
    }

    public TTAnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TTAnimatedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TTAnimatedImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflates view_scroll_image into this frame. imageView is looked up inside scrollView, so the
     * layout must nest the image inside the scroll view.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.view_scroll_image, this);
        scrollView = view.findViewById(R.id.scrollView);
        imageView = scrollView.findViewById(R.id.imageView);
    }

    /**
     * Last bitmap delivered by Glide, set in onResourceReady and checked by start before any
     * animation is built.
     */
    private Bitmap bitmap;

    /**
     * The pan's running leg, the first one or the loop; cancelled on detach and restarted on attach.
     */
    private ObjectAnimator loopAnimator;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loopAnimator != null) {
            // Restarts whichever leg was running when the view left the window, since
            // onDetachedFromWindow only cancels it and keeps the reference.
            loopAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (loopAnimator != null) {
            loopAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * timeByPixelInSecs is seconds of animation per pixel scrolled. Any pan from an earlier call
     * is cancelled and dropped first, so a new image never inherits the old sweep.
     */
    public void setup(String url, final double timeByPixelInSecs) {
        if (loopAnimator != null) {
            loopAnimator.cancel();
            loopAnimator = null;
        }
        // Both callbacks return false, so Glide still places the bitmap into imageView, or runs
        // its own failure handling, after the listener has run.
        Glide.with(this).asBitmap().load(url).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                bitmap = resource;
                // Converts to milliseconds per pixel, the unit Animator durations use; for example
                // 0.01 s becomes 10 ms.
                double timeByPixel = timeByPixelInSecs * 1000;
                start(timeByPixel);
                return false;
            }
        }).into(imageView);
    }

    private void start(final double timeByPixel) {
        if (bitmap == null) {
            return;
        }

        // Images that are not wide enough are only displayed, with no pan.
        if (!isAnimable(bitmap)) {
            return;
        }

        // Widths are read only after the next layout pass, so scrollToMiddle and getOffset see
        // measured sizes rather than zero. The listener removes itself, so the pan starts once per
        // load.
        ViewTreeObserver vto = scrollView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                startAnimation(timeByPixel);
                ViewTreeObserver currentObs = scrollView.getViewTreeObserver();
                currentObs.removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Pans only images strictly wider than 4:3. For example, 800x600 gives 1.333 and is skipped,
     * while 1200x600 gives 2.0 and animates.
     */
    private boolean isAnimable(Bitmap bitmap) {
        return isAspectRatioGreaterThan(4f / 3f, getAspectRatio(bitmap));
    }

    private float getAspectRatio(Bitmap bitmap) {
        return ((float) bitmap.getWidth()) / bitmap.getHeight();
    }

    private boolean isAspectRatioGreaterThan(float ratioPattern, float ratio) {
        return ratio > ratioPattern;
    }

    /**
     * First leg: from the middle to the left edge, at timeByPixel milliseconds per pixel. With a
     * 1000 px image in a 400 px view, offset is 300, so 10 ms per pixel gives 3000 ms. The int
     * cast drops any fractional millisecond.
     */
    private void startAnimation(final double timeByPixel) {
        scrollToMiddle();
        int offset = getOffset();
        final int duration = (int) (offset * timeByPixel);
        // With a single value, the animator runs from the current scrollX (the middle, set just
        // above) down to 0.
        ObjectAnimator animator = ObjectAnimator.ofInt(scrollView, "scrollX", 0);
        animator.setDuration(duration);
        loopAnimator = animator;
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            // Records whether this leg ended by cancellation. Cancel still fires onAnimationEnd,
            // so the flag is what tells the two endings apart.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A leg cancelled by a detach or a new setup starts no loop.
                if (!cancelled) {
                    finalAnimation(duration);
                }
            }
        });
    }

    private void scrollToMiddle() {
        // Full scroll range, the first child's width minus the viewport's. Half of it centres the
        // image, e.g. (1000 - 400) / 2 = 300.
        int w = scrollView.getChildAt(0).getWidth() - scrollView.getWidth();
        int x = w / 2;
        scrollView.scrollTo(x, 0);
    }

    /**
     * Half the amount by which imageView is wider than scrollView. It is the distance the first
     * leg travels when the image fills the scroll view's child.
     */
    private int getOffset() {
        int vw = scrollView.getWidth();
        int iw = imageView.getWidth();
        return (iw - vw) / 2;
    }

    /**
     * Loops forever towards the maximum scrollX and back again. Each leg lasts
     * twice as long as the first animation.
     */
    private void finalAnimation(int duration) {
        // Stops the finished first leg, or any other running leg, before loopAnimator is replaced.
        if (loopAnimator != null) {
            loopAnimator.cancel();
        }
        // Rightmost reachable scrollX. Twice the first leg's distance in the example above (600
        // px), so the doubled duration (6000 ms) keeps the same 10 ms per pixel.
        int maxScroll = scrollView.getChildAt(0).getWidth() - scrollView.getWidth();
        ObjectAnimator animator = ObjectAnimator.ofInt(scrollView, "scrollX", maxScroll);
        loopAnimator = animator;
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        // REVERSE plays every other repeat backwards, so the sweep alternates right and left
        // instead of jumping back to 0.
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setDuration(2 * duration);
        animator.start();

    }

}
