/*
 * Welcome screen of the onboarding flow. onLoadView adds a background image behind the content,
 * loads the splash logo into the shield image, and styles the title, message and two buttons with
 * dictionary text and theme fonts and colours. The start button pushes a steps fragment; the login
 * button pushes a login fragment whose onNext jumps the creator flow to its last step. On load,
 * the shield moves up and shrinks from 300 ms to 1100 ms, while the content fades in from 700 ms
 * to 1100 ms.
 */
package com.obrinex.ttsprts.app.view.fragment.login.onboarding.esports;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.TTApplication;
import com.obrinex.ttsprts.app.view.component.splash.ShieldStaticView;
import com.obrinex.ttsprts.app.view.component.splash.ShieldView;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.view.activity.TTCModuleActivity;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class ESOnBoardingKugaFragment extends TTButterKnifeGenericFragment {
    @BindView(R.id.shieldContainerView)
    protected FrameLayout shieldContainerView;
    @BindView(R.id.backgroundContainerView)
    protected FrameLayout backgroundContainerView;
    @BindView(R.id.containerView)
    protected View containerView;
    @BindView(R.id.titleTextView)
    protected TextView titleTextView;
    @BindView(R.id.messageTextView)
    protected TextView messageTextView;
    @BindView(R.id.startButton)
    protected Button startButton;
    @BindView(R.id.loginButton)
    protected Button loginButton;
    @BindView(R.id.shieldView)
    protected ImageView shieldView;

    /**
     * Created in code rather than inflated; each setupBackgroundView call adds a new one to
     * backgroundContainerView.
     */
    private ImageView backgroundImageView;

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_eson_boarding_kuga;
    }

    @Override
    protected void onLoadView() {
        setupBackgroundView();
        // getIdentifier returns 0 when the drawable does not exist; the shield then keeps whatever
        // the layout gave it.
        int resourceId = this.getResources().getIdentifier("splash_logo", "drawable", getContext().getPackageName());
        if (resourceId > 0) {
            Glide.with(getContext()).load(resourceId).into(shieldView);
        }
        titleTextView.setText(TTDictionary.get("ONBOARDING_TITTLE"));
        titleTextView.setTextColor(TTColor.textLight());
        titleTextView.setTextSize(24);
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.black);
        messageTextView.setText(TTDictionary.get("ONBOARDING_DESC"));
        messageTextView.setTextColor(TTColor.textLight());
        messageTextView.setTextSize(14);
        messageTextView.setMaxLines(10);
        messageTextView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        // Adds 4 dp of extra spacing, converted to pixels for this screen's density, with the
        // line-height multiplier left at 1.
        messageTextView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()), 1);
        TTFont.applyFont(getContext(), messageTextView, TTFontVariable.regular);
        // MULTIPLY tints the button background: a white background becomes the secondary colour,
        // and darker pixels stay darker.
        startButton.getBackground().setColorFilter(new PorterDuffColorFilter(TTColor.secondary(), PorterDuff.Mode.MULTIPLY));
        startButton.setText(TTDictionary.get("ONBOARDING_START_BUTTON"));
        startButton.setTextColor(Color.WHITE);
        startButton.setTextSize(14);
        startButton.setAllCaps(false);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToSteps();
            }
        });
        TTFont.applyFont(getActivity(), startButton, TTFontVariable.bold);
        loginButton.setText(TTDictionary.get("ONBOARDING_LOGIN"));
        loginButton.setTextColor(TTColor.textLight());
        loginButton.setTextSize(14);
        loginButton.setAllCaps(false);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToLogin();
            }
        });
        TTFont.applyFont(getActivity(), loginButton, TTFontVariable.regular);
        // The content starts fully transparent; contentAnim below brings it to alpha 1.
        containerView.setAlpha(0);

        // "Y" is the view's visual top relative to its parent. Animating to -100 dp in pixels
        // moves the shield so its top sits 100 dp above the parent's edge, starting from wherever
        // it is now.
        float top = -TTDimensionsUtil.dpToPx(100);
        ObjectAnimator shieldAnimY = ObjectAnimator.ofFloat(
                shieldView,
                "Y",
                top
        );
        shieldAnimY.setStartDelay(300);
        shieldAnimY.setDuration(800);
        shieldAnimY.setInterpolator(new AccelerateDecelerateInterpolator());
        shieldAnimY.start();

        // Scaling to 0.75 uses the same delay, duration and interpolator as the move, so the
        // shield shrinks and rises together.
        ObjectAnimator shieldScaleXAnim = ObjectAnimator.ofFloat(
                shieldView,
                "scaleX",
                0.75f
        );
        shieldScaleXAnim.setStartDelay(300);
        shieldScaleXAnim.setDuration(800);
        shieldScaleXAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        shieldScaleXAnim.start();

        ObjectAnimator shieldScaleYAnim = ObjectAnimator.ofFloat(
                shieldView,
                "scaleY",
                0.75f
        );
        shieldScaleYAnim.setStartDelay(300);
        shieldScaleYAnim.setDuration(800);
        shieldScaleYAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        shieldScaleYAnim.start();

        ObjectAnimator contentAnim = ObjectAnimator.ofFloat(
                containerView,
                "alpha",
                1f
        );
        // The fade starts at 700 ms and ends at 700 + 400 = 1100 ms, the same moment the 300 + 800
        // ms shield motion ends.
        contentAnim.setStartDelay(700);
        contentAnim.setDuration(400);
        contentAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        contentAnim.start();
    }

    /**
     * The listener is attached after the fragment is pushed; this works because the login fragment
     * reads it only when a login completes.
     */
    private void goToLogin() {
        TTCModuleActivity activity = (TTCModuleActivity) this.getActivity();
        ESOnBoardingLoginFragment fragment = new ESOnBoardingLoginFragment();
        activity.replaceFragmentWithBackStackSlide(fragment, true, null);
        fragment.setListener(new ESStepsKugaFragment.ESStepFragmentListener() {
            @Override
            public void onNext() {
                // After a login from this screen, the creator flow moves straight to its last step
                // instead of showing the onboarding steps.
                TTCreatorManager.getInstance().getFlow().last();
            }
        });
    }

    private void goToSteps() {
        TTCModuleActivity activity = (TTCModuleActivity) this.getActivity();
        // Skips navigation when the fragment is no longer attached to an activity.
        if (activity != null) {
            ESStepsKugaFragment fragment = createStepsFragment();
            activity.replaceFragmentWithBackStackSlide(fragment, true, null);
        }
    }

    /**
     * Subclasses can override this to push a different steps fragment from the start button.
     */
    protected ESStepsKugaFragment createStepsFragment() {
        return new ESStepsKugaFragment();
    }


    /**
     * Protected so subclasses can replace the background. The image fills the container with
     * center-crop, and Glide loads it through the application context.
     */
    protected void setupBackgroundView() {
        backgroundImageView = new ImageView(getContext());
        backgroundImageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Glide.with(TTApplication.getContext()).load(R.drawable.splash_bg).into(backgroundImageView);
        backgroundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundContainerView.addView(backgroundImageView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns a static shield as the ShieldView type.
     */
    private ShieldView createShieldView() {
        return new ShieldStaticView(getContext());
    }

}
