/*
 * Runs TicketPlusFragment inside a Robolectric FragmentActivity against the local stub servers and
 * checks the sign-in requests it sends. setUp starts the servers, sets up the Facebook SDK through
 * its content provider and commits the fragment at once, and the fragment then makes its startup
 * requests with no further calls. requestsTo filters what the stub API server has recorded by
 * path, and both tests poll those records. The first test checks the test user's password sign-in
 * and the cart fetch that carries its token. The second feeds a Facebook token back through a
 * simulated login-screen result and expects a second sign-in as a password grant.
 */
package com.obrinex.creator_integrations_ticketplus.view.fragment;

import static com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.API;
import static com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.internal.FacebookInitProvider;
import com.facebook.login.widget.LoginButton;
import com.obrinex.creator_integrations_ticketplus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class TicketPlusFragmentTest {
    private FragmentActivity activity;
    private TicketPlusFragment fragment;

    @Before
    public void setUp() {
        Servers.start();
        // The manifest's init provider sets the Facebook SDK up as the process starts, with the manifest's
        // application id; the demo screen's layout holds its LoginButton.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        // setup() drives the activity through create, start and resume, so the fragment added next
        // joins a resumed host.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new TicketPlusFragment();
        // commitNow runs the transaction before returning, so the fragment's view exists as soon
        // as setUp ends; android.R.id.content is the activity's root content frame.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /**
     * Collects the requests the stub API server has recorded whose path equals the given one,
     * keeping the order Servers.received gives; an empty list means none has arrived yet, which is
     * what the tests poll on.
     */
    private List<Map<String, String>> requestsTo(String path) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> r : Servers.received(API)) if (r.get("path").equals(path)) found.add(r);
        return found;
    }

    @Test
    public void signsInTheTestUserAndFetchesItsCarts() {
        // Only the carts request is awaited; the assertions below expect the token request to be
        // recorded too, and get(0) would throw if it were not.
        waitFor(() -> !requestsTo("/api/carts").isEmpty());
        assertTrue(requestsTo("/api/auth/token").get(0).get("body").contains("\"username\":\"test.user\""));
        // Only the Bearer prefix is checked, since the token value comes from the stub server.
        assertTrue(requestsTo("/api/carts").get(0).get("header:authorization").startsWith("Bearer "));
        assertNotNull(fragment.getView().findViewById(R.id.fragment));
        assertTrue(fragment.getView().findViewById(R.id.login_button).isShown());
    }

    @Test
    public void aFacebookSignInIsSentAsAPasswordGrant() throws Exception {
        // Seeds a user whose facebook_token equals the token string handed back below, so the
        // password grant made with it matches a stored user.
        Servers.seed(API, "users", "{\"id\":5,\"email\":\"fan@mail.example\",\"facebook_token\":\"fb-token-1\"}");
        // Lets the startup sign-in and cart fetch finish first, so the later count of two carts
        // requests can only be reached through the Facebook flow.
        waitFor(() -> !requestsTo("/api/carts").isEmpty());
        // fbFlow is private and is called by reflection; the Facebook login it starts is recorded
        // by Robolectric as an activity started for a result and is not run.
        Method fbFlow = TicketPlusFragment.class.getDeclaredMethod("fbFlow");
        fbFlow.setAccessible(true);
        fbFlow.invoke(fragment);
        assertTrue(fragment.getView().findViewById(R.id.login_button) instanceof LoginButton);

        // Facebook's login screen answers with a token for the request it was started with.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Pulls the LoginClient request out of the bundle extra under the key the SDK uses for it.
        Parcelable request = started.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token string matches the seeded user's facebook_token and expires one hour
        // (3,600,000 ms) after now.
        AccessToken token = new AccessToken("fb-token-1", "100000000000001", "42", Collections.singleton("public_profile"),
                null, null, AccessTokenSource.WEB_VIEW, new Date(System.currentTimeMillis() + 3600_000L), null, null);
        Class<?> requestClass = Class.forName("com.facebook.login.LoginClient$Request");
        // createTokenResult is looked up by class name and made accessible; invoke with a null
        // receiver shows that it is static.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", requestClass, AccessToken.class);
        tokenResult.setAccessible(true);
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token));
        // Hands the built result to the activity as if the login screen had finished with
        // RESULT_OK.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);

        // A second carts request marks the end of the Facebook sign-in, so index 1 of the token
        // requests is that sign-in.
        waitFor(() -> requestsTo("/api/carts").size() == 2);
        String body = requestsTo("/api/auth/token").get(1).get("body");
        // The body is passed as the assertion message, so a failure shows what was sent.
        assertTrue(body, body.contains("\"username\":\"facebook\"") && body.contains("\"password\":\"fb-token-1\""));
        // Exactly two sign-ins were made: the startup one and the Facebook one.
        assertEquals(2, requestsTo("/api/auth/token").size());
    }
}
