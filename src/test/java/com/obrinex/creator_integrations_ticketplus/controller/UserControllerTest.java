/*
 * Robolectric tests of UserController and the stored session against the stub servers. The tests
 * cover password grants, right and wrong, account creation with field errors, password-reset
 * requests, user retrieval and offline behaviour. Some tests store a client token first and others
 * call without one. Results are checked through the listeners, LibAuthUtil's stored values and the
 * stub's request log and collections.
 */
package com.obrinex.creator_integrations_ticketplus.controller;

import static com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.API;
import static com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.await;
import static com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.obrinex.creator_integrations_ticketplus.R;
import com.obrinex.creator_integrations_ticketplus.TicketPlusTesting;
import com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.Result;
import com.obrinex.creator_integrations_ticketplus.dao.TTGenericDAO;
import com.obrinex.creator_integrations_ticketplus.model.Auth.RequestAuth;
import com.obrinex.creator_integrations_ticketplus.model.Auth.RequestNewAccount;
import com.obrinex.creator_integrations_ticketplus.model.Auth.RequestRecoveryPassword;
import com.obrinex.creator_integrations_ticketplus.model.Auth.ResponseAuth;
import com.obrinex.creator_integrations_ticketplus.model.dto.UserDTO;
import com.obrinex.creator_integrations_ticketplus.util.LibAuthUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class UserControllerTest {
    private Context context;

    @Before
    public void setUp() {
        Servers.start();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * The last name and the matching password pair are fixed; only the email and the first name
     * vary between tests.
     */
    private RequestNewAccount account(String email, String firstName) {
        RequestNewAccount account = new RequestNewAccount();
        account.setEmail(email);
        account.setFirstName(firstName);
        account.setLastName("Pérez");
        account.setPassword("secreto1");
        account.setPasswordConfirmation("secreto1");
        return account;
    }

    private void clientToken() {
        // The explicit type argument is needed because the result is dropped, which leaves nothing
        // to infer T from.
        TicketPlusTesting.<ResponseAuth>await(l -> new TTGenericDAO(context).credentialFlow(l));
    }

    @Test
    public void aPasswordGrantGivesATokenThatIsStored() throws Exception {
        ResponseAuth auth = signIn(context, "test.user", "PASSWORD_PLACEHOLDER");
        assertEquals("Bearer " + auth.getAccessToken(), LibAuthUtil.tokenAuth(context));
        assertEquals(auth.getRefreshToken(), LibAuthUtil.refreshTokenAuth(context));
        // A session that has just been stored counts as valid.
        assertTrue(LibAuthUtil.isValid(context));
        Map<String, String> sent = Servers.received(API).get(0);
        assertEquals("/api/auth/token", sent.get("path"));
        // The client id comes from the app's string resources and reaches the server as
        // "ticketplus-app".
        assertTrue(sent.get("body"), sent.get("body").contains("\"grant_type\":\"password\"")
                && sent.get("body").contains("\"client_id\":\"ticketplus-app\"") && sent.get("body").contains("\"username\":\"test.user\""));
    }

    @Test
    public void aWrongPasswordIsRefusedWith401() {
        // Unlike signIn, no scope is set; the failure comes from the password alone.
        RequestAuth request = new RequestAuth();
        request.setClientId(context.getString(R.string.client_id));
        request.setClientSecret(context.getString(R.string.client_secret));
        request.setGrantType(context.getString(R.string.grant_type_password));
        request.setUsername("test.user");
        request.setPassword("wrong");
        Result<ResponseAuth> result = await(l -> new UserController(context).auth(request, l));
        assertNull(result.value);
        assertEquals(Integer.valueOf(401), result.error.getStatusCode());
        assertEquals("invalid_grant", result.error.getError());
    }

    @Test
    public void createsAnAccountThatCanSignIn() throws Exception {
        clientToken();
        Result<UserDTO.SingleUserDTO> created = await(l -> new UserController(context).createAccount(account("ana@mail.example", "Ana"), l));
        assertTrue(new Gson().toJson(created.value).contains("\"email\":\"ana@mail.example\""));
        assertTrue(Servers.items(API, "users").contains("ana@mail.example"));
        // signIn asserts that a token came back, so this line alone proves the new account can
        // sign in.
        signIn(context, "ana@mail.example", "secreto1");
    }

    @Test
    public void aMissingOrTakenFieldComesBackAsAFieldError() {
        clientToken();
        // The email is already used by test.user and the first name is empty, so two field errors
        // come back together.
        Result<UserDTO.SingleUserDTO> result = await(l -> new UserController(context).createAccount(account("test.user@mail.example", ""), l));
        assertEquals(Integer.valueOf(422), result.error.getStatusCode());
        assertEquals(List.of("can't be blank"), result.error.getErrors().getFirstName());
        assertEquals(List.of("has already been taken"), result.error.getErrors().getEmail());
        // Fields without a problem come back as empty lists, not null.
        assertTrue(result.error.getErrors().getLastName().isEmpty());
    }

    @Test
    public void asksForAPasswordResetOfAKnownEmailOnly() {
        RequestRecoveryPassword known = new RequestRecoveryPassword();
        known.setEmail("test.user@mail.example");
        // Sent without any stored token.
        Result<Object> sent = await(l -> new UserController(context).recoveryPassword(known, l));
        assertNull(sent.error);
        // The stub records the accepted reset under password_resets.
        assertTrue(Servers.items(API, "password_resets").contains("test.user@mail.example"));

        RequestRecoveryPassword unknown = new RequestRecoveryPassword();
        unknown.setEmail("nobody@mail.example");
        Result<Object> refused = await(l -> new UserController(context).recoveryPassword(unknown, l));
        assertEquals(List.of("not found"), refused.error.getErrors().getEmail());
    }

    @Test
    public void retrievesTheUser() {
        clientToken();
        Result<UserDTO> result = await(l -> new UserController(context).retrieveUser(l));
        String json = new Gson().toJson(result.value);
        // The serialised user must not contain the stub's stored password.
        assertTrue(json, json.contains("\"email\":\"test.user@mail.example\"") && !json.contains("PASSWORD"));
    }

    @Test
    public void offlineNoResetIsAskedAndTheListenerHearsOnce() {
        RequestRecoveryPassword known = new RequestRecoveryPassword();
        known.setEmail("test.user@mail.example");
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Result<Object> offline = await(l -> new UserController(context).recoveryPassword(known, l));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        clientToken();
        assertEquals(1, offline.calls);
        // Only the client grant made back online was logged.
        assertEquals(1, Servers.received(API).size());
    }
}
