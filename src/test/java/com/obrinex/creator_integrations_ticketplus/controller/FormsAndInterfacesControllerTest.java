/*
 * Robolectric tests of FormsController and InterfacesController against the stub servers. The
 * online test seeds a kiosk interface, stores a client token, then reads the interface form and
 * the interface list. The offline test makes both calls with the network cleared and checks that
 * each listener hears once. It then checks, through a client grant made back online, that nothing
 * else reached the stub.
 */
package com.obrinex.creator_integrations_ticketplus.controller;

import static com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.Result;
import com.obrinex.creator_integrations_ticketplus.dao.TTGenericDAO;
import com.obrinex.creator_integrations_ticketplus.model.Auth.ResponseAuth;
import com.obrinex.creator_integrations_ticketplus.model.events.Tickets.ItemFormForTicket;
import com.obrinex.creator_integrations_ticketplus.model.interfaces.ItemInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class FormsAndInterfacesControllerTest {

    @Test
    public void servesTheFormOfTheInterfaceAndTheInterfaces() {
        Servers.start();
        Context context = RuntimeEnvironment.getApplication();
        // Adds an interface with id "kiosk" to the stub's interfaces collection.
        Servers.seed("api-demo.example", "interfaces", "{\"id\":\"kiosk\",\"name\":\"Kiosk\"}");
        Result<ResponseAuth> client = await(l -> new TTGenericDAO(context).credentialFlow(l));
        assertNotNull(client.value);
        // FormsController.interfaces answers with a single ItemFormForTicket, not a list.
        Result<ItemFormForTicket> form = await(l -> new FormsController(context).interfaces(l));
        assertNotNull(form.value);
        Result<List<ItemInterface>> interfaces = await(l -> new InterfacesController(context).interfaces(l));
        // Two interfaces are served once the kiosk entry is seeded.
        assertEquals(2, interfaces.value.size());
    }

    @Test
    public void offlineNothingIsAskedAndTheListenerHearsOnce() {
        Servers.start();
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // No token is stored yet, so the offline calls below run with neither a network nor a
        // token.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Result<ItemFormForTicket> form = await(l -> new FormsController(context).interfaces(l));
        Result<List<ItemInterface>> interfaces = await(l -> new InterfacesController(context).interfaces(l));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        Result<ResponseAuth> client = await(l -> new TTGenericDAO(context).credentialFlow(l));
        assertEquals(1, form.calls);
        assertEquals(1, interfaces.calls);
        // The one logged request is the client grant made back online.
        assertEquals(1, Servers.received("api-demo.example").size());
    }
}
