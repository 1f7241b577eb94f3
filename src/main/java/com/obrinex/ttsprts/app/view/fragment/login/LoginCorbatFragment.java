/*
 * Builds a login screen with a looping background video, localized title and subtitle, mail,
 * Google and Facebook buttons, an optional guest entry, a message pager and a privacy-policy
 * switch. onLoadView sets all of this up after super.onLoadView, reading texts through
 * TTDictionary and settings through TTCreatorManager credentials. The video view is created there,
 * paused in onPause and restarted in onResume. showTermsAlert runs a given listener at once when
 * the switch is on or no terms URL exists; otherwise it asks the user to accept first. Accepting
 * in that alert or in the showTerms dialog turns the switch on.
 */
package com.obrinex.ttsprts.app.view.fragment.login;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.crust87.texturevideoview.widget.TextureVideoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.fragment.privacy.PrivacyPolicyDialogFragment;
import com.obrinex.ttsprts.core.component.TTSwitchButton;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

@SuppressWarnings("unused")
public class LoginCorbatFragment extends LoginGenericFragment {

    @BindView(R.id.backgroundContainerView)
    protected FrameLayout backgroundContainerView;

    @BindView(R.id.titleTextView)
    protected TextView titleTextView;

    @BindView(R.id.subtitleTextView)
    protected TextView subtitleTextView;

    @BindView(R.id.guestTextView)
    protected TextView guestTextView;

    @BindView(R.id.leftLineView)
    protected View leftLineView;

    @BindView(R.id.rightLineView)
    protected View rightLineView;

    @BindView(R.id.connectTextView)
    protected TextView connectTextView;

    @BindView(R.id.facebookButton)
    protected ImageButton facebookButton;

    @BindView(R.id.googleButton)
    protected ImageButton googleButton;

    @BindView(R.id.mailButton)
    protected ImageButton mailButton;

    @BindView(R.id.facebookSpace)
    protected Space facebookSpace;

    @BindView(R.id.backgroundImageView)
    protected ImageView backgroundImageView;

    @BindView(R.id.viewPager)
    protected ViewPager viewPager;

    @BindView(R.id.circleIndicator)
    protected CircleIndicator indicator;

    @BindView(R.id.policySwitch)
    protected TTSwitchButton policySwitch;

    @BindView(R.id.policyTextView)
    protected TextView policyTextView;

    /**
     * Created in onLoadView rather than bound from the layout, so it is null until then; onResume
     * and onPause check for that.
     */
    private TextureVideoView videoView;

    public LoginCorbatFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();

        if (videoView == null)
            return;

        videoView.start();
    }

    @Override
    public void onPause() {
        // Paused here and started again in onResume.
        if (videoView != null)
            videoView.pause();

        super.onPause();
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();

        // getIdentifier returns 0 when no drawable named login_background exists, and the image
        // view is then left unchanged.
        int backgroundID = getContext().getResources().getIdentifier("login_background", "drawable", getContext().getPackageName());
        if ( backgroundID != 0 ) {
            backgroundImageView.setImageDrawable(getContext().getResources().getDrawable(backgroundID));
        }

        // The video view is built in code, sized to fill backgroundContainerView and
        // center-cropped, so its aspect ratio is kept while it covers the container.
        videoView = new TextureVideoView(getContext());
        videoView.setLayoutParams(new FrameLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT));
        videoView.setScaleType(TextureVideoView.ScaleType.CENTER_CROP);
        backgroundContainerView.addView(videoView);

        // The URI is built from the package name and the id of the raw resource named login.
        Uri videoUri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + getContext().getResources().getIdentifier("login", "raw", getContext().getPackageName()));
        videoView.setVideoURI(videoUri);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                videoView.setVisibility(View.VISIBLE);
                // Playback starts once the media is prepared, and the completion listener below
                // restarts it, so the video loops.
                videoView.start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false tells MediaPlayer the error was not handled here.
                return false;
            }
        });

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        // Guest providers get the _GUEST variants of the title and subtitle keys, for example
        // LOGIN_TITLE_GUEST instead of LOGIN_TITLE.
        String guestSuffix = getProvider().isGuest() ? "_GUEST" : "";
        titleTextView.setTextColor(TTColor.textLight());
        // The localized title is uppercased after lookup, so dictionary values need no particular
        // case.
        titleTextView.setText(TTDictionary.get("LOGIN_TITLE"+guestSuffix).toUpperCase());
        titleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        titleTextView.setMaxLines(4);
        titleTextView.setTextSize(20F);
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.bold);

        subtitleTextView.setTextColor(TTColor.textLight(0.75));
        subtitleTextView.setText(TTDictionary.get("LOGIN_SUBTITLE"+guestSuffix));
        subtitleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        subtitleTextView.setMaxLines(4);
        subtitleTextView.setTextSize(16F);
        TTFont.applyFont(getContext(), subtitleTextView, TTFontVariable.regular);

        mailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMail();
            }
        });

        googleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToGoogle();
            }
        });

        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFacebook();
            }
        });

        rightLineView.setBackgroundColor(TTColor.textLight(0.4));
        leftLineView.setBackgroundColor(TTColor.textLight(0.4));
        connectTextView.setTextColor(TTColor.textLight(0.4));
        connectTextView.setText(TTDictionary.get("CONECTAR CON"));
        connectTextView.setTextSize(14.0F);
        TTFont.applyFont(getContext(), connectTextView, TTFontVariable.regular);

        // This visibility is overwritten by the combined setVisibility call below, which covers
        // the same case.
        if (! enableGuest)
            guestTextView.setVisibility(View.GONE);

        guestTextView.setTextColor(TTColor.textLight());
        guestTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        guestTextView.setTextSize(18F);
        guestTextView.setText(TTDictionary.get("LOGIN_GUEST"));

        guestTextView.setClickable(true);
        // Besides a disabled enableGuest, only the exact credential value "false" hides the guest
        // text. INVISIBLE keeps its space in the layout.
        guestTextView.setVisibility(! enableGuest ? View.GONE : isGuestDisable() ? View.INVISIBLE : View.VISIBLE);
        guestTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guest();
            }
        });
        TTFont.applyFont(getContext(), guestTextView, TTFontVariable.regular);

        // Pages come from the LOGIN_MESSAGES credential. The indicator is attached after the
        // adapter is set, so it can read the page count.
        viewPager.setAdapter(new MessagesAdapter(getChildFragmentManager(), loadMessages()));
        indicator.setViewPager(viewPager);

        policyTextView.setTextColor(TTColor.textLight(0.75));
        // The text is parsed as HTML so the policy phrase shows underlined and bold; a tap
        // anywhere on the text opens the policy dialog.
        policyTextView.setText(Html.fromHtml(TTDictionary.get("Acepto las <u><b>pol\u00edticas de privacidad</b></u>")));
        policyTextView.setTextSize(14F);
        policyTextView.setOnClickListener(new View.OnClickListener() {
           @Override
            public void onClick(View v) {
               showTerms();
           }
        });
        TTFont.applyFont(getContext(), policyTextView, TTFontVariable.regular);

        // Without a terms-url credential the switch and text are hidden but keep their space, and
        // showTermsAlert then skips the consent step.
        if (TTCreatorManager.getInstance().getCredential("terms-url") == null) {
            policySwitch.setVisibility(View.INVISIBLE);
            policyTextView.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isGuestDisable() {
        String enableGuest = TTCreatorManager.getInstance().getCredential("enable-guest");
        return enableGuest != null && enableGuest.equals("false");
    }

    @Override
    protected void showTermsAlert(final View.OnClickListener listener) {
        // With the fragment detached, no dialog can be built, so the listener is not called at
        // all.
        if (getContext() == null) {
            return;
        }

        String termsURL = TTCreatorManager.getInstance().getCredential("terms-url");

        // Either condition skips the dialog and runs the listener at once, passing a null view.
        if (policySwitch.isChecked() || termsURL == null) {
            listener.onClick(null);
            return;
        }

        new androidx.appcompat.app.AlertDialog.Builder(getContext())
                .setTitle(TTDictionary.get("Aviso"))
                .setMessage(TTDictionary.get("Para iniciar sesi\u00f3n en esta App deber\u00e1s aceptar las pol\u00edticas de privacidad."))
                .setPositiveButton(TTDictionary.get("Aceptar"), new DialogInterface.OnClickListener() {
                    // The listener runs before the switch is checked, so later calls to
                    // showTermsAlert go straight through. The cancel button only closes the dialog
                    // and never runs the listener.
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick(null);
                        policySwitch.setChecked(true);
                    }

                })
                .setNegativeButton(TTDictionary.get("Cancelar"), null).show();
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_login_corbat;
    }

    @Override
    protected void showTerms() {
        // Any earlier fragment tagged "dialog" is removed in the same transaction, so only one
        // policy dialog is shown; the transaction is added to the back stack.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment prev = getChildFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        PrivacyPolicyDialogFragment newFragment = new PrivacyPolicyDialogFragment();
        newFragment.setListener(new PrivacyPolicyDialogFragment.PrivacyPolicyDialogFragmentListener() {
            @Override
            public void accept() {
                // Accepting in the dialog sets the switch that showTermsAlert later reads.
                policySwitch.setChecked(true);
            }
        });
        newFragment.show(ft, "dialog");
    }

    /**
     * Parses the LOGIN_MESSAGES credential as a JSON list of MessagesItem; without the credential
     * it returns an empty list.
     */
    private List<MessagesAdapter.MessagesItem> loadMessages() {
        List<MessagesAdapter.MessagesItem> messagesItemList = new ArrayList<>();

        Gson gson = new Gson();
        String json = TTCreatorManager.getInstance().getCredential("LOGIN_MESSAGES");

        if (json != null) {
            Type listType = new TypeToken<List<MessagesAdapter.MessagesItem>>() {}.getType();
            return gson.fromJson(json,listType);
        }

        return messagesItemList;
    }

    /**
     * Drawable for the login button background; LoginBuptulaFragment overrides it with
     * round_button.
     */
    protected int getLoginButtonBackground() {
        return R.drawable.round_button_corbat;
    }

}
