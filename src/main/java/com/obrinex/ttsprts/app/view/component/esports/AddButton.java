/*
 * Draws a toggle entirely with one Lottie animation loaded from assets: the first half of the
 * animation goes from unselected to selected and the second half goes back. init builds the
 * animation view in code and sends taps to handle. handle records the state, optionally tells the
 * AddButtonListener, then either jumps to the end frame or plays the matching half. The button
 * disables itself while a transition plays and re-enables when the transition ends.
 */
package com.obrinex.ttsprts.app.view.component.esports;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

public class AddButton extends FrameLayout {

    private LottieAnimationView animationView;

    /**
     * Kept only here; this is separate from View's own selected state and never passed to
     * setSelected.
     */
    private boolean selected = false;

    private AddButtonListener listener;

    public AddButton(Context context) {
        super(context);
        init();
    }

    public AddButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AddButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public AddButtonListener getListener() {
        return listener;
    }

    public void setListener(AddButtonListener listener) {
        this.listener = listener;
    }

    private void init() {
        animationView = new LottieAnimationView(getContext());
        // Loads animations/<name>.json from assets; getAnimationName runs during construction, so
        // an override must not rely on the subclass's own fields.
        animationView.setAnimation("animations/" + getAnimationName() + ".json");
        animationView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(animationView);
        animationView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps during a transition are ignored, so the state can't flip mid-animation.
                if (animationView.isAnimating()) return;

                selected = !selected;
                handle(selected, true);
            }
        });
    }

    /**
     * With notify true the listener is told and the half is animated; with notify false the state
     * is set silently and the view snaps to progress 0.5 for selected or 0 for unselected.
     */
    public void handle(boolean selected, boolean notify) {
        setEnabled(false);
        this.selected = selected;

        if (notify && listener != null)
            listener.onSelect(selected);

        // While a transition runs, the new state is stored and reported but nothing replays, and
        // the button stays disabled until the running animation's end listener re-enables it.
        if (animationView.isAnimating()) {
            return;
        }

        // Clears the listeners from earlier calls so that only one end callback is attached for
        // this play.
        animationView.removeAllAnimatorListeners();
        // Without notify, jump straight to the end state instead of animating
        if (this.selected) {
            if (!notify) {
                animationView.setProgress(0.5f);
                setEnabled(true);
                return;
            }
            // Selecting plays progress 0 to 0.5 and deselecting plays 0.5 to 1; the silent path
            // uses 0 as the unselected resting frame.
            animationView.setMinAndMaxProgress(0f, 0.5f);
        } else {
            if (!notify) {
                animationView.setProgress(0f);
                setEnabled(true);
                return;
            }
            animationView.setMinAndMaxProgress(0.5f, 1f);
        }

        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animationView.playAnimation();
    }

    public String getAnimationName() {
        return "walktrough_seleccionar_juego";
    }

    public interface AddButtonListener {
        void onSelect(boolean selected);
    }
}
