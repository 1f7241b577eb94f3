/*
 * A Robolectric test covers the Ticketplus login style, and openLogin is public so that other
 * tests can start from the same screen. The Google test seeds a user on the ticketing stub API and
 * answers the Google sign-in activity with a built account. It then reads the token requests the
 * API received and the tokens it issued, to prove the app's bearer token was granted for that user
 * before the flow moved on to the menu.
 */
package com.obrinex.ttsprts.app.view.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obrinex.creator_integrations_ticketplus.TicketPlusTesting;
import com.obrinex.creator_integrations_ticketplus.util.LibAuthUtil;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.view.activity.TTCModuleActivity;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class LoginTicketplusFragmentTest extends AppTesting {

    /** The app configured with the ticketing service's login as its "Login" section, opened as the carts list opens it. */
    public static TTCSectionActivity openLogin() throws Exception {
        // Only the Login entries get the Ticketplus viewStyle; every other section keeps its
        // configured style.
        AppTesting.configure(app -> {
            for (JsonElement section : app.getAsJsonObject("version").getAsJsonArray("generals"))
                if (section.getAsJsonObject().get("className").getAsString().equals("Login")) section.getAsJsonObject().addProperty("viewStyle", "Ticketplus");
        });
        // Builds the launch intent from the configured section. setup() then runs the activity
        // through create, start and resume, so its views exist on return.
        Intent intent = TTCFragmentFactory.getInstance().createIntent(TTCreatorManager.getInstance().getSection("Login"), RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(TTCSectionActivity.class, intent).setup().get();
    }

    @Test
    public void aGoogleSignInIsExchangedForAUserTokenAndTheFlowGoesOn() throws Exception {
        // The seeded user's google_token equals the ID token in the account below, and its id, 6,
        // is what the issued token must name.
        Servers.seed(TicketPlusTesting.API, "users", "{\"id\": 6, \"email\": \"fan@gmail.example\", \"google_token\": \"google-id-token-1\"}");
        TTCSectionActivity login = openLogin();
        login.findViewById(R.id.googleButton).performClick();

        // Google's sign-in screen answers with the account and its ID token.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\": \"g-1\", \"tokenId\": \"google-id-token-1\", \"email\": \"fan@gmail.example\","
                + " \"expirationTime\": \"" + (System.currentTimeMillis() / 1000 + 3600) + "\", \"obfuscatedIdentifier\": \"g-1\", \"grantedScopes\": [\"email\"]}");
        // Answers the activity the Google button started with an OK result holding the account.
        // Its expirationTime is the current time in seconds plus 3600, one hour ahead, so the
        // token is not expired.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));

        // Login finishes after the result is delivered, so the test waits until the next activity
        // is recorded.
        assertTrue(AppTesting.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        // Collects, in order, the bodies sent to /api/auth/token. The first is a
        // client-credentials grant and the second a grant with username google and the Google ID
        // token as password.
        List<String> grants = Servers.received(TicketPlusTesting.API).stream().filter(r -> r.get("path").equals("/api/auth/token"))
                .map(r -> r.get("body")).collect(Collectors.toList());
        assertTrue(grants.get(0), grants.get(0).contains("\"grant_type\":\"client_credentials\""));
        assertTrue(grants.get(1), grants.get(1).contains("\"username\":\"google\"") && grants.get(1).contains("\"password\":\"google-id-token-1\""));
        // Strips the "Bearer " prefix, seven characters, from the stored auth header to get the
        // raw access token.
        String token = LibAuthUtil.tokenAuth(login).substring("Bearer ".length());
        boolean issuedToTheUser = false;
        // Scans every issued token. The flag turns true only for one whose access_token equals the
        // app's token and whose user_id is 6.
        for (JsonElement issued : JsonParser.parseString(Servers.items(TicketPlusTesting.API, "tokens")).getAsJsonArray())
            issuedToTheUser |= issued.getAsJsonObject().get("access_token").getAsString().equals(token) && issued.getAsJsonObject().has("user_id")
                    && issued.getAsJsonObject().get("user_id").getAsInt() == 6;
        assertTrue(issuedToTheUser);
        assertTrue(TTCreatorManager.getInstance().getLoginProvider().isLogged());
        assertEquals(TTCModuleActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Without a team yet, the club's first selectable team is stored before the flow moves on, once.
        assertTrue(TeamSession.getInstance().getTeam(login) != null);
        // The earlier call consumed the only recorded intent, so null here proves the flow started
        // nothing else.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
