/*
 * Login screen of the onboarding flow, built on LoginGenericFragment. Three provider buttons are
 * each shown or hidden from a creator credential, and a guest link with a divider appears when the
 * base class enables guests. After a successful login, didLogin leaves through the listener's
 * onNext; when guests are enabled and no listener is set, it goes back instead. showTermsAlert is
 * overridden to continue at once without showing anything.
 */
package com.obrinex.ttsprts.app.view.fragment.login.onboarding.esports;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.TTApplication;
import com.obrinex.ttsprts.app.view.fragment.login.LoginGenericFragment;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class ESOnBoardingLoginFragment extends LoginGenericFragment {

    @BindView(R.id.logoImageView)
    protected ImageView logoImageView;
    @BindView(R.id.titleTextView)
    protected TextView titleTextView;
    @BindView(R.id.subtitleTextView)
    protected TextView subtitleTextView;
    @BindView(R.id.facebookButton)
    protected Button facebookButton;
    @BindView(R.id.googleButton)
    protected Button googleButton;
    @BindView(R.id.emailButton)
    protected Button emailButton;
    @BindView(R.id.lineView)
    protected View lineView;
    @BindView(R.id.guestButton)
    protected TextView guestButton;

    /**
     * Set by the screen that pushes this fragment. When it is null, goOutFromPresented does
     * nothing and next falls back to a back press.
     */
    private ESStepsKugaFragment.ESStepFragmentListener listener;
    /**
     * Defaults are true, so a provider's button is shown when its credential is absent.
     */
    private Boolean facebookEnable = true;
    private Boolean googleEnable = true;
    private Boolean emailEnable = true;
    private String facebookCredential;
    private String googleCredential;
    private String emailCredential;

    /**
     * Credentials are read when the fragment is constructed; onLoadView checks them for null and
     * then reads each one again to parse it.
     */
    public ESOnBoardingLoginFragment() {
        facebookCredential = TTCreatorManager.getInstance().getCredential("enable-facebook-login");
        googleCredential = TTCreatorManager.getInstance().getCredential("enable-google-login");
        emailCredential = TTCreatorManager.getInstance().getCredential("enable-email-login");
    }

    @Override
    protected void goOutFromPresented() {
        if (listener != null) {
            listener.onNext();
        }
    }

    @Override
    protected void didLogin() {
        if (!enableGuest) {
            this.goOutFromPresented();
        }
        else {
            next();
        }
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_eson_boarding_login;
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();
        // The logo drawable is looked up by name at runtime, not through a compiled resource
        // reference.
        int resourceId = this.getResources().getIdentifier("logo_big", "drawable", getActivity().getPackageName());
        Glide.with(TTApplication.getContext()).load(resourceId).into(logoImageView);
        titleTextView.setTextColor(TTColor.textDark());
        titleTextView.setTextSize(22);
        titleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        titleTextView.setText(TTDictionary.get("ONBOARDING_LOGIN_TITTLE"));
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.black);
        subtitleTextView.setTextColor(TTColor.textDark());
        subtitleTextView.setTextSize(12);
        subtitleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        subtitleTextView.setText(TTDictionary.get("ONBOARDING_LOGIN_DESC"));
        subtitleTextView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()), 1);
        TTFont.applyFont(getContext(), subtitleTextView, TTFontVariable.regular);

        // parseBoolean is true only for "true" in any letter case, so a present value such as "1"
        // or "yes" hides the Facebook button.
        if (facebookCredential != null) {
            facebookEnable = Boolean.parseBoolean(TTCreatorManager.getInstance().getCredential("enable-facebook-login"));
        }
        if (facebookEnable) {
            facebookButton.setText(TTDictionary.get("ONBOARDING_LOGIN_FACEBOOK"));
            facebookButton.setTextSize(14);
            facebookButton.setAllCaps(false);
            facebookButton.setTextColor(TTColor.textLight());
            // Multiplies the button background by a fixed brand colour, the same way the Google
            // and email buttons get theirs below.
            facebookButton.getBackground().setColorFilter(new PorterDuffColorFilter(TTColor.getInstance().byHex("#3A589B"), PorterDuff.Mode.MULTIPLY));
            facebookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToFacebook();
                }
            });
            TTFont.applyFont(getContext(), facebookButton, TTFontVariable.bold);
        }
        else {
            facebookButton.setVisibility(View.GONE);
        }
        // Same rule as Facebook: no credential shows the button, and any non-"true" value hides
        // it.
        if (googleCredential != null) {
            googleEnable = Boolean.parseBoolean(TTCreatorManager.getInstance().getCredential("enable-google-login"));
        }
        if (googleEnable) {
            googleButton.setText(TTDictionary.get("ONBOARDING_LOGIN_GOOGLE"));
            googleButton.setTextSize(14);
            googleButton.setAllCaps(false);
            googleButton.setTextColor(TTColor.textDark());
            googleButton.getBackground().setColorFilter(new PorterDuffColorFilter(TTColor.getInstance().byHex("#FFFFFF"), PorterDuff.Mode.MULTIPLY));
            googleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToGoogle();
                }
            });
            TTFont.applyFont(getContext(), googleButton, TTFontVariable.bold);
        }
        else {
            googleButton.setVisibility(View.GONE);
        }
        // Same rule again for the email button.
        if (emailCredential != null) {
            emailEnable = Boolean.parseBoolean(TTCreatorManager.getInstance().getCredential("enable-email-login"));
        }
        if (emailEnable) {
            emailButton.setText(TTDictionary.get("ONBOARDING_LOGIN_EMAIL"));
            emailButton.setTextSize(14);
            emailButton.setTextColor(TTColor.textDark());
            emailButton.setAllCaps(false);
            emailButton.getBackground().setColorFilter(new PorterDuffColorFilter(TTColor.getInstance().byHex("#DDDDDD"), PorterDuff.Mode.MULTIPLY));
            emailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToMail();
                }
            });
            TTFont.applyFont(getContext(), emailButton, TTFontVariable.bold);
        }
        else {
            emailButton.setVisibility(View.GONE);
        }
        guestButton.setTextColor(TTColor.textDark());
        guestButton.setText(TTDictionary.get("ONBOARDING_LOGIN_GUESS"));
        guestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guest();
            }
        });
        guestButton.setTextSize(12);
        // INVISIBLE keeps the guest link's space, so the layout above does not shift when guests
        // are off.
        guestButton.setVisibility(enableGuest ? View.VISIBLE : View.INVISIBLE);
        TTFont.applyFont(getContext(), guestButton, TTFontVariable.black);
        lineView.setBackgroundColor(TTColor.altPrimary(0.5));
        // Copies the guest link's visibility, so the divider appears only together with the link.
        lineView.setVisibility(guestButton.getVisibility());
    }

    public ESStepsKugaFragment.ESStepFragmentListener getListener() {
        return listener;
    }

    public void setListener(ESStepsKugaFragment.ESStepFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * Used only by didLogin when guests are enabled. It presses back when no listener is attached,
     * so the screen still closes.
     */
    private void next() {
        if (listener != null) {
            listener.onNext();
        }
        else {
            this.getActivity().onBackPressed();
        }
    }

    @Override
    protected void showTermsAlert(View.OnClickListener onClick) {
        onClick.onClick(null);
    }
}
