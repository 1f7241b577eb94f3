package com.obrinex.creator_integrations_ticketplus.controller;

import static com.obrinex.creator_integrations_ticketplus.TicketPlusTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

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
        Servers.seed("api-demo.example", "interfaces", "{\"id\":\"kiosk\",\"name\":\"Kiosk\"}");
        Result<ResponseAuth> client = await(l -> new TTGenericDAO(context).credentialFlow(l));
        assertNotNull(client.value);
        Result<ItemFormForTicket> form = await(l -> new FormsController(context).interfaces(l));
        assertNotNull(form.value);
        Result<List<ItemInterface>> interfaces = await(l -> new InterfacesController(context).interfaces(l));
        assertEquals(2, interfaces.value.size());
    }
}
