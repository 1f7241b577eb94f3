/*
 * A placeholder shown while statistics are unavailable: a fixed message over a looping Lottie
 * animation on the primary colour. Each constructor runs init, which inflates the layout, binds
 * the views, styles the text and loads the animation in a paused state. Callers then start and
 * pause the animation with play and stop, for example as the view appears and disappears.
 */
package com.obrinex.ttsprts.app.view.component.statistics;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StyleRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class EmptyStatisticsView extends FrameLayout {

    @BindView(R.id.messageTextView)
    protected TextView messageTextView;
    @BindView(R.id.animationView)
    protected LottieAnimationView animationView;

    public EmptyStatisticsView(@NonNull Context context) {
        super(context);
        init();
    }

    public EmptyStatisticsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyStatisticsView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EmptyStatisticsView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The bound fields are only usable after ButterKnife.bind, so styling has to follow the bind.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_statistics_view, this);

        ButterKnife.bind(this, view);

        // view is this container, because inflate attached the layout to it, so the whole view
        // gets the primary colour.
        view.setBackgroundColor(TTColor.primary());

        // The text is fixed in code and not looked up through a dictionary.
        messageTextView.setText("\uD83D\uDD2CAnalizando...\n" +
                "\u26A0 Estad\u00EDsticas a\u00FAn no disponible"
        );

        messageTextView.setTextSize(14f);
        messageTextView.setTextColor(TTColor.textLight());

        TTFont.applyFont(getContext(), messageTextView, TTFontVariable.bold);

        // The animation is loaded from the app's assets by path.
        animationView.setAnimation("animations/empty_drone.json");
        // It repeats with no limit, so it keeps running until stop is called.
        animationView.setRepeatCount(LottieDrawable.INFINITE);

        // The animation starts paused, so nothing plays until play is called.
        animationView.pauseAnimation();
    }

    /**
     * Starts or resumes the looping animation.
     */
    public void play() {
        animationView.playAnimation();
    }

    /**
     * Pauses rather than cancels, so a later play goes on from the current frame.
     */
    public void stop() {
        animationView.pauseAnimation();
    }
}
