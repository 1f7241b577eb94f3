/*
 * Drives a play button from one Lottie animation split into frame ranges. play, ready and stop
 * each pause any running animation, replace the animator listener, and run a one-shot transition
 * range. When that range ends, the new listener loops a follow-up range where one exists,
 * re-enables the view and stores what the next click does. Clicks go through action, which runs
 * the stored holder. While holder is null, clicks are ignored. Only play and stop report to the
 * listener, and each does so once its transition ends.
 */
package com.obrinex.ttsprts.app.view.component.radio;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.obrinex.ttsprts.app.R;

public class RadioPlayerButton extends FrameLayout {

  @BindView(R.id.animationView) protected LottieAnimationView animationView;

  // Action for the next click; null while a transition animation runs
  private ActionHolder holder = new ActionHolder() {
    @Override
    public void call() {
      play();
    }
  };
  /**
   * May stay null; every callback is guarded, so the button animates without reporting anything.
   */
  private RadioPlayerButtonListener listener;

  public interface RadioPlayerButtonListener {
    void onPlay();
    void onStop();
  }

  public RadioPlayerButton(Context context) {
    super(context);
    init();
  }

  public RadioPlayerButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public RadioPlayerButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public RadioPlayerButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private void init() {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.radio_player_button, this);
    ButterKnife.bind(this, view);

    // The inflated view is this container, so the whole button area is the click target.
    view.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        action();
      }
    });
  }

  // Public

  public void action() {
    if (holder != null) {
      holder.call();
    }
  }

  public void play() {
    if (animationView.isAnimating()) {
      animationView.pauseAnimation();
    }
    // Disabling the view and clearing holder make taps during the 0–30 transition do nothing.
    setEnabled(false);
    holder = null;
    // Removing the old listeners stops an earlier onAnimationEnd, such as the one from ready that
    // installs a stop action, from also firing when this transition ends.
    animationView.removeAllAnimatorListeners();
    animationView.addAnimatorListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {

      }

      @Override
      public void onAnimationEnd(Animator animator) {
        // After frames 0–30 play once, frames 30–120 loop without end. holder stays null here, so
        // clicks stay ignored until ready or stop runs.
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.setMinAndMaxFrame(30, 120);
        animationView.playAnimation();
        setEnabled(true);
        if (listener != null) {
          // onPlay fires only after the transition finishes, not at the moment of the click.
          listener.onPlay();
        }
      }

      @Override
      public void onAnimationCancel(Animator animator) {

      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    });
    animationView.setRepeatCount(0);
    animationView.setMinAndMaxFrame(0, 30);
    animationView.playAnimation();
  }

  /**
   * Unlike play and stop, ready neither disables the view nor clears holder, so during frames
   * 120–150 the previous action (null after play) still applies.
   */
  public void ready() {
    if (animationView.isAnimating()) {
      animationView.pauseAnimation();
    }
    animationView.removeAllAnimatorListeners();
    animationView.addAnimatorListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {

      }

      @Override
      public void onAnimationEnd(Animator animator) {
        // From here a click runs stop(true), which reports onStop once its own transition ends.
        holder = new ActionHolder() {
          @Override
          public void call() {
            stop(true);
          }
        };
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        // Frames 150–210 loop until stop or play replaces the animation.
        animationView.setMinAndMaxFrame(150, 210);
        animationView.playAnimation();
        setEnabled(true);
      }

      @Override
      public void onAnimationCancel(Animator animator) {

      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    });
    animationView.setRepeatCount(0);
    animationView.setMinAndMaxFrame(120, 150);
    animationView.playAnimation();
  }

  /**
   * sendAction decides whether onStop fires; a click passes true, and callers that reset the
   * button themselves can pass false.
   */
  public void stop(final boolean sendAction) {
    if (animationView.isAnimating()) {
      animationView.pauseAnimation();
    }
    setEnabled(false);
    holder = null;
    animationView.removeAllAnimatorListeners();
    animationView.addAnimatorListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {

      }

      @Override
      public void onAnimationEnd(Animator animator) {
        // Back to the first state: the next click runs play again. After frames 210–250 no loop is
        // started.
        holder = new ActionHolder() {
          @Override
          public void call() {
            play();
          }
        };
        setEnabled(true);
        if (listener != null && sendAction) {
          listener.onStop();
        }
      }

      @Override
      public void onAnimationCancel(Animator animator) {

      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    });
    animationView.setRepeatCount(0);
    animationView.setMinAndMaxFrame(210, 250);
    animationView.playAnimation();
  }

  // Getters & Setters

  public RadioPlayerButtonListener getListener() {
    return listener;
  }

  public void setListener(RadioPlayerButtonListener listener) {
    this.listener = listener;
  }

  private interface ActionHolder {
    void call();
  }
}
