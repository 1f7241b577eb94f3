/*
 * Robolectric tests drive the Login section from its configuration to the next activity. Each test
 * loads the app configuration with Screens, opens Login in a TTCSectionActivity and clicks its
 * views. It then checks the login provider, TeamSession and the next started activity. Stub
 * servers, started once for the class, answer the app's calls and keep what they receive, so a
 * test can read request paths and bodies afterwards. In the identity-provider test the test plays
 * the browser: it reads the AuthorizationRequest from the started intent, fetches its URL without
 * following redirects and feeds the Location header back to the activity as an
 * AuthorizationResponse. The helpers are shared: provider() and installBrowser() set up or reach
 * the provider, and me() turns the provider's callback into a return value.
 */
package com.obrinex.ttsprts.app.view.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.obrinex.creator_integrations_login.TTCLoginProvider;
import com.obrinex.creator_integrations_login.TTLoginError;
import com.obrinex.creator_integrations_login.TTResultMapListener;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.Screens;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.view.activity.TTCModuleActivity;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class LoginCorbatFragmentTest {

    /**
     * Runs once before the first test, so the stub servers are up before any configuration load or
     * screen opening reaches them.
     */
    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    /**
     * Asks the TTCreatorManager singleton on every call, so assertions are never tied to a
     * provider reference fetched earlier.
     */
    private static TTCLoginProvider provider() {
        return TTCreatorManager.getInstance().getLoginProvider();
    }

    @Test
    public void showsTheClubsMessagesAndAGuestGoesOnToTheMenu() throws Exception {
        // Buptula is the Corbat screen with its own login button drawable.
        for (String style : new String[]{"Corbat", "Buptula"}) {
            // Edits the configuration before it is used. Every generals entry whose className is
            // Login gets the loop's viewStyle, and that style picks the fragment class checked
            // below: for example, Corbat gives LoginCorbatFragment.
            Screens.load(app -> {
                for (JsonElement section : app.getAsJsonObject("version").getAsJsonArray("generals")) {
                    if ("Login".equals(section.getAsJsonObject().get("className").getAsString())) section.getAsJsonObject().addProperty("viewStyle", style);
                }
            });
            // Clears the guest flag that the previous loop pass set, so the isGuest check after
            // the click proves that this click set it.
            provider().setGuest(false);
            TTCSectionActivity login = Screens.open("Login");
            // The login fragment is nested as the first child of the activity's first fragment, so
            // its class name is read one level down.
            assertEquals("Login" + style + "Fragment", login.getSupportFragmentManager().getFragments().get(0)
                    .getChildFragmentManager().getFragments().get(0).getClass().getSimpleName());
            // The screen's texts come from the app's dictionary.
            assertEquals("BIENVENIDO", ((TextView) login.findViewById(R.id.titleTextView)).getText().toString());
            assertEquals("Entrar como invitado", ((TextView) login.findViewById(R.id.guestTextView)).getText().toString());
            ViewPager messages = login.findViewById(R.id.viewPager);
            // The message pager holds exactly two pages, and the next two lines check that both
            // expected texts are found inside it.
            assertEquals(2, messages.getAdapter().getCount());
            assertNotNull(Screens.text(messages, "NOTICIAS"));
            assertNotNull(Screens.text(messages, "Todo el club en tu bolsillo"));

            // Without the club's terms there is nothing to accept; a guest goes to the last module, the menu.
            assertFalse(login.findViewById(R.id.policySwitch).isShown());
            // The guest click marks the provider as guest at once. Team selection and the start of
            // the menu follow after it.
            login.findViewById(R.id.guestTextView).performClick();
            assertTrue(provider().isGuest());
            // With no team stored yet, the club's first selectable team becomes the guest's before the menu opens, once.
            assertTrue(AppTesting.waitFor(() -> TeamSession.getInstance().getTeam() != null));
            assertEquals(TTCModuleActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
            // getNextStartedActivity consumes the recorded intent, so a second call returning null
            // proves that only one activity was started.
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }

    @Test
    public void thePrivacyPolicyShowsTheClubsTermsAndAcceptingThemTurnsTheSwitchOn() throws Exception {
        // Adds a terms-url credential. With it, the policy text opens a dialog that shows that
        // page, and the guest path hides nothing behind it.
        Screens.load(Screens.credential("terms-url", "https://club.example/terms"));
        TTCSectionActivity login = Screens.open("Login");
        login.findViewById(R.id.policyTextView).performClick();
        Screens.drawn(login);
        Dialog policy = ShadowDialog.getLatestDialog();
        // The dialog's web view must have loaded exactly the URL from the terms-url credential.
        assertEquals("https://club.example/terms", shadowOf((WebView) policy.findViewById(R.id.webView)).getLastLoadedUrl());
        // Accepting inside the dialog is what turns the login screen's policy switch on.
        policy.findViewById(R.id.acceptButton).performClick();
        assertTrue(((SwitchCompat) login.findViewById(R.id.policySwitch)).isChecked());
    }

    @Test
    public void signsInWithTheIdentityProviderOnceTheTermsAreAccepted() throws Exception {
        Screens.load(Screens.credential("terms-url", "https://club.example/terms"));
        // Registers a browser so that the mail button below can start the sign-in activity for a
        // result.
        installBrowser();
        TTCSectionActivity login = Screens.open("Login");

        // The terms must be accepted first.
        login.findViewById(R.id.mailButton).performClick();
        // With terms configured and not yet accepted, the click starts nothing. It shows a
        // confirmation dialog instead, and that dialog's positive button accepts the terms.
        assertNull(shadowOf(login).peekNextStartedActivityForResult());
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.drawn(login);

        // The browser opens the provider's sign-in page of the e-mail policy; the provider sends it back
        // to the app's redirect URI with a code.
        Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
        // The started intent carries the serialized AuthorizationRequest under authRequest.
        // Rebuilding it gives the exact authorize URL the app would open.
        AuthorizationRequest request = AuthorizationRequest.jsonDeserialize(started.getStringExtra("authRequest"));
        Uri page = request.toUri();
        assertEquals("/club/B2C_1_signin/oauth2/v2.0/authorize", page.getPath());
        HttpURLConnection browser = (HttpURLConnection) new URL(page.toString()).openConnection();
        // Redirects are not followed, so the stub's Location header can be read directly. That
        // header is the redirect URI carrying the code.
        browser.setInstanceFollowRedirects(false);
        String redirect = browser.getHeaderField("Location");
        // Builds the response a browser would deliver and hands it to the activity as an OK result
        // for the same intent, which completes the AppAuth round trip.
        AuthorizationResponse response = new AuthorizationResponse.Builder(request).fromUri(Uri.parse(redirect)).build();
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, response.toIntent());

        // The app exchanges the code for the session's tokens and goes on to the menu.
        assertTrue(AppTesting.waitFor(() -> provider().isLogged()));
        // Takes the first request whose path ends in /token among all requests the users server
        // received. If there is none, findFirst().get() throws and the test fails.
        Map<String, String> token = Servers.received(AppTesting.USERS).stream().filter(r -> r.get("path").endsWith("/token")).findFirst().get();
        // The body doubles as the failure message, so a mismatch prints what was actually sent.
        assertTrue(token.get("body"), token.get("body").contains("grant_type=authorization_code") && token.get("body").contains("code=" + response.authorizationCode));
        assertFalse(provider().isGuest());
        assertNotNull(provider().getLoginSession().getAccessToken());
        // The refresh URL stored with the session is the same token endpoint the code was
        // exchanged at.
        assertEquals("https://production-users.appvendor.example/club/B2C_1_signin/oauth2/v2.0/token", provider().getLoginSession().getRefreshURL());
        assertTrue(((SwitchCompat) login.findViewById(R.id.policySwitch)).isChecked());
        assertTrue(AppTesting.waitFor(() -> TeamSession.getInstance().getTeam() != null));
        assertEquals(TTCModuleActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // The provider refreshes the session before each users call; tokens made from a refresh token keep its user.
        Servers.seed(AppTesting.USERS, "users", "{\"email\": \"fan@club.example\", \"token\": \"access-1\", \"refresh\": \"refresh-1\"}");
        AppTesting.logIn();
        // Calls me() twice; per the rule above, each call follows a refresh, and both must still
        // return the seeded email.
        for (int i = 0; i < 2; i++) assertEquals("fan@club.example", me(login).get("email"));
    }

    @Test
    public void aSignInTheProviderRefusesWithoutADescriptionLeavesTheUserOnTheLogin() throws Exception {
        // Loads the configuration without a terms-url, so the mail button starts the sign-in at
        // once with no terms dialog.
        Screens.load();
        installBrowser();
        TTCSectionActivity login = Screens.open("Login");
        login.findViewById(R.id.mailButton).performClick();
        Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
        // Delivers a cancelled result holding AppAuth's access-denied error, which carries no
        // description.
        shadowOf(login).receiveResult(started, Activity.RESULT_CANCELED, AuthorizationException.AuthorizationRequestErrors.ACCESS_DENIED.toIntent());
        assertFalse(provider().isLogged());
        // The activity is not finishing, so the user stays on the login screen.
        assertFalse(login.isFinishing());
    }

    /** What the provider's me() gives. */
    private static Map<String, Object> me(Activity activity) {
        // The anonymous listener can only add to an effectively final local, so results collect in
        // a list and the first success is returned.
        List<Map<String, Object>> user = new ArrayList<>();
        // error() does nothing, so a failing call leaves the list empty, waitFor gives false and
        // the assertion fails.
        provider().me(activity, new TTResultMapListener() {
            @Override
            public void success(Map<String, Object> data) {
                user.add(data);
            }

            @Override
            public void error(TTLoginError error) {
            }
        }, false);
        assertTrue(AppTesting.waitFor(() -> !user.isEmpty()));
        return user.get(0);
    }

    /** A browser on the device, which AppAuth looks for before it opens the sign-in page. */
    private static void installBrowser() {
        // Installs a package with one signature so the package manager reports a browser package
        // as present.
        PackageInfo browser = new PackageInfo();
        browser.packageName = "browser.example";
        browser.signatures = new Signature[]{new Signature("0102")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(browser);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = browser.packageName;
        info.activityInfo.name = "Browser";
        // The filter accepts VIEW with the BROWSABLE category on http and https, the shape of a
        // browser's declaration.
        info.filter = new IntentFilter(Intent.ACTION_VIEW);
        info.filter.addCategory(Intent.CATEGORY_BROWSABLE);
        info.filter.addDataScheme("http");
        info.filter.addDataScheme("https");
        // Both the browsable and the plain form of a web VIEW intent resolve to this fake browser
        // activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")).addCategory(Intent.CATEGORY_BROWSABLE), info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), info);
    }
}
