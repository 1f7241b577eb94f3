/*
 * Robolectric tests of SalesController against the stub servers, all run as test.user, who signs
 * in during setUp. The controller hands back raw ResponseBody objects, so the tests read them as
 * text and search for JSON fragments. The tests cover listing sales and payments, hiding another
 * user's sale, and sending no payment while offline.
 */
package com.obrinex.creator_integrations_ticketplus.controller;

import static com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.API;
import static com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.await;
import static com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.ResponseBody;
import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class SalesControllerTest {
    private Context context;
    private SalesController sales;

    @Before
    public void setUp() throws Exception {
        Servers.start();
        context = RuntimeEnvironment.getApplication();
        sales = new SalesController(context);
        // Signing in here makes the sign-in request entry 0 of the log in every test.
        signIn(context, "test.user", "PASSWORD_PLACEHOLDER");
    }

    private static String text(Result<ResponseBody> result) throws Exception {
        // ResponseBody.string reads the whole body, and a body can only be read this way once.
        return result.value.string();
    }

    @Test
    public void listsTheSalesOfTheUserAndTheirPayments() throws Exception {
        assertTrue(text(await(l -> sales.allSales(l))).contains("\"total\":660"));
        assertTrue(text(await(l -> sales.saleById(1, l))).contains("\"cart_id\":1"));
        String payment = text(await(l -> sales.createPayment(1, l)));
        assertTrue(payment, payment.contains("\"status\":\"declined\""));
        assertTrue(text(await(l -> sales.paymentForSale(1, l))).contains("\"sale_id\":1"));
        // Entry 3 is createPayment, after the sign-in, allSales and saleById; it is the only POST
        // among them.
        assertEquals("POST", Servers.received(API).get(3).get("method"));
    }

    @Test
    public void aSaleOfAnotherUserIsNotFound() {
        // Sale 9 belongs to user 3, so test.user is answered with 404 rather than being shown the
        // sale.
        Servers.seed(API, "sales", "{\"id\":9,\"user_id\":3,\"total\":100}");
        Result<ResponseBody> result = await(l -> sales.saleById(9, l));
        assertEquals(Integer.valueOf(404), result.error.getStatusCode());
    }

    @Test
    public void offlineNoPaymentIsSentAndTheListenerHearsOnce() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Result<ResponseBody> payment = await(l -> sales.createPayment(1, l));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        Result<ResponseBody> all = await(l -> sales.allSales(l));
        assertEquals(1, payment.calls);
        // Two requests: the sign-in from setUp and allSales; the offline payment was never sent.
        assertEquals(2, Servers.received(API).size());
    }
}
