/*
 * Robolectric tests of EventsController against the stub servers. Most tests store a
 * client-credentials token through TTGenericDAO first, because event calls are sent with the
 * stored token. The tests check the listing filter on end dates, the automatic replacement of a
 * refused token, each detail endpoint, discount validation by public key, and offline behaviour.
 * Results are read from the listeners and from the stub's request log.
 */
package com.obrinex.creator_integrations_ticketplus.controller;

import static com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.API;
import static com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.await;
import static com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.Result;
import com.obrinex.creator_integrations_ticketplus.dao.TTGenericDAO;
import com.obrinex.creator_integrations_ticketplus.model.Auth.ResponseAuth;
import com.obrinex.creator_integrations_ticketplus.model.events.DctosForEvents;
import com.obrinex.creator_integrations_ticketplus.model.events.GatewaysForEvents;
import com.obrinex.creator_integrations_ticketplus.model.events.ItemEvents;
import com.obrinex.creator_integrations_ticketplus.model.events.MapForEvents;
import com.obrinex.creator_integrations_ticketplus.model.events.SetForEvents;
import com.obrinex.creator_integrations_ticketplus.model.events.Tickets.ItemFormForTicket;
import com.obrinex.creator_integrations_ticketplus.model.events.TicketsForDcto;
import com.obrinex.creator_integrations_ticketplus.model.events.TicketsForDiscountCode;
import com.obrinex.creator_integrations_ticketplus.model.events.TicketsForEvents;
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
public class EventsControllerTest {
    private Context context;
    private EventsController events;

    @Before
    public void setUp() {
        Servers.start();
        context = RuntimeEnvironment.getApplication();
        events = new EventsController(context);
    }

    /**
     * Stores a client-credentials token; the events calls below are sent with it.
     */
    private void clientToken() {
        Result<ResponseAuth> auth = await(l -> new TTGenericDAO(context).credentialFlow(l));
        assertNotNull(auth.value);
    }

    @Test
    public void listsTheEventsThatHaveNotEnded() {
        // Seeds event 7, which starts in 2035 and has no end, and event 8, which ended in 2020.
        Servers.seed(API, "events", "[{\"id\":7,\"title\":\"Final\",\"link_name\":\"final\",\"starts_at\":\"2035-01-05T18:00:00.000-06:00\"},"
                + "{\"id\":8,\"title\":\"Ended\",\"starts_at\":\"2020-01-05T18:00:00.000-06:00\",\"ends_at\":\"2020-01-05T20:00:00.000-06:00\"}]");
        clientToken();
        Result<List<ItemEvents>> result = await(l -> events.eventsAvailable(l));
        // Three events: the two the stub already serves plus event 7; event 8 has ended and is
        // left out.
        assertEquals(3, result.value.size());
        ItemEvents first = result.value.get(0);
        assertEquals(Integer.valueOf(7), first.getId());
        assertEquals("Final", first.getTitle());
        assertEquals("final", first.getLinkName());
        assertEquals("2035-01-05T18:00:00.000-06:00", first.getStartsAt());
        assertEquals("https://cdn.example/events/1.png", result.value.get(1).getThumbImage());
    }

    @Test
    public void aRefusedTokenIsReplacedByAClientTokenAndTheListAskedAgain() {
        // A stored client token (no refresh token) that the server forgets when it is seeded again.
        Result<ResponseAuth> stale = await(l -> new TTGenericDAO(context).credentialFlow(l));
        // Restarting the stub makes it forget the token that was just stored, while the app keeps
        // it.
        Servers.start();
        assertEquals("Bearer " + stale.value.getAccessToken(), LibAuthUtil.tokenAuth(context));
        Result<List<ItemEvents>> result = new Result<>();
        // Called without await because await would return on a first error callback; waiting for a
        // value instead lets the next assert prove that the refusal never reached the listener.
        events.eventsAvailable(result);
        waitFor(() -> result.value != null);
        assertEquals(1, result.calls);
        assertEquals(2, result.value.size());
        // The log shows the order: the events call is refused, a client_credentials grant follows
        // because this token has no refresh token, and the events call is sent again.
        List<Map<String, String>> received = Servers.received(API);
        assertEquals("/api/events", received.get(0).get("path"));
        assertTrue(received.get(1).get("body").contains("client_credentials"));
        assertEquals("/api/events", received.get(2).get("path"));
    }

    @Test
    public void servesTheDetailsOfAnEvent() {
        clientToken();
        Result<ItemEvents> event = await(l -> events.existingEvent(1, l));
        assertEquals("Atlas vs Norte", event.value.getTitle());
        Result<MapForEvents> map = await(l -> events.mapForEvent(1, l));
        // Seat 101 is occupied and seat 104 is disabled on event 1.
        assertEquals(List.of(101), map.value.getOccupiedSeats());
        assertEquals(List.of(104), map.value.getDisabledSeats());
        Result<SetForEvents> seat = await(l -> events.setForEvents(1, 102, l));
        assertNotNull(seat.value);
        Result<List<GatewaysForEvents>> gateways = await(l -> events.gatewaysForEvent(1, l));
        assertEquals(2, gateways.value.size());
        Result<List<DctosForEvents>> dctos = await(l -> events.dctosForEvent(1, l));
        assertEquals("Socios", dctos.value.get(0).getName());
        Result<List<TicketsForEvents>> tickets = await(l -> events.ticketsForEvent(1, l));
        assertEquals(2, tickets.value.size());
        // Variants of ticket 10 of event 1.
        Result<List<TicketsForEvents>> variants = await(l -> events.variantsForTicket(1, 10, l));
        assertEquals("General niño", variants.value.get(0).getLabel());
        Result<List<ItemFormForTicket>> forms = await(l -> events.formsForTicket(1, 12, l));
        assertEquals(1, forms.value.size());
        // Discount code 777 gives ticket prices of 125 and allows at most 2 per sale.
        Result<TicketsForDiscountCode> discount = await(l -> events.ticketForDiscountCode(1, 777, l));
        assertEquals(125, discount.value.getTickets().get(0).getPrice());
        assertEquals(2, discount.value.getMaxQuantitySale());
        // The log is serialised to JSON only so it can be searched for the seat path.
        assertTrue(new Gson().toJson(Servers.received(API)).contains("/api/events/1/seats/102"));
    }

    @Test
    public void aDiscountIsValidatedByItsPublicKey() {
        clientToken();
        // Discount 5 of event 1 with public key 654321.
        Result<TicketsForDcto> valid = await(l -> events.ticketForDcto(1, 5, 654321, l));
        assertEquals(200, valid.value.getTickets().get(0).getPrice());
        assertEquals("5a1c0e0e-0000-4000-8000-000000000005", valid.value.getUuid());
        // Entry 1 is the discount request, since entry 0 is the client grant; the key is sent in
        // the query as key[public].
        String query = Servers.received(API).get(1).get("query");
        assertTrue(query, query.contains("\"key[public]\":\"654321\""));
        // A wrong public key is refused with 422 and the error code invalid_code.
        Result<TicketsForDcto> invalid = await(l -> events.ticketForDcto(1, 5, 111, l));
        assertEquals(Integer.valueOf(422), invalid.error.getStatusCode());
        assertEquals("invalid_code", invalid.error.getError());
    }

    @Test
    public void offlineNothingIsAskedAndTheListenerHearsOnce() {
        clientToken();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Offline for the list and detail calls only; the map call runs after the network is
        // restored.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Result<List<ItemEvents>> list = await(l -> events.eventsAvailable(l));
        Result<ItemEvents> event = await(l -> events.existingEvent(1, l));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        Result<MapForEvents> map = await(l -> events.mapForEvent(1, l));
        assertEquals(1, list.calls);
        assertEquals(1, event.calls);
        // Two requests: the client grant and the map; neither offline call was sent.
        assertEquals(2, Servers.received(API).size());
    }
}
