/*
 * Shows a points popup: a Lottie animation above a title that displays an amount such as "+5".
 * Every constructor funnels into init, which inflates the layout into this frame, binds the two
 * views and styles the title. Callers set the text with setPoints and then call start, passing a
 * listener that is told when the Lottie animation ends; FunManager uses that moment to slide the
 * whole view away.
 */
package com.obrinex.ttsprts.core.component.fun;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.core.R;
import com.obrinex.ttsprts.core.util.TTAnimationListener;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class FunDialogView extends FrameLayout {

    @BindView(R.id.animationView)
    protected LottieAnimationView animationView;

    @BindView(R.id.titleTextView)
    protected TextView titleTextView;

    public FunDialogView(Context context) {
        super(context);
        init();
    }

    public FunDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FunDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FunDialogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Passing this as root attaches the layout's views to this frame, and ButterKnife searches
        // that frame for animationView and titleTextView; both fields are null until this line
        // runs, so the styling below must come after it.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.fun_dialog, this));

        titleTextView.setTextColor(TTColor.textDark());
        // The one-argument setTextSize is in scaled pixels, so 24 sp follows the user's font size
        // setting.
        titleTextView.setTextSize(24);
        TTFont.applyFont(this.getContext(), this.titleTextView, TTFontVariable.bold);
    }

    public void start(final TTAnimationListener listener) {
        // Clearing first keeps one end listener per run; without it every start call would add
        // another wrapper and a later run would notify earlier callers' listeners too.
        animationView.removeAllAnimatorListeners();
        animationView.addAnimatorListener(new TTAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A null listener is allowed; the animation still plays and its end is ignored.
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }
        });
        animationView.playAnimation();
    }

    public void setPoints(int points) {
        // For points 5 the text becomes "+5"; String.format uses the default locale for the
        // digits.
        titleTextView.setText(String.format("+%d", points));
    }
}
