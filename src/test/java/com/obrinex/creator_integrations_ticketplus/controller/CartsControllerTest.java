/*
 * Robolectric tests of CartsController against the stub servers. Each test signs in test.user, or
 * in one case takes only a client token, and then lists, creates or fetches carts. The results are
 * checked against the stub's seeded carts, tickets and seats, its request log and its stored
 * collections. The offline test drops the active network and checks that no request leaves and
 * that each listener hears exactly once.
 */
package com.obrinex.creator_integrations_ticketplus.controller;

import static com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.API;
import static com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.await;
import static com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.Result;
import com.obrinex.creator_integrations_ticketplus.dao.TTGenericDAO;
import com.obrinex.creator_integrations_ticketplus.model.Auth.ResponseAuth;
import com.obrinex.creator_integrations_ticketplus.model.carts.ItemCart;
import com.obrinex.creator_integrations_ticketplus.model.carts.ItemRetrieveCart;
import com.obrinex.creator_integrations_ticketplus.model.carts.ItemsItem;
import com.obrinex.creator_integrations_ticketplus.model.carts.RequestCreateCart;
import com.obrinex.creator_integrations_ticketplus.model.carts.ResponseJobID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class CartsControllerTest {
    private Context context;
    private CartsController carts;

    @Before
    public void setUp() {
        // Restarted before every test so each test starts from the stub's seeded data and its own
        // request log.
        Servers.start();
        context = RuntimeEnvironment.getApplication();
        carts = new CartsController(context);
    }

    /**
     * Parses the body from JSON so the tickets map, keyed "0", "1" and so on, lands in
     * RequestCreateCart; the payment gateway is always 1.
     */
    private static RequestCreateCart cart(String tickets) {
        return new Gson().fromJson("{\"cart\":{\"payment_gateway_id\":1},\"tickets\":" + tickets + "}", RequestCreateCart.class);
    }

    @Test
    public void listsTheCartsOfTheSignedInUser() throws Exception {
        signIn(context, "test.user", "PASSWORD_PLACEHOLDER");
        Result<List<ItemRetrieveCart>> result = await(l -> carts.cartsUser(l));
        // The stub's seeded data holds one cart for test.user, whose first detail has id 1.
        assertEquals(1, result.value.size());
        ItemsItem item = result.value.get(0).getItems().get(0);
        assertEquals("Atlas vs Norte", item.getEvent().getTitle());
        assertEquals("Preferente", item.getTicket().getLabel());
        assertEquals(Integer.valueOf(1), item.getDetails().get(0).getId());
    }

    @Test
    public void withoutASignedInUserTheCartsAreRefusedWith401() {
        Result<ResponseAuth> client = await(l -> new TTGenericDAO(context).credentialFlow(l));
        assertNotNull(client.value);
        Result<List<ItemRetrieveCart>> result = await(l -> carts.cartsUser(l));
        // A client token carries no user, so the user's carts are refused.
        assertEquals(Integer.valueOf(401), result.error.getStatusCode());
        // Only one request to the API host is logged in total, the client grant included, so the
        // 401 is not followed by a new grant or a retry.
        assertEquals(1, Servers.received(API).size());
    }

    @Test
    public void aCreatedCartIsFoundByItsJobAndAmongTheReserves() throws Exception {
        signIn(context, "test.user", "PASSWORD_PLACEHOLDER");
        // Two lines: ticket 10 twice with no seat (seat_id 0), and ticket 12 once on seat 102.
        Result<ResponseJobID> job = await(l -> carts.createCart(cart("{\"0\":{\"ticket_id\":10,\"quantity\":2,\"seat_id\":0},"
                + "\"1\":{\"ticket_id\":12,\"quantity\":1,\"seat_id\":102}}"), l));
        // createCart answers only with a job id; the cart itself is read back through that job.
        Result<ItemRetrieveCart> made = await(l -> carts.cartsByJob(job.value.getJobId(), l));
        List<ItemsItem> items = made.value.getItems();
        assertEquals(2, items.size());
        // Detail ids continue after the seeded detail 1: ids 2 and 3 for the two units of ticket
        // 10, and id 4 for the seated ticket.
        assertEquals(Integer.valueOf(2), items.get(0).getDetails().get(0).getId());
        assertEquals(Integer.valueOf(3), items.get(0).getDetails().get(1).getId());
        assertEquals(Integer.valueOf(4), items.get(1).getDetails().get(0).getId());
        Result<List<ItemCart>> reserves = await(l -> carts.cartsReserves(l));
        assertEquals(1, reserves.value.size());
        // The new cart takes id 2, after the seeded cart 1.
        Result<ItemRetrieveCart> byId = await(l -> carts.existingCart(2, l));
        assertEquals("General", byId.value.getItems().get(0).getTicket().getLabel());
        // The reserved units show up as a stock of 498 in the stub's tickets collection.
        assertTrue(Servers.items(API, "tickets").contains("\"stock\":498"));
    }

    @Test
    public void aTakenSeatOrAQuantityOverTheLimitIsRefused() throws Exception {
        signIn(context, "test.user", "PASSWORD_PLACEHOLDER");
        // Seat 101 is one that the event map reports as occupied.
        Result<ResponseJobID> taken = await(l -> carts.createCart(cart("{\"0\":{\"ticket_id\":12,\"quantity\":1,\"seat_id\":101}}"), l));
        assertNull(taken.value);
        assertEquals(Integer.valueOf(422), taken.error.getStatusCode());
        // A quantity of 5 of ticket 12 is over the stub's per-sale limit and is refused with the
        // same 422.
        Result<ResponseJobID> tooMany = await(l -> carts.createCart(cart("{\"0\":{\"ticket_id\":12,\"quantity\":5}}"), l));
        assertEquals(Integer.valueOf(422), tooMany.error.getStatusCode());
        // No cart with id 2 was stored, so neither refusal left a partial cart behind.
        assertFalse(Servers.items(API, "carts").contains("\"id\":2"));
    }

    @Test
    public void offlineNoCartIsMadeAndTheListenerHearsOnce() throws Exception {
        signIn(context, "test.user", "PASSWORD_PLACEHOLDER");
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Clearing the active network makes the device look offline; the saved NetworkInfo
        // restores it later.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Result<ResponseJobID> job = await(l -> carts.createCart(cart("{\"0\":{\"ticket_id\":10,\"quantity\":1,\"seat_id\":0}}"), l));
        Result<List<ItemRetrieveCart>> listed = await(l -> carts.cartsUser(l));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Back online, one more call shows that requests reach the stub again.
        Result<List<ItemCart>> reserves = await(l -> carts.cartsReserves(l));
        assertEquals(1, job.calls);
        assertEquals(1, listed.calls);
        // Two requests: the sign-in and the reserves call; neither offline call reached the
        // server.
        assertEquals(2, Servers.received(API).size());
    }
}
