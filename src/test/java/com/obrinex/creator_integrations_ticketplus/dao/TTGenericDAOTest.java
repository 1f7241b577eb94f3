/*
 * Robolectric tests of TTGenericDAO's token flows and of what every request carries. The tests
 * cover storing a client grant and sending it as a bearer header, and refreshing a session only
 * once it has expired. A refresh token cannot be used twice, and a grant that cannot be sent while
 * offline is reported as an error. The session age is changed directly through
 * SharedPreferencesUtil under the CREATE_AT key, and the state is read back through LibAuthUtil.
 */
package com.obrinex.creator_integrations_ticketplus.dao;

import static com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.API;
import static com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.await;
import static com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.Result;
import com.obrinex.creator_integrations_ticketplus.model.Auth.ResponseAuth;
import com.obrinex.creator_integrations_ticketplus.model.dto.UserDTO;
import com.obrinex.creator_integrations_ticketplus.util.LibAuthUtil;
import com.obrinex.creator_integrations_ticketplus.util.SharedPreferencesUtil;
import com.obrinex.creator_integrations_ticketplus.util.enums.BundlePreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class TTGenericDAOTest {
    private Context context;

    @Before
    public void setUp() {
        Servers.start();
        context = RuntimeEnvironment.getApplication();
    }

    private boolean refresh() {
        // Returns the Boolean that refreshFlow reported to its listener.
        Result<Boolean> result = await(l -> new TTGenericDAO(context).refreshFlow(l));
        return result.value;
    }

    @Test
    public void theClientGrantIsStoredAndSentWithEveryRequest() {
        Result<ResponseAuth> auth = await(l -> new TTGenericDAO(context).credentialFlow(l));
        assertEquals("Bearer " + auth.value.getAccessToken(), LibAuthUtil.tokenAuth(context));
        // A client grant has no refresh token, so refreshFlow reports false.
        assertFalse(refresh());
        Result<UserDTO> user = await(l -> new UserDAO(context).retrieveUser(l));
        List<Map<String, String>> received = Servers.received(API);
        assertTrue(received.get(0).get("body").contains("\"grant_type\":\"client_credentials\""));
        Map<String, String> sent = received.get(1);
        assertEquals("/api/users/2", sent.get("path"));
        // The stored client token goes out as the bearer header on the next request, together with
        // the interface and accept headers.
        assertEquals("Bearer " + auth.value.getAccessToken(), sent.get("header:authorization"));
        assertEquals("YOUR_X_INTERFACE_ID", sent.get("header:x-interface"));
        assertEquals("application/json", sent.get("header:accept"));
    }

    @Test
    public void anExpiredSessionIsRefreshedAndAValidOneIsKept() throws Exception {
        ResponseAuth first = signIn(context, "test.user", "PASSWORD_PLACEHOLDER");
        // The session is still fresh, so refresh reports true without a request; only the sign-in
        // is logged.
        assertTrue(refresh());
        assertEquals(1, Servers.received(API).size());

        SharedPreferencesUtil.getInstance(context).setPreferences(BundlePreferences.CREATE_AT.getKeyPreference(),
                System.currentTimeMillis() / 1000L - 7200);
        assertFalse(LibAuthUtil.isValid(context));
        // This time a refresh_token grant is sent with the stored refresh token, and the new
        // access token replaces the old one.
        assertTrue(refresh());
        assertTrue(LibAuthUtil.isValid(context));
        assertNotEquals("Bearer " + first.getAccessToken(), LibAuthUtil.tokenAuth(context));
        String body = Servers.received(API).get(1).get("body");
        assertTrue(body, body.contains("\"grant_type\":\"refresh_token\"") && body.contains(first.getRefreshToken()));

        // The refresh token was used up: refreshing with it again is refused.
        SharedPreferencesUtil.getInstance(context).setPreferences(BundlePreferences.REFRESH_TOKEN.getKeyPreference(), first.getRefreshToken());
        // A creation time of 0 makes the session expired, so refresh must go to the server with
        // the used-up token.
        SharedPreferencesUtil.getInstance(context).setPreferences(BundlePreferences.CREATE_AT.getKeyPreference(), 0L);
        assertFalse(refresh());
    }

    @Test
    public void aClientGrantThatCannotBeSentIsReportedAsAnError() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Result<ResponseAuth> auth = await(l -> new TTGenericDAO(context).credentialFlow(l));
        // The failure reaches the listener's error callback rather than producing a token.
        assertNotNull(auth.error);
    }
}
