/*
 * Client-side access to a remote transaction API over Retrofit: it creates a transaction, then
 * reads, changes, pays, cancels and follows up on it by its id. Each public method encrypts its
 * id-like arguments with AESEncryption using the value from getApiSecret(), attaches the value
 * from getApiKey() either to a request DTO or as the api_key query parameter, and builds a
 * TransactionREST proxy from getRetrofit(). It then enqueues the call asynchronously, so the
 * method returns before any result exists, and forwards success or error unchanged to the caller's
 * TTResultListener through a callback wrapper. Every method except createTransaction addresses an
 * existing transaction through the transaction_id path segment.
 */
package com.obrinex.creator_integrations_superboletos.dao;

import android.content.Context;

import com.obrinex.creator_integrations_superboletos.model.dto.DeliveryMethodUpdateDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.HistoryDetailDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PassbookDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PassbookRequestDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PaymentDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PaymentMethodDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PaymentMethodRequestDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PaymentMethodUpdateDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PaymentRequestDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PaymentToditoRequestDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PromotionRequestDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PromotionUpdateDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.RemainingTimeDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.RemoveParkingDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.RemoveParkingRequestDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.RemoveServiceDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.RemoveServiceRequestDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.ResendEmailDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.ShoppingCartDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionCancelDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionCancelRequestDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionPromotionDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionRequestDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionUserDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionUserRequestDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.UpdateDeliveryMethodRequestDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.UpdateParkingDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.UpdateParkingRequestDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.UpdateServiceDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.UpdateServiceRequestDTO;
import com.obrinex.creator_integrations_superboletos.util.AESEncryption;
import com.obrinex.ttsprts.core.dao.TTCallback;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Keeps no fields of its own; the context, manager, key, secret and Retrofit instance all come
 * through TTSBGenericDAO, so each call below is independent of the others.
 */
public class TransactionDAO extends TTSBGenericDAO {

    /**
     * Both arguments go straight to the parent constructor; nothing else is set up here.
     */
    public TransactionDAO(Context context, TTCreatorManager ttCreatorManager) {
        super(context, ttCreatorManager);
    }

    /**
     * Sets the API key on the caller's own request object before sending it, so that object still
     * carries the key after this returns. It is the only method here that takes no transaction id,
     * so nothing is encrypted and the DTO goes out as the POST body.
     */
    public void createTransaction(final TTResultListener<TransactionDTO> listener, TransactionRequestDTO transactionRequestDTO) {
        transactionRequestDTO.setApiKey(getApiKey());
        // A new TransactionREST proxy is created for each call. The anonymous listener only relays
        // both outcomes to the caller. This method and the next three wrap it in TTSBCallback; the
        // remaining methods use TTCallback, and both wrappers are also handed the Retrofit
        // instance.
        getRetrofit().create(TransactionREST.class).createTransaction(transactionRequestDTO).enqueue(new TTSBCallback<>(new TTResultListener<TransactionDTO>() {
            @Override
            public void success(TransactionDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, getRetrofit()));
    }

    public void cancelTransaction(final TTResultListener<TransactionCancelDTO> listener, String transactionId) {
        // If encryption throws, the stack trace is printed and execution goes on with
        // transactionId still holding the plain value passed in, so the request is sent anyway.
        // Every method below with this try block behaves the same way, except payTodito.
        try {
            transactionId = AESEncryption.encrypt(transactionId, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body holds only the API key, because the id travels in the path of the DELETE.
        TransactionCancelRequestDTO transactionCancelRequestDTO = new TransactionCancelRequestDTO();
        transactionCancelRequestDTO.setApiKey(getApiKey());
        getRetrofit().create(TransactionREST.class).cancelTransaction(transactionId, transactionCancelRequestDTO).enqueue(new TTSBCallback<>(new TTResultListener<TransactionCancelDTO>() {
            @Override
            public void success(TransactionCancelDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, getRetrofit()));
    }

    /**
     * Like createTransaction, this mutates the caller's DTO by setting the API key. Only the id is
     * encrypted; whatever else the DTO holds is sent as the caller set it.
     */
    public void setUser(final TTResultListener<TransactionUserDTO> listener, String transactionId,
                        TransactionUserRequestDTO transactionUserRequestDTO) {
        try {
            transactionId = AESEncryption.encrypt(transactionId, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        transactionUserRequestDTO.setApiKey(getApiKey());
        getRetrofit().create(TransactionREST.class).setUser(transactionId, transactionUserRequestDTO).enqueue(new TTSBCallback<>(new TTResultListener<TransactionUserDTO>() {
            @Override
            public void success(TransactionUserDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, getRetrofit()));
    }

    /**
     * The three values are encrypted in order inside one try block. If the second call throws,
     * transactionId is already encrypted while presentationId and elementType stay plain, and the
     * GET still goes out with that mix.
     */
    public void applicablePromotions(final TTResultListener<TransactionPromotionDTO> listener, String transactionId,
                                     String presentationId, String elementType) {
        try {
            transactionId = AESEncryption.encrypt(transactionId, getApiSecret());
            presentationId = AESEncryption.encrypt(presentationId, getApiSecret());
            elementType = AESEncryption.encrypt(elementType, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The API key is sent unencrypted as api_key, next to presentation_id and element_type.
        // Retrofit percent-encodes path and query values by default, so reserved characters in
        // these strings are escaped and do not alter the URL structure.
        getRetrofit().create(TransactionREST.class).applicablePromotions(transactionId, getApiKey(), presentationId, elementType).enqueue(new TTSBCallback<>(new TTResultListener<TransactionPromotionDTO>() {
            @Override
            public void success(TransactionPromotionDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, getRetrofit()));
    }

    /**
     * A plain GET with no body. The encrypted id goes in the path and the key goes in the api_key
     * query parameter.
     */
    public void remainingBlockingTime(final TTResultListener<RemainingTimeDTO> listener, String transactionId) {
        try {
            transactionId = AESEncryption.encrypt(transactionId, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRetrofit().create(TransactionREST.class).remainingBlockingTime(transactionId, getApiKey()).enqueue(new TTCallback<>(new TTResultListener<RemainingTimeDTO>() {
            @Override
            public void success(RemainingTimeDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, getRetrofit()));
    }

    /**
     * Same shape as remainingBlockingTime; only the endpoint and the result type differ.
     */
    public void shoppingCart(final TTResultListener<ShoppingCartDTO> listener, String transactionId) {
        try {
            transactionId = AESEncryption.encrypt(transactionId, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRetrofit().create(TransactionREST.class).shoppingCart(transactionId, getApiKey()).enqueue(new TTCallback<>(new TTResultListener<ShoppingCartDTO>() {
            @Override
            public void success(ShoppingCartDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, getRetrofit()));
    }

    /**
     * Mirrors applicablePromotions, with the same three encrypted values and the same
     * partial-encryption case on failure, but it targets the paymentMethods endpoint and uses the
     * TTCallback wrapper.
     */
    public void paymentMethods(final TTResultListener<PaymentMethodDTO> listener, String transactionId,
                               String presentationId, String elementType) {
        try {
            transactionId = AESEncryption.encrypt(transactionId, getApiSecret());
            presentationId = AESEncryption.encrypt(presentationId, getApiSecret());
            elementType = AESEncryption.encrypt(elementType, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRetrofit().create(TransactionREST.class).paymentMethods(transactionId, getApiKey(), presentationId, elementType).enqueue(new TTCallback<>(new TTResultListener<PaymentMethodDTO>() {
            @Override
            public void success(PaymentMethodDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, getRetrofit()));
    }

    /**
     * Only the id is encrypted. deliveryMethodCode goes into the PUT body exactly as given,
     * together with the key.
     */
    public void setOrUpdateDeliveryMethod(final TTResultListener<DeliveryMethodUpdateDTO> listener, String transactionId, String deliveryMethodCode) {
        try {
            transactionId = AESEncryption.encrypt(transactionId, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        UpdateDeliveryMethodRequestDTO updateDeliveryMethodRequestDTO = new UpdateDeliveryMethodRequestDTO();
        updateDeliveryMethodRequestDTO.setApiKey(getApiKey());
        updateDeliveryMethodRequestDTO.setDeliveryMethodCode(deliveryMethodCode);
        getRetrofit().create(TransactionREST.class).setOrUpdateDeliveryMethod(transactionId, updateDeliveryMethodRequestDTO).enqueue(new TTCallback<>(new TTResultListener<DeliveryMethodUpdateDTO>() {
            @Override
            public void success(DeliveryMethodUpdateDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, getRetrofit()));
    }

    /**
     * Only the transaction id is encrypted. presentationId, promotionId, promotionType and
     * couponCode are copied into the body as given. In applicablePromotions, by contrast,
     * presentationId is encrypted before it is sent.
     */
    public void setOrUpdatePromotion(final TTResultListener<PromotionUpdateDTO> listener, String transactionId,
                                     String presentationId, String promotionId,
                                     String promotionType, String couponCode) {
        try {
            transactionId = AESEncryption.encrypt(transactionId, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        PromotionRequestDTO promotionRequestDTO = new PromotionRequestDTO();
        promotionRequestDTO.setApiKey(getApiKey());
        promotionRequestDTO.setPresentationID(presentationId);
        promotionRequestDTO.setPromotionID(promotionId);
        promotionRequestDTO.setPromotionType(promotionType);
        promotionRequestDTO.setCouponCode(couponCode);
        getRetrofit().create(TransactionREST.class).setOrUpdatePromotion(transactionId, promotionRequestDTO).enqueue(new TTCallback<>(new TTResultListener<PromotionUpdateDTO>() {
            @Override
            public void success(PromotionUpdateDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, getRetrofit()));
    }

    /**
     * Builds a fresh body holding the key and the payment method code unchanged, then PUTs it
     * against the encrypted id.
     */
    public void setOrUpdatePaymentMethod(final TTResultListener<PaymentMethodUpdateDTO> listener, String transactionId, String paymentMethodCode) {
        try {
            transactionId = AESEncryption.encrypt(transactionId, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        PaymentMethodRequestDTO paymentMethodRequestDTO = new PaymentMethodRequestDTO();
        paymentMethodRequestDTO.setApiKey(getApiKey());
        paymentMethodRequestDTO.setPaymentMethodCode(paymentMethodCode);
        getRetrofit().create(TransactionREST.class).setOrUpdatePaymentMethod(transactionId, paymentMethodRequestDTO).enqueue(new TTCallback<>(new TTResultListener<PaymentMethodUpdateDTO>() {
            @Override
            public void success(PaymentMethodUpdateDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, getRetrofit()));
    }

    /**
     * All four body values, including quantity, are Strings passed through without parsing or
     * encryption, so any format check on quantity is left to the server.
     */
    public void setOrUpdateParking(final TTResultListener<UpdateParkingDTO> listener, String transactionId, String presentationId, String elementType,
                                   String parkingId, String quantity) {
        try {
            transactionId = AESEncryption.encrypt(transactionId, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        UpdateParkingRequestDTO updateParkingRequestDTO = new UpdateParkingRequestDTO();
        updateParkingRequestDTO.setApiKey(getApiKey());
        updateParkingRequestDTO.setElementType(elementType);
        updateParkingRequestDTO.setParkingID(parkingId);
        updateParkingRequestDTO.setPresentationID(presentationId);
        updateParkingRequestDTO.setQuantity(quantity);
        getRetrofit().create(TransactionREST.class).setOrUpdateParking(transactionId, updateParkingRequestDTO).enqueue(new TTCallback<>(new TTResultListener<UpdateParkingDTO>() {
            @Override
            public void success(UpdateParkingDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, getRetrofit()));
    }

    /**
     * Same pattern as setOrUpdateParking: the body carries serviceCode, type and total unchanged,
     * and total stays a String.
     */
    public void setOrUpdateService(final TTResultListener<UpdateServiceDTO> listener, String transactionId, String serviceCode, String type, String total) {
        try {
            transactionId = AESEncryption.encrypt(transactionId, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        UpdateServiceRequestDTO updateServiceRequestDTO = new UpdateServiceRequestDTO();
        updateServiceRequestDTO.setApiKey(getApiKey());
        updateServiceRequestDTO.setServiceCode(serviceCode);
        updateServiceRequestDTO.setType(type);
        updateServiceRequestDTO.setTotal(total);
        getRetrofit().create(TransactionREST.class).setOrUpdateService(transactionId, updateServiceRequestDTO).enqueue(new TTCallback<>(new TTResultListener<UpdateServiceDTO>() {
            @Override
            public void success(UpdateServiceDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, getRetrofit()));
    }

    /**
     * Sends a DELETE with a body naming the parking entry by presentation, element type and
     * parking id. These values are plain; only the path id is encrypted.
     */
    public void removeParking(final TTResultListener<RemoveParkingDTO> listener, String transactionId, String presentationId,
                              String elementType, String parkingId) {
        try {
            transactionId = AESEncryption.encrypt(transactionId, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RemoveParkingRequestDTO removeParkingRequestDTO = new RemoveParkingRequestDTO();
        removeParkingRequestDTO.setApiKey(getApiKey());
        removeParkingRequestDTO.setPresentationID(presentationId);
        removeParkingRequestDTO.setElementType(elementType);
        removeParkingRequestDTO.setParkingID(parkingId);
        getRetrofit().create(TransactionREST.class).removeParking(transactionId, removeParkingRequestDTO).enqueue(new TTCallback<>(new TTResultListener<RemoveParkingDTO>() {
            @Override
            public void success(RemoveParkingDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, getRetrofit()));
    }

    /**
     * The counterpart of setOrUpdateService, but the body has no total; serviceCode and type
     * identify what to remove.
     */
    public void removeService(final TTResultListener<RemoveServiceDTO> listener, String transactionId, String serviceCode, String type) {
        try {
            transactionId = AESEncryption.encrypt(transactionId, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RemoveServiceRequestDTO removeServiceRequestDTO = new RemoveServiceRequestDTO();
        removeServiceRequestDTO.setApiKey(getApiKey());
        removeServiceRequestDTO.setServiceCode(serviceCode);
        removeServiceRequestDTO.setType(type);
        getRetrofit().create(TransactionREST.class).removeService(transactionId, removeServiceRequestDTO).enqueue(new TTCallback<>(new TTResultListener<RemoveServiceDTO>() {
            @Override
            public void success(RemoveServiceDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, getRetrofit()));
    }

    /**
     * transactionId is reassigned before the body is built, so the path and the body's transaction
     * ID field both carry the same encrypted string. If encryption failed, both carry the plain
     * id.
     */
    public void pay(final TTResultListener<PaymentDTO> listener, String transactionId) {
        try {
            transactionId = AESEncryption.encrypt(transactionId, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        PaymentRequestDTO paymentRequestDTO = new PaymentRequestDTO();
        paymentRequestDTO.setApiKey(getApiKey());
        paymentRequestDTO.setTransactionID(transactionId);
        getRetrofit().create(TransactionREST.class).pay(transactionId, paymentRequestDTO).enqueue(new TTCallback<>(new TTResultListener<PaymentDTO>() {
            @Override
            public void success(PaymentDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, getRetrofit()));
    }

    /**
     * Posts to the same payment endpoint as pay. Unlike every other method here, an encryption
     * failure stops the method instead of falling back to plain values.
     */
    public void payTodito(final TTResultListener<PaymentDTO> listener, String transactionId,
                          String toditoCard, String toditoNIP) {
        try {
            transactionId = AESEncryption.encrypt(transactionId, getApiSecret());
            // The card number and NIP are encrypted with the same API secret as the transaction ID
            // before they are placed in the request body. They share one try block, and if any
            // of them fails the request is not sent and the listener gets the error.
            toditoCard = AESEncryption.encrypt(toditoCard, getApiSecret());
            toditoNIP = AESEncryption.encrypt(toditoNIP, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
            // The caller gets a TTError built from the exception message, synchronously and before
            // this method returns, whereas every other path reports back asynchronously.
            listener.error(TTError.errorFromMessage(e.getMessage()));
            return;
        }
        // Past the try block, transactionId, toditoCard and toditoNIP all hold encrypted values,
        // because any failure has already returned.
        PaymentToditoRequestDTO paymentToditoRequestDTO = new PaymentToditoRequestDTO();
        paymentToditoRequestDTO.setApiKey(getApiKey());
        paymentToditoRequestDTO.setTransactionID(transactionId);
        paymentToditoRequestDTO.setToditoCard(toditoCard);
        paymentToditoRequestDTO.setToditoNIP(toditoNIP);
        getRetrofit().create(TransactionREST.class).payTodito(transactionId, paymentToditoRequestDTO).enqueue(new TTCallback<>(new TTResultListener<PaymentDTO>() {
            @Override
            public void success(PaymentDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, getRetrofit()));
    }

    /**
     * A GET with the encrypted id in the path and the key as a query parameter; no body is built.
     */
    public void historyDetail(final TTResultListener<HistoryDetailDTO> listener, String transactionId) {
        try {
            transactionId = AESEncryption.encrypt(transactionId, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRetrofit().create(TransactionREST.class).historyDetail(transactionId, getApiKey()).enqueue(new TTCallback<>(new TTResultListener<HistoryDetailDTO>() {
            @Override
            public void success(HistoryDetailDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, getRetrofit()));
    }

    /**
     * The POST body holds only the API key; the transaction is identified solely by the encrypted
     * path id.
     */
    public void createPassbook(final TTResultListener<PassbookDTO> listener, String transactionId) {
        try {
            transactionId = AESEncryption.encrypt(transactionId, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        PassbookRequestDTO passbookRequestDTO = new PassbookRequestDTO();
        passbookRequestDTO.setApiKey(getApiKey());
        getRetrofit().create(TransactionREST.class).createPassbook(transactionId, passbookRequestDTO).enqueue(new TTCallback<>(new TTResultListener<PassbookDTO>() {
            @Override
            public void success(PassbookDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, getRetrofit()));
    }

    /**
     * Both values are encrypted in one try block. If userId fails, transactionId is already
     * encrypted while userId is sent plain as user_id, and the GET still goes out.
     */
    public void resendPurchaseMail(final TTResultListener<ResendEmailDTO> listener, String transactionId,
                                   String userId) {
        try {
            transactionId = AESEncryption.encrypt(transactionId, getApiSecret());
            userId = AESEncryption.encrypt(userId, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRetrofit().create(TransactionREST.class).resendPurchaseMail(transactionId, getApiKey(), userId).enqueue(new TTCallback<>(new TTResultListener<ResendEmailDTO>() {
            @Override
            public void success(ResendEmailDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, getRetrofit()));
    }

    /**
     * Retrofit declarations behind the public methods. Paths have no leading slash, so Retrofit
     * resolves them against the base URL of the instance returned by getRetrofit(). Each method
     * only builds a Call, which does nothing until enqueue or execute is invoked on it.
     */
    private interface TransactionREST {

        @POST("transaction")
        Call<TransactionDTO> createTransaction(@Body TransactionRequestDTO transactionRequestDTO);

        @HTTP(method = "DELETE", path = "transaction/{transaction_id}", hasBody = true)
        Call<TransactionCancelDTO> cancelTransaction(@Path("transaction_id") String transactionId, @Body TransactionCancelRequestDTO transactionCancelRequestDTO);

        @POST("transaction/{transaction_id}/setUser")
        Call<TransactionUserDTO> setUser(@Path("transaction_id") String transactionId, @Body TransactionUserRequestDTO transactionUserRequestDTO);

        /**
         * The query names api_key, presentation_id and element_type are the wire names the server
         * receives, and they must stay in step with the paymentMethods declaration, which uses the
         * same set.
         */
        @GET("transaction/{transaction_id}/promotions")
        Call<TransactionPromotionDTO> applicablePromotions(@Path("transaction_id") String transactionId, @Query("api_key") String apiKey,
                                                           @Query("presentation_id") String presentationId, @Query("element_type") String elementType);

        @GET("transaction/{transaction_id}/blockingTime")
        Call<RemainingTimeDTO> remainingBlockingTime(@Path("transaction_id") String transactionId, @Query("api_key") String apiKey);

        @GET("transaction/{transaction_id}/cart")
        Call<ShoppingCartDTO> shoppingCart(@Path("transaction_id") String transactionId, @Query("api_key") String apiKey);

        @GET("transaction/{transaction_id}/paymentMethods")
        Call<PaymentMethodDTO> paymentMethods(@Path("transaction_id") String transactionId, @Query("api_key") String apiKey,
                                              @Query("presentation_id") String presentationId, @Query("element_type") String elementType);

        @PUT("transaction/{transaction_id}/deliveryMethod")
        Call<DeliveryMethodUpdateDTO> setOrUpdateDeliveryMethod(@Path("transaction_id") String transactionId, @Body UpdateDeliveryMethodRequestDTO updateDeliveryMethodRequestDTO);

        @PUT("transaction/{transaction_id}/promotion")
        Call<PromotionUpdateDTO> setOrUpdatePromotion(@Path("transaction_id") String transactionId, @Body PromotionRequestDTO promotionRequestDTO);

        @PUT("transaction/{transaction_id}/paymentMethod")
        Call<PaymentMethodUpdateDTO> setOrUpdatePaymentMethod(@Path("transaction_id") String transactionId, @Body PaymentMethodRequestDTO paymentMethodRequestDTO);

        @PUT("transaction/{transaction_id}/parking")
        Call<UpdateParkingDTO> setOrUpdateParking(@Path("transaction_id") String transactionId, @Body UpdateParkingRequestDTO updateParkingRequestDTO);

        @PUT("transaction/{transaction_id}/service")
        Call<UpdateServiceDTO> setOrUpdateService(@Path("transaction_id") String transactionId, @Body UpdateServiceRequestDTO updateServiceRequestDTO);

        @HTTP(method = "DELETE", path = "transaction/{transaction_id}/parking", hasBody = true)
        Call<RemoveParkingDTO> removeParking(@Path("transaction_id") String transactionId, @Body RemoveParkingRequestDTO removeParkingRequestDTO);

        @HTTP(method = "DELETE", path = "transaction/{transaction_id}/service", hasBody = true)
        Call<RemoveServiceDTO> removeService(@Path("transaction_id") String transactionId, @Body RemoveServiceRequestDTO removeServiceRequestDTO);

        /**
         * pay and payTodito share this exact path and method, so only the body type tells the two
         * requests apart.
         */
        @POST("transaction/{transaction_id}/payment")
        Call<PaymentDTO> pay(@Path("transaction_id") String transactionId, @Body PaymentRequestDTO paymentRequestDTO);

        @POST("transaction/{transaction_id}/payment")
        Call<PaymentDTO> payTodito(@Path("transaction_id") String transactionId, @Body PaymentToditoRequestDTO paymentToditoRequestDTO);

        /**
         * Read-only lookup that carries the key in the query string rather than in a body.
         */
        @GET("transaction/{transaction_id}/historyDetail")
        Call<HistoryDetailDTO> historyDetail(@Path("transaction_id") String transactionId, @Query("api_key") String apiKey);

        @POST("transaction/{transaction_id}/passbook")
        Call<PassbookDTO> createPassbook(@Path("transaction_id") String transactionId, @Body PassbookRequestDTO passbookRequestDTO);

        /**
         * Declared as a GET even though it asks for a mail to be resent, so all of its inputs,
         * including the encrypted user_id, travel in the URL.
         */
        @GET("transaction/{transaction_id}/resendPurchaseMail")
        Call<ResendEmailDTO> resendPurchaseMail(@Path("transaction_id") String transactionId, @Query("api_key") String apiKey, @Query("user_id") String userId);

    }
}
