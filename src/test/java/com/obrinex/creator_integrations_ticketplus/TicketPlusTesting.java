/*
 * Test helpers that turn the library's listener callbacks into blocking calls under Robolectric.
 * await hands a fresh Result listener to a call, then waitFor keeps running the main looper until
 * that listener has heard something or 20 seconds pass. signIn builds a password grant from the
 * app's string resources and awaits UserController.auth. It asserts that a token came back and
 * stores it with LibAuthUtil.saveAuth, so later calls in the same test find the user's session.
 */
package com.obrinex.creator_integrations_ticketplus;

import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.obrinex.creator_integrations_ticketplus.controller.UserController;
import com.obrinex.creator_integrations_ticketplus.model.Auth.RequestAuth;
import com.obrinex.creator_integrations_ticketplus.model.Auth.ResponseAuth;
import com.obrinex.creator_integrations_ticketplus.model.TTError;
import com.obrinex.creator_integrations_ticketplus.model.TTResultListener;
import com.obrinex.creator_integrations_ticketplus.util.LibAuthUtil;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Waits for the library's listeners and signs in against the ticketing API replacement. */
public final class TicketPlusTesting {
    /**
     * Host key passed to Servers.received, seed and items to read the stub's request log and
     * stored collections for the API.
     */
    public static final String API = "api-demo.example";

    private TicketPlusTesting() {
    }

    /** What a listener heard: the last result or error and how many calls it got. */
    public static final class Result<T> implements TTResultListener<T> {
        /**
         * The fields are volatile so the waiting test thread sees writes made by whichever thread
         * runs the callback.
         */
        public volatile T value;
        public volatile TTError error;
        public volatile int calls;

        @Override
        public void success(T result) {
            value = result;
            calls++;
        }

        @Override
        public void error(TTError e) {
            error = e;
            calls++;
        }
    }

    public static <T> Result<T> await(Consumer<TTResultListener<T>> call) {
        Result<T> result = new Result<>();
        call.accept(result);
        // Returns after the first callback of either kind; tests read calls later to prove that no
        // second callback followed.
        waitFor(() -> result.calls > 0);
        return result;
    }

    /** Idles the main looper until the condition holds; fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 20_000_000_000 ns, that is 20 s, measured on the monotonic nanoTime
        // clock.
        long end = System.nanoTime() + 20_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            // Running queued main-looper tasks delivers callbacks posted to the main thread, and
            // yield gives background threads time to progress.
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        // One more idle runs tasks that were posted just as the condition turned true.
        ShadowLooper.idleMainLooper();
    }

    /** A password grant as the app's sign-in screens send it, stored with LibAuthUtil.saveAuth. */
    public static ResponseAuth signIn(Context context, String user, String password) throws Exception {
        RequestAuth request = new RequestAuth();
        request.setClientId(context.getString(R.string.client_id));
        request.setClientSecret(context.getString(R.string.client_secret));
        request.setGrantType(context.getString(R.string.grant_type_password));
        request.setScope(context.getString(R.string.scope_public));
        request.setUsername(user);
        request.setPassword(password);
        Result<ResponseAuth> result = await(l -> new UserController(context).auth(request, l));
        // An error callback leaves value null, so the test fails here and nothing is stored.
        assertNotNull(result.value);
        LibAuthUtil.saveAuth(result.value, context);
        return result.value;
    }
}
