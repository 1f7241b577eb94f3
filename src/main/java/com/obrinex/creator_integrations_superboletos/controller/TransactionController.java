/*
 * Offers the transaction steps of the purchase flow as one callback API: creating and cancelling a
 * transaction, reading its cart and remaining blocking time, choosing promotions, payment and
 * delivery methods, adding or removing parking and services, paying, and reading history, passbook
 * and mail resends. Each public method follows the same path: an inherited connectivity check, an
 * early error to the caller when offline, then a new TransactionDAO or EventDAO built from the
 * inherited context and creator manager. An anonymous listener relays that DAO's success or error
 * to the caller's listener as received. The class keeps no fields of its own and enforces no order
 * between calls; each method simply forwards the ids it is given.
 */
package com.obrinex.creator_integrations_superboletos.controller;

import android.content.Context;

import com.obrinex.creator_integrations_superboletos.dao.EventDAO;
import com.obrinex.creator_integrations_superboletos.dao.TransactionDAO;
import com.obrinex.creator_integrations_superboletos.model.dto.DeliveryMethodUpdateDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.DeliveryMethodsDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.EventPromotionsDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.HistoryDetailDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PassbookDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PaymentDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PaymentMethodDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PaymentMethodUpdateDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PromotionUpdateDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.RemainingTimeDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.RemoveParkingDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.RemoveServiceDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.ResendEmailDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.ShoppingCartDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionCancelDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionPromotionDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionRequestDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionUserDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionUserRequestDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.UpdateParkingDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.UpdateServiceDTO;
import com.obrinex.ttsprts.core.controller.TTGenericController;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;

/**
 * All methods report through the TTResultListener passed first, never through a return value. The
 * listener is used directly, so a null listener throws NullPointerException at the latest when a
 * result or the offline error is delivered.
 */
public class TransactionController extends TTGenericController {

    /**
     * The context goes to TTGenericController; every method later reads it back through
     * getContext() for both the network check and the DAO constructor.
     */
    public TransactionController(Context context) {
        super(context);
    }

    /**
     * The request DTO is forwarded without any null or field check. Whatever TransactionDTO the
     * DAO returns, including the id the other methods take, reaches the caller unchanged.
     */
    public void createTransaction(final TTResultListener<TransactionDTO> listener, TransactionRequestDTO requestDTO) {
        // When offline, the error text comes from a TTDictionary lookup of the Spanish key, so it
        // follows whatever that dictionary maps. No DAO is built, and success is never called on
        // this path.
        if (! isNetworkingOnline(getContext())) { listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet"))); return; }
        // A new DAO is built on every call and nothing is cached between calls, so two calls in a
        // row never share a DAO instance.
        new TransactionDAO(getContext(), getCreatorManager()).createTransaction(new TTResultListener<TransactionDTO>() {
            @Override
            public void success(TransactionDTO result) {
                // Relays the DAO result as is, with no mapping, filtering or retry.
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                // DAO errors pass through untouched, so the caller sees the DAO's own TTError
                // rather than one built here.
                listener.error(error);
            }
        }, requestDTO);
    }

    /**
     * Takes only the transaction id. The cancel outcome comes back as a TransactionCancelDTO
     * through the listener.
     */
    public void cancelTransaction(final TTResultListener<TransactionCancelDTO> listener, String transactionId) {
        if (! isNetworkingOnline(getContext())) { listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet"))); return; }
        new TransactionDAO(getContext(), getCreatorManager()).cancelTransaction(new TTResultListener<TransactionCancelDTO>() {
            @Override
            public void success(TransactionCancelDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, transactionId);
    }

    public void setUser(final TTResultListener<TransactionUserDTO> listener, String transactionId, String userEmail) {
        // The offline branch here sends a plain new TTError() instead of the dictionary message
        // used by the other methods, so this error carries no text from TTDictionary.
        if (! isNetworkingOnline(getContext())) { listener.error(new TTError()); return; }
        // The request body holds only the email. The transaction id is passed to the DAO as a
        // separate argument, not inside the DTO.
        TransactionUserRequestDTO requestDTO = new TransactionUserRequestDTO();
        requestDTO.setEmail(userEmail);
        new TransactionDAO(getContext(), getCreatorManager()).setUser(new TTResultListener<TransactionUserDTO>() {
            @Override
            public void success(TransactionUserDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, transactionId, requestDTO);
    }

    /**
     * Only the transaction id is needed. The remaining time is whatever RemainingTimeDTO the DAO
     * reports, and no value is computed or adjusted here.
     */
    public void remainingBlockingTime(final TTResultListener<RemainingTimeDTO> listener, String transactionId) {
        if (! isNetworkingOnline(getContext())) { listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet"))); return; }
        new TransactionDAO(getContext(), getCreatorManager()).remainingBlockingTime(new TTResultListener<RemainingTimeDTO>() {
            @Override
            public void success(RemainingTimeDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, transactionId);
    }

    /**
     * Reads the cart for one transaction. Its item type, ShoppingCartDTO.ShoppingCartItemDTO, also
     * supplies the AddressDTO type used by the second setOrUpdatePaymentMethod.
     */
    public void shoppingCart(final TTResultListener<ShoppingCartDTO> listener, String transactionId) {
        if (! isNetworkingOnline(getContext())) { listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet"))); return; }
        new TransactionDAO(getContext(), getCreatorManager()).shoppingCart(new TTResultListener<ShoppingCartDTO>() {
            @Override
            public void success(ShoppingCartDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, transactionId);
    }

    /**
     * Payment methods are resolved per transaction, presentation and element type. All three are
     * forwarded in that order.
     */
    public void paymentMethods(final TTResultListener<PaymentMethodDTO> listener, String transactionId, String presentationId, String elementType) {
        if (! isNetworkingOnline(getContext())) { listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet"))); return; }
        // Goes to TransactionDAO even though the presentation id is involved, unlike
        // presentationPromotions and deliveryMethods, which use EventDAO.
        new TransactionDAO(getContext(), getCreatorManager()).paymentMethods(new TTResultListener<PaymentMethodDTO>() {
            @Override
            public void success(PaymentMethodDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, transactionId, presentationId, elementType);
    }

    /**
     * Applicable promotions use the same three values as paymentMethods, in the same order.
     */
    public void applicablePromotions(final TTResultListener<TransactionPromotionDTO> listener, String transactionId, String presentationId, String elementType) {
        // Same offline handling as the others, so an offline caller gets the dictionary message
        // and no promotion list.
        if (! isNetworkingOnline(getContext())) { listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet"))); return; }
        new TransactionDAO(getContext(), getCreatorManager()).applicablePromotions(new TTResultListener<TransactionPromotionDTO>() {
            @Override
            public void success(TransactionPromotionDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, transactionId, presentationId, elementType);
    }

    /**
     * Needs no transaction id and goes to EventDAO, so it depends only on the presentation and
     * element type.
     */
    public void presentationPromotions(final TTResultListener<EventPromotionsDTO> listener, String presentationId, String elementType) {
        if (! isNetworkingOnline(getContext())) { listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet"))); return; }
        new EventDAO(getContext(), getCreatorManager()).presentationPromotions(new TTResultListener<EventPromotionsDTO>() {
            @Override
            public void success(EventPromotionsDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, presentationId, elementType);
    }

    /**
     * The transaction id comes last here, after presentation id and element type, while most other
     * methods take it first. All three are Strings, so a call with swapped arguments still
     * compiles and forwards the wrong values in this order.
     */
    public void deliveryMethods(final TTResultListener<DeliveryMethodsDTO> listener, String presentationId, String elementType, String transactionId) {
        if (! isNetworkingOnline(getContext())) { listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet"))); return; }
        // EventDAO.deliveryMethods gets the three values in the same order as this method's
        // parameters.
        new EventDAO(getContext(), getCreatorManager()).deliveryMethods(new TTResultListener<DeliveryMethodsDTO>() {
            @Override
            public void success(DeliveryMethodsDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, presentationId, elementType, transactionId);
    }

    /**
     * The coupon code stays a String and is forwarded as given. This method does no check on
     * it.
     */
    public void setOrUpdatePromotion(final TTResultListener<PromotionUpdateDTO> listener, String transactionId, String presentationId, String promotionId, String promotionType, String couponCode) {
        // Five String arguments are forwarded positionally: transaction, presentation, promotion
        // id, promotion type, then coupon code. A call that swaps any two still compiles.
        if (! isNetworkingOnline(getContext())) { listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet"))); return; }
        new TransactionDAO(getContext(), getCreatorManager()).setOrUpdatePromotion(new TTResultListener<PromotionUpdateDTO>() {
            @Override
            public void success(PromotionUpdateDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, transactionId, presentationId, promotionId, promotionType, couponCode);
    }

    /**
     * Sends only the transaction and method ids. The chosen method comes back as a
     * PaymentMethodUpdateDTO.
     */
    public void setOrUpdatePaymentMethod(final TTResultListener<PaymentMethodUpdateDTO> listener, String transactionId, String methodId) {
        if (! isNetworkingOnline(getContext())) { listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet"))); return; }
        new TransactionDAO(getContext(), getCreatorManager()).setOrUpdatePaymentMethod(new TTResultListener<PaymentMethodUpdateDTO>() {
            @Override
            public void success(PaymentMethodUpdateDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, transactionId, methodId);
    }

    /**
     * Services are keyed by service code and type only. This method takes no presentation id,
     * unlike setOrUpdateParking.
     */
    public void setOrUpdateService(final TTResultListener<UpdateServiceDTO> listener, String transactionId, String serviceCode, String type, String total) {
        // The total is a String and goes to the DAO without parsing or range checks, so a value
        // such as "150.00" is forwarded exactly as written.
        if (! isNetworkingOnline(getContext())) { listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet"))); return; }
        new TransactionDAO(getContext(), getCreatorManager()).setOrUpdateService(new TTResultListener<UpdateServiceDTO>() {
            @Override
            public void success(UpdateServiceDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, transactionId, serviceCode, type, total);
    }

    public void setOrUpdatePaymentMethod(final TTResultListener<PaymentMethodUpdateDTO> listener, String transactionId, String methodId, ShoppingCartDTO.ShoppingCartItemDTO.AddressDTO address) {
        if (! isNetworkingOnline(getContext())) { listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet"))); return; }
        new TransactionDAO(getContext(), getCreatorManager()).setOrUpdatePaymentMethod(new TTResultListener<PaymentMethodUpdateDTO>() {
            @Override
            public void success(PaymentMethodUpdateDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, transactionId, methodId);
    }

    /**
     * Mirrors setOrUpdatePaymentMethod in shape: two ids in and an update DTO back. The method id
     * here names a delivery method rather than a payment method.
     */
    public void setOrUpdateDeliveryMethod(final TTResultListener<DeliveryMethodUpdateDTO> listener, String transactionId, String methodId) {
        if (! isNetworkingOnline(getContext())) { listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet"))); return; }
        new TransactionDAO(getContext(), getCreatorManager()).setOrUpdateDeliveryMethod(new TTResultListener<DeliveryMethodUpdateDTO>() {
            @Override
            public void success(DeliveryMethodUpdateDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, transactionId, methodId);
    }

    /**
     * Parking removal carries the presentation and element type, while removeService does not.
     * No quantity is sent.
     */
    public void removeParking(final TTResultListener<RemoveParkingDTO> listener, String transactionId, String presentationId, String elementType, String parkingId) {
        // Four Strings are forwarded in order. The parking id is the last one, after the
        // presentation and element type that also locate it.
        if (! isNetworkingOnline(getContext())) { listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet"))); return; }
        new TransactionDAO(getContext(), getCreatorManager()).removeParking(new TTResultListener<RemoveParkingDTO>() {
            @Override
            public void success(RemoveParkingDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, transactionId, presentationId, elementType, parkingId);
    }

    /**
     * Removes a service by transaction, service code and type alone. No total is sent.
     */
    public void removeService(final TTResultListener<RemoveServiceDTO> listener, String transactionId, String serviceCode, String type) {
        // Same relay as the rest: offline gives the dictionary error, otherwise the DAO result or
        // error is passed to the caller unchanged.
        if (! isNetworkingOnline(getContext())) { listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet"))); return; }
        new TransactionDAO(getContext(), getCreatorManager()).removeService(new TTResultListener<RemoveServiceDTO>() {
            @Override
            public void success(RemoveServiceDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, transactionId, serviceCode, type);
    }

    /**
     * Parking updates pass the transaction id along with presentation, element type and parking id.
     * removeParking identifies the item the same way but sends no quantity.
     */
    public void setOrUpdateParking(final TTResultListener<UpdateParkingDTO> listener, String transactionId, String presentationId, String elementType, String parkingId, String quantity) {
        // The quantity stays a String and is not parsed here. For example, "2" reaches the DAO as
        // the text "2", and an empty or non-numeric string is forwarded just the same.
        if (! isNetworkingOnline(getContext())) { listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet"))); return; }
        new TransactionDAO(getContext(), getCreatorManager()).setOrUpdateParking(new TTResultListener<UpdateParkingDTO>() {
            @Override
            public void success(UpdateParkingDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, transactionId, presentationId, elementType, parkingId, quantity);
    }

    /**
     * Only the transaction id is sent. No card data or method choice is passed from here, so
     * anything else the payment uses must come from outside this method's arguments.
     */
    public void pay(final TTResultListener<PaymentDTO> listener, String transactionId) {
        if (! isNetworkingOnline(getContext())) { listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet"))); return; }
        new TransactionDAO(getContext(), getCreatorManager()).pay(new TTResultListener<PaymentDTO>() {
            @Override
            public void success(PaymentDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, transactionId);
    }

    /**
     * Payment variant that needs the transaction id, Todito card and NIP. Its result type is the
     * same PaymentDTO that pay returns.
     */
    public void payTodito(final TTResultListener<PaymentDTO> listener, String transactionId, String toditoCard, String toditoNIP) {
        // The card number and NIP are forwarded as given, with no format, length or null check in
        // this method.
        if (! isNetworkingOnline(getContext())) { listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet"))); return; }
        new TransactionDAO(getContext(), getCreatorManager()).payTodito(new TTResultListener<PaymentDTO>() {
            @Override
            public void success(PaymentDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, transactionId, toditoCard, toditoNIP);
    }

    /**
     * Returns the stored detail of one transaction as a HistoryDetailDTO. Nothing in this class
     * ties it to an earlier pay call.
     */
    public void historyDetail(final TTResultListener<HistoryDetailDTO> listener, String transactionId) {
        if (! isNetworkingOnline(getContext())) { listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet"))); return; }
        new TransactionDAO(getContext(), getCreatorManager()).historyDetail(new TTResultListener<HistoryDetailDTO>() {
            @Override
            public void success(HistoryDetailDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, transactionId);
    }

    /**
     * Asks the DAO for a passbook for the given transaction. Whatever PassbookDTO comes back
     * reaches the listener unchanged.
     */
    public void createPassbook(final TTResultListener<PassbookDTO> listener, String transactionId) {
        if (! isNetworkingOnline(getContext())) { listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet"))); return; }
        new TransactionDAO(getContext(), getCreatorManager()).createPassbook(new TTResultListener<PassbookDTO>() {
            @Override
            public void success(PassbookDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, transactionId);
    }

    /**
     * Resending the purchase mail is keyed by transaction and user. No email address is passed
     * from here.
     */
    public void resendPurchaseMail(final TTResultListener<ResendEmailDTO> listener, String transactionId, String userId) {
        // Both ids are forwarded in declared order, transaction first, then user. The
        // ResendEmailDTO result is relayed as is.
        if (! isNetworkingOnline(getContext())) { listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet"))); return; }
        new TransactionDAO(getContext(), getCreatorManager()).resendPurchaseMail(new TTResultListener<ResendEmailDTO>() {
            @Override
            public void success(ResendEmailDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, transactionId, userId);
    }
}
