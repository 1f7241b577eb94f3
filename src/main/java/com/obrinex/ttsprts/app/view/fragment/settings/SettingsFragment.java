/*
 * Builds the settings screen. It shows a favourite-team row (hidden when the application type is
 * "TEAM"), a notifications title, and legal and privacy rows that appear only when matching
 * credentials hold URLs. It also shows a login/logout row and a version line with an optional
 * sponsor image. reloadLoginState rebuilds the login row from TTCreatorManager's login provider in
 * onLoadView and again on every resume. Logout goes through the provider. On success, the
 * "enable-guest" credential decides whether to reopen the login section at once or just refresh
 * the row.
 */
package com.obrinex.ttsprts.app.view.fragment.settings;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obrinex.creator_integrations_login.TTCLoginProvider;
import com.obrinex.creator_integrations_login.TTLoginError;
import com.obrinex.creator_integrations_login.TTLoginResultListener;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.component.settings.SettingsItemView;
import com.obrinex.ttsprts.app.view.component.settings.SettingsTitleItemView;
import com.obrinex.ttsprts.app.view.fragment.login.LoginCorbatFragment;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.util.HashMap;

public class SettingsFragment extends TTButterKnifeGenericFragment {

    private static final String TAG = LoginCorbatFragment.class.getSimpleName();
    // UI
    @BindView(R.id.superContainerView)
    protected FrameLayout superContainerView;
    @BindView(R.id.teamItemView)
    protected SettingsTitleItemView teamItemView;
    @BindView(R.id.notificationsItemView)
    protected SettingsItemView notificationsItemView;
    @BindView(R.id.termsItemView)
    protected SettingsItemView termsItemView;
    @BindView(R.id.policyItemView)
    protected SettingsItemView policyItemView;
    @BindView(R.id.loggedItemView)
    protected SettingsItemView loggedItemView;
    @BindView(R.id.versionTextView)
    protected TextView versionTextView;
    @BindView(R.id.sponsorsImageView)
    protected ImageView sponsorsImageView;
    private TTCLoginProvider loginProvider;

    /**
     * Returns the manager's current provider on each call rather than caching it. It may be null,
     * and every caller checks for that.
     */
    public TTCLoginProvider getProvider() {
        return TTCreatorManager.getInstance().getLoginProvider();
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();
        superContainerView.setBackgroundColor(TTColor.textLight());
        String appType = TTCreatorManager.getInstance().getApplication().getApplicationType();
        // The check is null-safe, so an application with no type is treated like a non-TEAM one
        // and shows the team row.
        if (appType != null && appType.equals("TEAM") ) {
            teamItemView.setVisibility(View.GONE);
        } else {
            teamItemView.setTitle("Equipo favorito");
            teamItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row hands navigation to the creator manager's flow.
                    TTCreatorManager.getInstance().getFlow().goTo(1);
                }
            });
            // The team name appears only when the session holds a team. Otherwise the row shows
            // just its title.
            if (TeamSession.getInstance().getTeam() != null) {
                teamItemView.setMessage(TeamSession.getInstance().getTeam().getName());
            }
        }

        notificationsItemView.setTitle("Notificaciones");

        termsItemView.setTitle("Aviso legal");
        String legalURL = TTCreatorManager.getInstance().getCredential("legal-url");
        // The row is hidden first and shown only when the URL credential exists, so a missing
        // credential leaves no row that opens nothing.
        termsItemView.setVisibility(View.GONE);
        if (legalURL != null) {
            termsItemView.setVisibility(View.VISIBLE);
            termsItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openURL(legalURL);
                }
            });
        }
        policyItemView.setTitle("Privacidad");
        String policyURL = TTCreatorManager.getInstance().getCredential("policy-url");
        policyItemView.setVisibility(View.GONE);
        // The same pattern as the legal row, driven by the "policy-url" credential.
        if (policyURL != null) {
            policyItemView.setVisibility(View.VISIBLE);
            policyItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openURL(policyURL);
                }
            });
        }

        //Login
        if (TTCreatorManager.getInstance().getSection("Login") == null) {
            // With no Login section, login() would do nothing, so the row is hidden.
            // reloadLoginState below still configures it.
            loggedItemView.setVisibility(View.GONE);
        }
        // Sets the row's first state. onResume repeats this after returning from the login screen.
        reloadLoginState();

        // Version
        try {
            // getPackageInfo can throw if the package name is not found, and the catch below
            // covers it. Example output: app name "X", version "1.2", code 12 gives "X | Versión
            // 1.2 (12)".
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionTextView.setText(getResources().getString(R.string.app_name) + " | Versión " + pInfo.versionName + " (" + pInfo.versionCode + ")");
            TTFont.applyFont(getContext(), versionTextView, TTFontVariable.regular);
            // The size is 14 in scaled pixels, the default unit of setTextSize(float).
            versionTextView.setTextSize(14);

            // Sponsor
            int imgId = getResources().getIdentifier("poweredsettings", "drawable", getActivity().getPackageName());
            // getIdentifier returns 0 when no drawable of that name exists, so the image loads
            // only when the app ships "poweredsettings".
            if (imgId > 0) {
                Glide.with(getContext()).load(imgId).into(sponsorsImageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Catches a login or logout that happened in another screen while this one was paused.
        reloadLoginState();
    }

    /**
     * First resets the row to the logged-out title and a login action, then overrides title and
     * action when the provider reports a session. The icon is hidden in both states.
     */
    private void reloadLoginState() {
        loggedItemView.setTitle("Iniciar sesión");
        loggedItemView.getIconImageView().setVisibility(View.GONE);
        loggedItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        if (getProvider() != null && getProvider().isLogged()) {
            loggedItemView.setTitle("Cerrar sesión");
            loggedItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logout();
                }
            });
        }
    }

    private void login() {
        // Without a Login section this does nothing, even when called after a logout.
        if (TTCreatorManager.getInstance().getSection("Login") != null) {
            TTCSection ttcSection = TTCreatorManager.getInstance().getSection("Login");
            // The fragment factory turns the section into an Intent for the screen that hosts it.
            Intent intent = TTCFragmentFactory.getInstance().createIntent(ttcSection, getContext());
            startActivity(intent);
        }
    }

    private void logout() {
        if (getProvider() != null) {
            getProvider().logout(getActivity(), new TTLoginResultListener() {
                @Override
                public void success() {
                    String guestValue = TTCreatorManager.getInstance().getCredential("enable-guest");
                    // Guests are allowed unless the credential is exactly "false". A null, "true"
                    // or any other value enables them.
                    boolean enableGuest = guestValue == null || !guestValue.equals("false");

                    if (!enableGuest) {
                        // With guests disabled, the user is sent straight back to login after
                        // logging out. Otherwise only the row is refreshed.
                        login();
                    } else {
                        reloadLoginState();
                    }
                }

                @Override
                public void error(TTLoginError error) {
                    //Same state
                }
            }, new HashMap<>());
        }
    }

    private void openURL(String url) {
        // The credential string is parsed as a URI and passed to whatever app handles ACTION_VIEW.
        // startActivity throws ActivityNotFoundException if no app can open it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

}
