/*
 * Exposes event queries (list, detail, promotions and services) by forwarding each request to a
 * freshly built EventDAO and relaying its outcome to the caller's listener. Every method first
 * checks connectivity through the inherited isNetworkingOnline; when offline, the listener
 * immediately gets an error built from a TTDictionary lookup and no DAO is created. The controller
 * keeps no state of its own beyond what TTGenericController provides, so calls are independent of
 * one another.
 */
package com.obrinex.creator_integrations_superboletos.controller;

import android.content.Context;

import com.obrinex.creator_integrations_superboletos.dao.EventDAO;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDetailDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.EventPromotionsDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.EventServicesDTO;
import com.obrinex.ttsprts.core.controller.TTGenericController;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;

public class EventsController extends TTGenericController {

    public EventsController(Context c) {
        super(c);
    }

    public void events(final TTResultListener<EventDTO> listener) {
        // The early return is what keeps an offline call from reaching the DAO; without it the DAO
        // request would still be made after the error is reported.
        if (!(isNetworkingOnline(getContext()))) {
            listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet")));
            return;
        }

        // A new DAO is built per call from the controller's context and creator manager, so no DAO
        // instance is shared between requests.
        EventDAO dao = new EventDAO(getContext(), getCreatorManager());

        // The wrapper passes success and error through unchanged; it adds no mapping, retry or
        // filtering.
        dao.events(new TTResultListener<EventDTO>() {
            @Override
            public void success(EventDTO object) {
                listener.success(object);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        });
    }

    public void eventDetail(final TTResultListener<EventDetailDTO> listener, String eventId) {
        if (!(isNetworkingOnline(getContext()))) {
            listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet")));
            return;
        }

        EventDAO dao = new EventDAO(getContext(), getCreatorManager());

        // eventId is passed after the wrapper listener and is not checked for null or empty here.
        dao.eventDetail(new TTResultListener<EventDetailDTO>() {
            @Override
            public void success(EventDetailDTO object) {
                listener.success(object);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, eventId);
    }

    /**
     * Same offline guard and forwarding as events, with eventId handed to eventPromotions
     * unchanged.
     */
    public void eventPromotions(final TTResultListener<EventPromotionsDTO> listener, String eventId) {
        if (!(isNetworkingOnline(getContext()))) {
            listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet")));
            return;
        }

        EventDAO dao = new EventDAO(getContext(), getCreatorManager());

        dao.eventPromotions(new TTResultListener<EventPromotionsDTO>() {
            @Override
            public void success(EventPromotionsDTO object) {
                listener.success(object);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, eventId);
    }

    /**
     * presentationId, elementType and transactionId are passed on as given, with no checks here.
     */
    public void eventServices(final TTResultListener<EventServicesDTO> listener, String eventId, String presentationId, String elementType, String transactionId) {
        // The offline check runs before any argument is used, so invalid ids are never reported
        // while offline.
        if (!(isNetworkingOnline(getContext()))) {
            listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet")));
            return;
        }

        EventDAO dao = new EventDAO(getContext(), getCreatorManager());

        dao.eventServices(new TTResultListener<EventServicesDTO>() {
            @Override
            public void success(EventServicesDTO object) {
                listener.success(object);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, eventId, presentationId, elementType, transactionId);
    }
}
