/*
 * Maps event, seat, gateway, discount and ticket endpoints onto two Retrofit service interfaces
 * and exposes them as async calls that forward each result or TTError to a listener.
 * eventsAvailable is the only guarded call. It runs refreshFlow and sends the request; on a first
 * 401 it clears stored auth, runs credentialFlow and tries once more. A retried flag, carried
 * through a private overload, keeps this from looping. Every other public method enqueues its
 * request at once, with no refresh or retry. Ticket forms and variants go through the nested
 * TicketsREST interface instead of EventsREST.
 */
package com.obrinex.creator_integrations_ticketplus.dao;

import android.content.Context;

import com.obrinex.creator_integrations_ticketplus.model.Auth.ResponseAuth;
import com.obrinex.creator_integrations_ticketplus.model.TTError;
import com.obrinex.creator_integrations_ticketplus.model.TTResultListener;
import com.obrinex.creator_integrations_ticketplus.model.carts.ResponseJobID;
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

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class EventsDAO extends TTGenericDAO {
    /**
     * Relative paths resolve against the base URL of getRetrofit, and every path and query value
     * is an int, so ids and codes outside the int range cannot be sent.
     */
    private interface EventsREST {
        @GET("events")
        Call<List<ItemEvents>> eventsAvailable();

        @GET("events/{event_id}")
        Call<ItemEvents> existingEvent(@Path("event_id") int event_id);

        @GET("events/{event_id}/sessions")
        Call<ItemEvents> sessionForEvent(@Path("event_id") int event_id);

        @GET("events/{event_id}/forms")
        Call<ItemEvents> formForEvent(@Path("event_id") int event_id);

        @GET("events/{event_id}/map")
        Call<MapForEvents> mapForEvent(@Path("event_id") int event_id);

        @GET("events/{event_id}/seats/{seat_id}")
        Call<SetForEvents> setForEvents(@Path("event_id") int event_id, @Path("seat_id") int seat_id);

        @GET("events/{event_id}/gateways")
        Call<List<GatewaysForEvents>> gatewaysForEvent(@Path("event_id") int event_id);

        @GET("events/{event_id}/dctos")
        Call<List<DctosForEvents>> dctosForEvent(@Path("event_id") int event_id);

        @GET("events/{event_id}/tickets")
        Call<List<TicketsForEvents>> ticketsForEvent(@Path("event_id") int event_id);

        @GET("events/{event_id}/discount_codes/{code}")
        Call<TicketsForDiscountCode> ticketForDiscountCode(@Path("event_id") int event_id, @Path("code") int code);

        /**
         * The public discount code goes as the key[public] query parameter, not in the path, next
         * to the dcto_id path segment.
         */
        @GET("events/{event_id}/dctos/{dcto_id}/validate")
        Call<TicketsForDcto> ticketForDcto(@Path("event_id") int event_id, @Path("dcto_id") int dcto_id, @Query("key[public]") int dcto_code );

        /**
         * Adds a key[private] query parameter to the same validation and answers with a
         * ResponseJobID in place of a TicketsForDcto.
         */
        @GET("events/{event_id}/dctos/{dcto_id}/validate_async")
        Call<ResponseJobID> ticketForDctoAsync(@Path("event_id") int event_id, @Path("dcto_id") int dcto_id, @Query("key[public]") int dcto_code, @Query("key[private]") int private_dcto_code );

        @GET("events/{event_id}/dctos/queues/{job_id}")
        Call<TicketsForDcto> ticketForDctoByJobID(@Path("event_id") int event_id, @Path("job_id") int job_id );

        /**
         * Because it is nested in an interface, TicketsREST is implicitly public and static, so
         * getRetrofit().create can build it on its own as EventsREST.TicketsREST; its paths still
         * start at events/{event_id}.
         */
        interface TicketsREST {
            @GET("events/{event_id}/tickets/{ticket_id}/forms")
            Call<List<ItemFormForTicket>> formsForTicket(@Path("event_id") int event_id, @Path("ticket_id") int ticket_id);

            @GET("events/{event_id}/tickets/{ticket_id}/variants")
            Call<List<TicketsForEvents>> variantsForTicket(@Path("event_id") int event_id, @Path("ticket_id") int ticket_id);

        }
    }

    public EventsDAO(Context context) {
        super(context);
    }

    /**
     * Fetches one event directly without refreshFlow, so an auth failure is only reported to the
     * listener, not retried as in eventsAvailable.
     */
    public void existingEvent(int eventID, final TTResultListener<ItemEvents> listener){
        getRetrofit().create(EventsREST.class).existingEvent(eventID).enqueue(new TTCallback<ItemEvents>(new TTResultListener<ItemEvents>() {
            @Override
            public void success(ItemEvents result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        },getRetrofit()));
    }

    /**
     * This public entry starts the private overload with retried false, which allows exactly one
     * credential retry.
     */
    public void eventsAvailable(final TTResultListener<List<ItemEvents>> listener){
        eventsAvailable(listener, false);
    }

    /**
     * retried is false on the first attempt and true on the retry. For example, a 401, then a
     * successful credentialFlow, then a second 401 sends two requests, and the second 401 goes to
     * the listener.
     */
    private void eventsAvailable(final TTResultListener<List<ItemEvents>> listener, final boolean retried){

        refreshFlow(new TTResultListener<Boolean>() {
            @Override
            public void success(Boolean result) {
                // The Boolean from refreshFlow is not checked here, so the request is sent whether
                // refresh reported true or false; only a refreshFlow error stops it.
                getRetrofit().create(EventsREST.class).eventsAvailable().enqueue(new TTCallback<List<ItemEvents>>(new TTResultListener<List<ItemEvents>>() {
                    @Override
                    public void success(List<ItemEvents> result) {
                        listener.success(result);

                    }

                    @Override
                    public void error(TTError error) {
                        // On a first 401, stored auth is cleared and credentialFlow runs. When that
                        // succeeds, the request is retried once with the same listener; otherwise
                        // the error is passed to the listener.
                        if(error.getStatusCode() == 401 && !retried){
                            LibAuthUtil.clear(getContext());
                            // credentialFlow starts only after LibAuthUtil.clear, so it runs with
                            // stored auth already removed.
                            credentialFlow(new TTResultListener<ResponseAuth>() {
                                @Override
                                public void success(ResponseAuth result) {
                                        // The retry goes through refreshFlow and the request again
                                        // with the original listener, so the caller still receives
                                        // a single callback.
                                        eventsAvailable(listener, true);
                                    }

                                @Override
                                public void error(TTError error) {
                                    // This error is credentialFlow's own and shadows the enclosing
                                    // 401, so the caller sees the credential failure instead of
                                    // the original 401.
                                    listener.error(error);
                                }
                            });
                            // Without this return, the 401 would also reach listener.error below
                            // and the listener would be called twice.
                            return;
                        }

                        listener.error(error);
                    }
                },getRetrofit()));
            }

            @Override
            public void error(TTError error) {
                // A refreshFlow failure is forwarded as is; it triggers no auth clearing and no
                // credential retry.
                listener.error(error);
            }
        });
    }

    /**
     * Like the other single-request methods below, this enqueues at once with no refresh step and
     * no retry.
     */
    public void mapForEvent(int eventID, final TTResultListener<MapForEvents> listener){
        getRetrofit().create(EventsREST.class).mapForEvent(eventID).enqueue(new TTCallback<MapForEvents>(new TTResultListener<MapForEvents>() {
            @Override
            public void success(MapForEvents result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        },getRetrofit()));
    }

    /**
     * event_id and seat_id fill events/{event_id}/seats/{seat_id} in that order, and one
     * SetForEvents comes back.
     */
    public void setForEvents(int event_id, int seat_id, final TTResultListener<SetForEvents> listener){
        getRetrofit().create(EventsREST.class).setForEvents(event_id, seat_id).enqueue(new TTCallback<SetForEvents>(new TTResultListener<SetForEvents>() {
            @Override
            public void success(SetForEvents result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        },getRetrofit()));
    }

    /**
     * Returns the gateways of one event as a list, forwarded as decoded.
     */
    public void gatewaysForEvent(int eventID, final TTResultListener<List<GatewaysForEvents>> listener){
        getRetrofit().create(EventsREST.class).gatewaysForEvent(eventID).enqueue(new TTCallback<List<GatewaysForEvents>>(new TTResultListener<List<GatewaysForEvents>>() {
            @Override
            public void success(List<GatewaysForEvents> result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        },getRetrofit()));
    }

    /**
     * Returns the dctos of one event as a list of DctosForEvents.
     */
    public void dctosForEvent(int eventID, final TTResultListener<List<DctosForEvents>> listener){
        getRetrofit().create(EventsREST.class).dctosForEvent(eventID).enqueue(new TTCallback<List<DctosForEvents>>(new TTResultListener<List<DctosForEvents>>() {
            @Override
            public void success(List<DctosForEvents> result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        },getRetrofit()));
    }

    /**
     * Returns the tickets of one event; variantsForTicket yields the same element type.
     */
    public void ticketsForEvent(int eventID, final TTResultListener<List<TicketsForEvents>> listener){
        getRetrofit().create(EventsREST.class).ticketsForEvent(eventID).enqueue(new TTCallback<List<TicketsForEvents>>(new TTResultListener<List<TicketsForEvents>>() {
            @Override
            public void success(List<TicketsForEvents> result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        },getRetrofit()));
    }

    /**
     * code is put into the {code} path segment as an int, so a code is only representable if it
     * fits in an int.
     */
    public void ticketForDiscountCode(int eventID, int code, final TTResultListener<TicketsForDiscountCode> listener){
        getRetrofit().create(EventsREST.class).ticketForDiscountCode(eventID, code).enqueue(new TTCallback<TicketsForDiscountCode>(new TTResultListener<TicketsForDiscountCode>() {
            @Override
            public void success(TicketsForDiscountCode result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        },getRetrofit()));
    }

    /**
     * Argument order follows EventsREST.ticketForDcto: event id and dcto_id fill the path, then
     * dctoCode fills the key[public] query value.
     */
    public void ticketForDcto(int eventID, int dcto_id, int dctoCode, final TTResultListener<TicketsForDcto> listener){
        getRetrofit().create(EventsREST.class).ticketForDcto(eventID, dcto_id, dctoCode).enqueue(new TTCallback<TicketsForDcto>(new TTResultListener<TicketsForDcto>() {
            @Override
            public void success(TicketsForDcto result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        },getRetrofit()));
    }

    /**
     * Uses the nested TicketsREST service; here the forms come as a list per ticket, while
     * FormsDAO's forms endpoint returns a single ItemFormForTicket.
     */
    public void formsForTicket(int eventID, int ticket_id, final TTResultListener<List<ItemFormForTicket>> listener){
        getRetrofit().create(EventsREST.TicketsREST.class).formsForTicket(eventID, ticket_id).enqueue(new TTCallback<List<ItemFormForTicket>>(new TTResultListener<List<ItemFormForTicket>>() {
            @Override
            public void success(List<ItemFormForTicket> result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        },getRetrofit()));
    }

    /**
     * Variants come back typed as TicketsForEvents, the same element type ticketsForEvent uses, so
     * both lists can be handled by the same code.
     */
    public void variantsForTicket (int eventID, int ticket_id, final TTResultListener<List<TicketsForEvents>> listener){
        getRetrofit().create(EventsREST.TicketsREST.class).variantsForTicket(eventID, ticket_id).enqueue(new TTCallback<List<TicketsForEvents>>(new TTResultListener<List<TicketsForEvents>>() {
            @Override
            public void success(List<TicketsForEvents> result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        },getRetrofit()));
    }



}
