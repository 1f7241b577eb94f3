/*
 * Holds one shared points popup and the two listeners the rest of the app uses to hear about
 * points. handleNewPointsAndTotal is the entry point: a positive award writes the amount into the
 * registered FunDialogView and runs show, and every call forwards the running total to the update
 * listener. show slides the view in from the right while its Lottie animation plays, then slides
 * it out to the right when that animation ends. sendEvent passes action codes on only when the
 * creator manager's "funmanager-enabled" credential reads "true". setFunDialogView must be called
 * before show or a positive award, since both use the view without a null check.
 */
package com.obrinex.ttsprts.core.component.fun;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.util.TTAnimationListener;

public class FunManager {
    /**
     * Created eagerly when the class loads; the private constructor leaves this as the only
     * instance.
     */
    private static final FunManager ourInstance = new FunManager();

    public static FunManager getInstance() {
        return ourInstance;
    }
    private FunDialogView funDialogView;

    public FunDialogView getFunDialogView() {
        return funDialogView;
    }

    public void setFunDialogView(FunDialogView funDialogView) {
        this.funDialogView = funDialogView;
    }

    private FunManager() {
    }

    private Animation inFromRightAnimationStart() {

        // Each helper builds a fresh horizontal TranslateAnimation measured in parent widths: 1.0
        // is one full parent width to the right, -1.0 one to the left, and both y offsets stay 0.
        // With a 1080 px parent, this starts the view 1080 px right of its place and ends it at 0.
        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,  1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
        );
        // A 1 ms duration makes this variant jump straight into place rather than glide.
        inFromRight.setDuration(1);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        // setFillAfter keeps the final offset once the run ends; for the outgoing animations this
        // leaves the view parked off-screen while its visibility stays VISIBLE.
        inFromRight.setFillAfter(true);
        return inFromRight;
    }

    private Animation inFromRightAnimation() {

        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,  1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
        );
        inFromRight.setDuration(500);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        inFromRight.setFillAfter(true);
        return inFromRight;
    }

    private Animation outToLeftAnimation() {
        Animation outToLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
        );
        outToLeft.setDuration(500);
        outToLeft.setInterpolator(new AccelerateInterpolator());
        outToLeft.setFillAfter(true);
        return outToLeft;
    }

    private Animation inFromLeftAnimation() {
        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
        );
        inFromLeft.setDuration(500);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        inFromLeft.setFillAfter(true);
        return inFromLeft;
    }

    private Animation outToRightAnimation() {
        Animation outtoRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
        );
        outtoRight.setDuration(500);
        outtoRight.setInterpolator(new AccelerateInterpolator());
        outtoRight.setFillAfter(true);
        return outtoRight;
    }

    public void show() {
        this.funDialogView.setVisibility(View.VISIBLE);
        // The end listener is registered before the slide-in starts; the Lottie animation and the
        // 500 ms slide run at the same time, and only the Lottie end triggers the slide-out.
        this.funDialogView.start(new TTAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                FunManager.this.funDialogView.startAnimation(FunManager.this.outToRightAnimation());
            }
        });
        this.funDialogView.startAnimation(FunManager.this.inFromRightAnimation());
    }

    public interface FunManagerUpdateListener {
        void onUpdate(int total);
    }

    public interface FunManagerActionListener {
        void sendAction(String action);
    }

    private FunManagerUpdateListener updateListener;

    public FunManagerUpdateListener getUpdateListener() {
        return updateListener;
    }

    public void setUpdateListener(FunManagerUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    private FunManagerActionListener actionListener;

    public FunManagerActionListener getActionListener() {
        return actionListener;
    }

    public void setActionListener(FunManagerActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void sendEvent(String code) {
        String credential = TTCreatorManager.getInstance().getCredential("funmanager-enabled");
        // A missing credential or any value other than the exact string "true" disables sending.
        boolean enable = credential != null && credential.equals("true");
        if (enable) {
            if (this.actionListener != null) {
                this.actionListener.sendAction(code);
            }
        }
    }

    public void handleNewPointsAndTotal(int points, int total) {
        // Zero or negative points skip the popup but still reach the update listener below, so the
        // total is reported on every call.
        if (points > 0) {
            this.funDialogView.setPoints(points);
            this.show();
        }

        if (this.updateListener != null) {
            this.updateListener.onUpdate(total);
        }
    }
}
