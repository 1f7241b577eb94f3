/*
 * Validates presale access and season ticket codes against the ticketing API. Both methods follow
 * the same path: encrypt every caller-supplied value with the shared API secret, call the
 * PresaleREST proxy with the plain API key, and enqueue the call under a TTSBCallback. That
 * callback maps an HTTP failure or a body code other than "200" to the listener's error method.
 * The presale check yields a PresaleDTO and the season ticket check a SeasonTicketRenewalDTO, and
 * the class keeps no state between calls.
 */
package com.obrinex.creator_integrations_superboletos.dao;

import android.content.Context;

import com.obrinex.creator_integrations_superboletos.model.dto.PresaleDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.SeasonTicketRenewalDTO;
import com.obrinex.creator_integrations_superboletos.util.AESEncryption;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * DAO for services related to presales
 */
public class PresaleDAO extends TTSBGenericDAO {

    /**
     * Passing the manager up lets the superclass refresh the static API key and secret before any
     * validation call.
     */
    public PresaleDAO(Context context, TTCreatorManager creatorManager) {
        super(context, creatorManager);
    }

    /**
     * Allows you to validate the presale for the event or ticket
     * @param listener Service listener
     * @param presaleID The presale id
     * @param presaleType The type of the presale
     * @param presaleCode The presale code
     * @param presentationID Presentation ID
     * @param elementType The type of the element
     */
    public void validate(final TTResultListener<PresaleDTO> listener, final String presaleID, final String presaleType, final String presaleCode, final String presentationID, final String elementType) {
        PresaleREST service = getRetrofit().create(PresaleREST.class);
        String encryptedPresaleID = "";
        String encryptedPresaleType = "";
        String encryptedPresaleCode = "";
        String encryptedPresentationID = "";
        String encryptedElementType = "";
        // Five values are encrypted in declaration order. An exception at any step leaves that
        // value and all later ones empty and prints the stack trace, and the request is still
        // sent.
        try {
            encryptedPresaleID = AESEncryption.encrypt(presaleID, getApiSecret());
            encryptedPresaleType = AESEncryption.encrypt(presaleType, getApiSecret());
            encryptedPresaleCode = AESEncryption.encrypt(presaleCode, getApiSecret());
            encryptedPresentationID = AESEncryption.encrypt(presentationID, getApiSecret());
            encryptedElementType = AESEncryption.encrypt(elementType, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The presale ID fills the path. Type, code, presentation ID and element type follow
        // api_key as query parameters, in the order the interface declares them.
        Call<PresaleDTO> call = service.validate(encryptedPresaleID, getApiKey(), encryptedPresaleType, encryptedPresaleCode, encryptedPresentationID, encryptedElementType);
        call.enqueue(new TTSBCallback<>(new TTResultListener<PresaleDTO>() {
            @Override
            public void success(PresaleDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * Validates a season ticket code
     * @param listener Service listener
     * @param seasonTicketCode The season ticket code
     * @param eventID Event ID
     * @param presentationID Presentation ID
     */
    public void validateSeasonTicket(final TTResultListener<SeasonTicketRenewalDTO> listener, final String seasonTicketCode, final String eventID, final String presentationID) {
        PresaleREST service = getRetrofit().create(PresaleREST.class);
        String encryptedSeasonTicketCode = "";
        String encryptedEventID = "";
        String encryptedPresentationID = "";
        try {
            // Here the season ticket code itself becomes the encrypted path segment, while the
            // event and presentation IDs become query parameters.
            encryptedSeasonTicketCode = AESEncryption.encrypt(seasonTicketCode, getApiSecret());
            encryptedEventID = AESEncryption.encrypt(eventID, getApiSecret());
            encryptedPresentationID = AESEncryption.encrypt(presentationID, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed encryption of the code leaves an empty path segment, since the three values
        // share one try block.
        Call<SeasonTicketRenewalDTO> call = service.validateSeasonTicket(encryptedSeasonTicketCode, getApiKey(), encryptedEventID, encryptedPresentationID);
        call.enqueue(new TTSBCallback<>(new TTResultListener<SeasonTicketRenewalDTO>() {
            @Override
            public void success(SeasonTicketRenewalDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * Both validation endpoints are GET requests, so every encrypted value and the API key travel
     * in the URL rather than in a body.
     */
    private interface PresaleREST {
        @GET("presale/{presale_id}/validate")
        Call<PresaleDTO> validate(@Path("presale_id") String presaleID, @Query("api_key") String apiKey, @Query("presale_type") String presaleType, @Query("presale_code") String presaleCode, @Query("presentation_id") String presentationID, @Query("element_type") String elementType);
        @GET("seasonTicket/{season_ticket_code}/validate")
        Call<SeasonTicketRenewalDTO> validateSeasonTicket(@Path("season_ticket_code") String seasonTicketCode, @Query("api_key") String apiKey, @Query("event_id") String eventID, @Query("presentation_id") String presentationID);
    }
}
