/*
 * Gives screens one entry point per event query. Each of the eleven methods checks connectivity
 * with the inherited isNetworkingOnline and reports a no-argument TTError inside the call when
 * offline. Otherwise it forwards its ids, in the same order, to a fresh EventsDAO and relays the
 * DAO's success or error unchanged. No ids are validated and nothing is kept in this controller,
 * so every online call reaches the DAO anew. Callers must pass a non-null listener, because both
 * paths invoke it.
 */
package com.obrinex.creator_integrations_ticketplus.controller;

import android.content.Context;

import com.obrinex.creator_integrations_ticketplus.dao.EventsDAO;
import com.obrinex.creator_integrations_ticketplus.model.TTError;
import com.obrinex.creator_integrations_ticketplus.model.TTResultListener;
import com.obrinex.creator_integrations_ticketplus.model.events.DctosForEvents;
import com.obrinex.creator_integrations_ticketplus.model.events.GatewaysForEvents;
import com.obrinex.creator_integrations_ticketplus.model.events.ItemEvents;
import com.obrinex.creator_integrations_ticketplus.model.events.MapForEvents;
import com.obrinex.creator_integrations_ticketplus.model.events.SetForEvents;
import com.obrinex.creator_integrations_ticketplus.model.events.Tickets.ItemFormForTicket;
import com.obrinex.creator_integrations_ticketplus.model.events.TicketsForDcto;
import com.obrinex.creator_integrations_ticketplus.model.events.TicketsForDiscountCode;
import com.obrinex.creator_integrations_ticketplus.model.events.TicketsForEvents;

import java.util.List;

public class EventsController extends TTGenericController {

    /**
     * The context goes to TTGenericController, whose getContext feeds both the connectivity check
     * and each EventsDAO.
     */
    public EventsController(Context pContext) { super(pContext); }

    /**
     * Takes no id and yields the full ItemEvents list from the DAO.
     */
    public void eventsAvailable(final TTResultListener<List<ItemEvents>> listener) {
        // Verifying Connection
        if (!super.isNetworkingOnline(super.getContext())) {
            // Delivered before any DAO exists, so the listener can run before eventsAvailable
            // returns.
            listener.error(new TTError());
            return;
        }

        // Calling DAO
        new EventsDAO(super.getContext()).eventsAvailable(new TTResultListener<List<ItemEvents>>() {
            @Override
            public void success(List<ItemEvents> pData) {
                // The DAO's list reaches the caller as the same object, with no filtering or
                // copying here.
                listener.success(pData);
            }
            @Override
            public void error(TTError pError) { listener.error(pError); }
        });
    }

    /**
     * Yields one ItemEvents for the given event id, the same type that eventsAvailable lists.
     */
    public void existingEvent(final int pEventId, final TTResultListener<ItemEvents> listener) {
        // Verifying Connection
        if (!super.isNetworkingOnline(super.getContext())) {
            listener.error(new TTError());
            return;
        }

        // Calling DAO
        new EventsDAO(super.getContext()).existingEvent(pEventId, new TTResultListener<ItemEvents>() {
            @Override
            public void success(ItemEvents pData) {
                listener.success(pData);
            }
            @Override
            public void error(TTError pError) { listener.error(pError); }
        });
    }

    /**
     * Yields a single MapForEvents object for the event.
     */
    public void mapForEvent(final int pEventId, final TTResultListener<MapForEvents> listener) {
        // Verifying Connection
        if (!super.isNetworkingOnline(super.getContext())) {
            listener.error(new TTError());
            return;
        }

        // Calling DAO
        new EventsDAO(super.getContext()).mapForEvent(pEventId, new TTResultListener<MapForEvents>() {
            @Override
            public void success(MapForEvents pData) {
                listener.success(pData);
            }
            @Override
            public void error(TTError pError) { listener.error(pError); }
        });
    }

    /**
     * Event id comes first, then set id, and both reach the DAO in that order; since both are int,
     * swapped arguments still compile.
     */
    public void setForEvents(final int pEventId, final int pSetId, final TTResultListener<SetForEvents> listener) {
        // Verifying Connection
        if (!super.isNetworkingOnline(super.getContext())) {
            listener.error(new TTError());
            return;
        }

        // Calling DAO
        new EventsDAO(super.getContext()).setForEvents(pEventId, pSetId, new TTResultListener<SetForEvents>() {
            @Override
            public void success(SetForEvents pData) {
                listener.success(pData);
            }
            @Override
            public void error(TTError pError) { listener.error(pError); }
        });
    }

    /**
     * Yields the event's GatewaysForEvents entries as a list.
     */
    public void gatewaysForEvent(final int pEventId, final TTResultListener<List<GatewaysForEvents>> listener) {
        // Verifying Connection
        if (!super.isNetworkingOnline(super.getContext())) {
            listener.error(new TTError());
            return;
        }

        // Calling DAO
        new EventsDAO(super.getContext()).gatewaysForEvent(pEventId, new TTResultListener<List<GatewaysForEvents>>() {
            @Override
            public void success(List<GatewaysForEvents> pData) {
                listener.success(pData);
            }
            @Override
            public void error(TTError pError) { listener.error(pError); }
        });
    }

    /**
     * Yields the DctosForEvents list for one event id.
     */
    public void dctosForEvent(final int pEventId, final TTResultListener<List<DctosForEvents>> listener) {
        // Verifying Connection
        if (!super.isNetworkingOnline(super.getContext())) {
            listener.error(new TTError());
            return;
        }

        // Calling DAO
        new EventsDAO(super.getContext()).dctosForEvent(pEventId, new TTResultListener<List<DctosForEvents>>() {
            @Override
            public void success(List<DctosForEvents> pData) {
                listener.success(pData);
            }
            @Override
            public void error(TTError pError) { listener.error(pError); }
        });
    }

    /**
     * Yields List<TicketsForEvents>, the same element type that variantsForTicket returns.
     */
    public void ticketsForEvent(final int pEventId, final TTResultListener<List<TicketsForEvents>> listener) {
        // Verifying Connection
        if (!super.isNetworkingOnline(super.getContext())) {
            listener.error(new TTError());
            return;
        }

        // Calling DAO
        new EventsDAO(super.getContext()).ticketsForEvent(pEventId, new TTResultListener<List<TicketsForEvents>>() {
            @Override
            public void success(List<TicketsForEvents> pData) {
                listener.success(pData);
            }
            @Override
            public void error(TTError pError) { listener.error(pError); }
        });
    }

    /**
     * Event id then discount-code id, forwarded in that order; the result is one
     * TicketsForDiscountCode, not a list.
     */
    public void ticketForDiscountCode(final int pEventId, final int pDiscountCodeId, final TTResultListener<TicketsForDiscountCode> listener) {
        // Verifying Connection
        if (!super.isNetworkingOnline(super.getContext())) {
            listener.error(new TTError());
            return;
        }

        // Calling DAO
        new EventsDAO(super.getContext()).ticketForDiscountCode(pEventId, pDiscountCodeId, new TTResultListener<TicketsForDiscountCode>() {
            @Override
            public void success(TicketsForDiscountCode pData) {
                listener.success(pData);
            }
            @Override
            public void error(TTError pError) { listener.error(pError); }
        });
    }

    /**
     * The event id comes first, then the dcto id and the dcto code.
     */
    public void ticketForDcto(final int pEventId, final int pDctoId, final int pDctoCode, final TTResultListener<TicketsForDcto> listener) {
        // Verifying Connection
        if (!super.isNetworkingOnline(super.getContext())) {
            listener.error(new TTError());
            return;
        }

        // Calling DAO
        new EventsDAO(super.getContext()).ticketForDcto(pEventId, pDctoId, pDctoCode, new TTResultListener<TicketsForDcto>() {
            @Override
            public void success(TicketsForDcto pData) {
                listener.success(pData);
            }
            @Override
            public void error(TTError pError) { listener.error(pError); }
        });
    }

    /**
     * Parameter order is event id, then ticket id.
     */
    public void formsForTicket(final int pEventId, final int pTicketId, final TTResultListener<List<ItemFormForTicket>> listener) {
        // Verifying Connection
        if (!super.isNetworkingOnline(super.getContext())) {
            listener.error(new TTError());
            return;
        }

        // Calling DAO
        new EventsDAO(super.getContext()).formsForTicket(pEventId, pTicketId, new TTResultListener<List<ItemFormForTicket>>() {
            @Override
            public void success(List<ItemFormForTicket> pData) {
                listener.success(pData);
            }
            @Override
            public void error(TTError pError) { listener.error(pError); }
        });
    }

    /**
     * Takes the same event-then-ticket ids as formsForTicket but yields List<TicketsForEvents>.
     */
    public void variantsForTicket(final int pEventId, final int pTicketId, final TTResultListener<List<TicketsForEvents>> listener) {
        // Verifying Connection
        if (!super.isNetworkingOnline(super.getContext())) {
            listener.error(new TTError());
            return;
        }

        // Calling DAO
        new EventsDAO(super.getContext()).variantsForTicket(pEventId, pTicketId, new TTResultListener<List<TicketsForEvents>>() {
            @Override
            public void success(List<TicketsForEvents> pData) {
                listener.success(pData);
            }
            @Override
            public void error(TTError pError) { listener.error(pError); }
        });
    }

}
