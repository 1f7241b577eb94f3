/*
 * Wraps the ticketing API's event, promotion, delivery-method and service endpoints in
 * asynchronous methods that report to a TTResultListener. Each method builds an EventREST proxy
 * from the inherited Retrofit instance and encrypts every caller-supplied identifier with
 * AESEncryption, using the shared API secret. It then sends the API key unencrypted as the api_key
 * query parameter and enqueues the call under a TTSBCallback, which chooses between success and
 * error. The key and secret are static values in TTSBGenericDAO, filled in when a DAO is
 * constructed, so the creator manager must hold those credentials before any request here is made.
 */
package com.obrinex.creator_integrations_superboletos.dao;

import android.content.Context;

import com.obrinex.creator_integrations_superboletos.model.dto.DeliveryMethodsDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDetailDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.EventPromotionsDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.EventServicesDTO;
import com.obrinex.creator_integrations_superboletos.util.AESEncryption;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * DAO for services requiring api keys
 */
public class EventDAO extends TTSBGenericDAO {

    /**
     * Passing the creator manager up lets TTSBGenericDAO copy the API key and secret into the
     * static fields every DAO shares.
     */
    public EventDAO(Context context, TTCreatorManager creatorManager) {
        super(context, creatorManager);
    }

    /**
     * Returns all events
     * @param listener Service listener
     */
    public void events(final TTResultListener<EventDTO> listener) {
        // The event list takes no identifier, so nothing is encrypted and the API key is the only
        // parameter sent.
        EventREST service = getRetrofit().create(EventREST.class);
        Call<EventDTO> call = service.events(getApiKey());
        // The anonymous listener only forwards to the caller's listener. By the time it runs,
        // TTSBCallback has already routed HTTP failures and body codes other than "200" to error.
        call.enqueue(new TTSBCallback<>(new TTResultListener<EventDTO>() {
            @Override
            public void success(EventDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * Returns the details of an event
     * @param listener Service listener
     * @param eventID Event ID
     */
    public void eventDetail(final TTResultListener<EventDetailDTO> listener, final String eventID) {
        EventREST service = getRetrofit().create(EventREST.class);
        // Starts empty, so if encryption throws, the stack trace is printed and the request still
        // goes out with this empty value in the event_id path segment.
        String encryptedEventID = "";
        try {
            // The same static secret encrypts every field of every request, whichever DAO instance
            // makes the call.
            encryptedEventID = AESEncryption.encrypt(eventID, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The encrypted ID fills the {event_id} path segment, which Retrofit URL-encodes, while
        // the key stays a plain query parameter.
        Call<EventDetailDTO> call = service.eventDetail(encryptedEventID, getApiKey());
        call.enqueue(new TTSBCallback<>(new TTResultListener<EventDetailDTO>() {
            @Override
            public void success(EventDetailDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * All Promotions of the Event
     * @param listener Service listener
     * @param eventID Event ID
     */
    public void eventPromotions(final TTResultListener<EventPromotionsDTO> listener, final String eventID) {
        EventREST service = getRetrofit().create(EventREST.class);
        String encryptedEventID = "";
        try {
            // Same encryption step as eventDetail; here the result addresses the event's
            // promotions resource instead of its detail.
            encryptedEventID = AESEncryption.encrypt(eventID, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<EventPromotionsDTO> call = service.eventPromotions(encryptedEventID, getApiKey());
        call.enqueue(new TTSBCallback<>(new TTResultListener<EventPromotionsDTO>() {
            @Override
            public void success(EventPromotionsDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * All Promotions of the Presentation
     * @param listener Service listener
     * @param presentationID Presentation ID
     * @param elementType Type of element
     */
    public void presentationPromotions(final TTResultListener<EventPromotionsDTO> listener, final String presentationID, final String elementType) {
        EventREST service = getRetrofit().create(EventREST.class);
        String encryptedPresentationID = "";
        String encryptedElementType = "";
        // Both values share one try block. If the first call throws, the second is skipped and
        // both stay empty. If only the second throws, the presentation ID is sent encrypted and
        // the element type empty.
        try {
            encryptedPresentationID = AESEncryption.encrypt(presentationID, getApiSecret());
            encryptedElementType = AESEncryption.encrypt(elementType, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Argument order follows EventREST: the path ID first, then api_key, then element_type.
        Call<EventPromotionsDTO> call = service.presentationPromotions(encryptedPresentationID, getApiKey(), encryptedElementType);
        call.enqueue(new TTSBCallback<>(new TTResultListener<EventPromotionsDTO>() {
            @Override
            public void success(EventPromotionsDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * All the delivery methods of the presentation
     * @param listener Service listener
     * @param presentationID Presentation ID
     * @param elementType Type of element
     * @param transactionID Transaction ID
     */
    public void deliveryMethods(final TTResultListener<DeliveryMethodsDTO> listener, final String presentationID, final String elementType, final String transactionID) {
        EventREST service = getRetrofit().create(EventREST.class);
        String encryptedPresentationID = "";
        String encryptedElementType = "";
        String encryptedTransactionID = "";
        // The three values are encrypted in declaration order, and an exception stops the
        // sequence. Every value from the failing one onward is therefore sent as an empty string.
        try {
            encryptedPresentationID = AESEncryption.encrypt(presentationID, getApiSecret());
            encryptedElementType = AESEncryption.encrypt(elementType, getApiSecret());
            encryptedTransactionID = AESEncryption.encrypt(transactionID, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In the interface, api_key comes second, ahead of element_type and transaction_id, so the
        // order differs from this method's parameter list.
        Call<DeliveryMethodsDTO> call = service.deliveryMethods(encryptedPresentationID, getApiKey(), encryptedElementType, encryptedTransactionID);
        call.enqueue(new TTSBCallback<>(new TTResultListener<DeliveryMethodsDTO>() {
            @Override
            public void success(DeliveryMethodsDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * This endpoint returns all the services offered by the event
     * @param listener Service listener
     * @param eventID Event ID
     * @param presentationID Presentation ID
     * @param elementType Type of element
     * @param transactionID Transaction ID
     */
    public void eventServices(final TTResultListener<EventServicesDTO> listener, final String eventID, final String presentationID, final String elementType, final String transactionID) {
        EventREST service = getRetrofit().create(EventREST.class);
        String encryptedEventID = "";
        String encryptedPresentationID = "";
        String encryptedElementType = "";
        String encryptedTransactionID = "";
        try {
            // Four values are encrypted. Only the event ID goes into the path; presentation,
            // element type and transaction travel as query parameters.
            encryptedEventID = AESEncryption.encrypt(eventID, getApiSecret());
            encryptedPresentationID = AESEncryption.encrypt(presentationID, getApiSecret());
            encryptedElementType = AESEncryption.encrypt(elementType, getApiSecret());
            encryptedTransactionID = AESEncryption.encrypt(transactionID, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result type is EventServicesDTO, and it reaches the listener only after TTSBCallback
        // has checked the body code.
        Call<EventServicesDTO> call = service.eventServices(encryptedEventID, getApiKey(), encryptedPresentationID, encryptedElementType, encryptedTransactionID);
        call.enqueue(new TTSBCallback<>(new TTResultListener<EventServicesDTO>() {
            @Override
            public void success(EventServicesDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * Calls the event services endpoint for the given transaction
     * @param listener Service listener
     * @param eventID Event ID
     * @param presentationID Presentation ID
     * @param elementType Type of element
     * @param transactionID Transaction ID
     */
    public void setOrUpdateParking(final TTResultListener<EventServicesDTO> listener, final String eventID, final String presentationID, final String elementType, final String transactionID) {
        EventREST service = getRetrofit().create(EventREST.class);
        String encryptedEventID = "";
        String encryptedPresentationID = "";
        String encryptedElementType = "";
        String encryptedTransactionID = "";
        try {
            // Same encryption sequence and empty-string behaviour on failure as in eventServices.
            encryptedEventID = AESEncryption.encrypt(eventID, getApiSecret());
            encryptedPresentationID = AESEncryption.encrypt(presentationID, getApiSecret());
            encryptedElementType = AESEncryption.encrypt(elementType, getApiSecret());
            encryptedTransactionID = AESEncryption.encrypt(transactionID, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends the same request as eventServices, a GET on the event's services resource with the
        // same four encrypted values, and delivers the same EventServicesDTO.
        Call<EventServicesDTO> call = service.eventServices(encryptedEventID, getApiKey(), encryptedPresentationID, encryptedElementType, encryptedTransactionID);
        call.enqueue(new TTSBCallback<>(new TTResultListener<EventServicesDTO>() {
            @Override
            public void success(EventServicesDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * Retrofit interface whose relative paths resolve against TTSBGenericDAO.getBaseURL. Every
     * method is a GET that carries the API key as api_key, and every method except the event list
     * also takes encrypted identifiers.
     */
    private interface EventREST {
        @GET("event/all")
        Call<EventDTO> events(@Query("api_key") String apiKey);
        @GET("event/{event_id}")
        Call<EventDetailDTO> eventDetail(@Path("event_id") String eventID, @Query("api_key") String apiKey);
        @GET("event/{event_id}/promotions")
        Call<EventPromotionsDTO> eventPromotions(@Path("event_id") String eventID, @Query("api_key") String apiKey);
        /**
         * Unlike the event promotions route, this one is keyed by presentation and needs
         * element_type as well.
         */
        @GET("presentation/{presentation_id}/promotions")
        Call<EventPromotionsDTO> presentationPromotions(@Path("presentation_id") String presentationID, @Query("api_key") String apiKey, @Query("element_type") String elementType);
        @GET("presentation/{presentation_id}/deliveryMethods")
        Call<DeliveryMethodsDTO> deliveryMethods(@Path("presentation_id") String presentationID, @Query("api_key") String apiKey, @Query("element_type") String elementType, @Query("transaction_id") String transactionID);
        /**
         * Both eventServices and setOrUpdateParking call this endpoint.
         */
        @GET("event/{event_id}/services")
        Call<EventServicesDTO> eventServices(@Path("event_id") String eventID, @Query("api_key") String apiKey, @Query("presentation_id") String presentationID, @Query("element_type") String elementType, @Query("transaction_id") String transactionID);
    }
}
