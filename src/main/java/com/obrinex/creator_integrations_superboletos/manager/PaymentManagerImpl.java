/*
 * Drives the checkout screen for one transaction through remote controllers and reports everything
 * through a FlowListener. start() runs a fixed chain in which each request begins only after the
 * previous one succeeds: remaining time, shopping cart, event services, delivery methods,
 * promotions, then payment methods. One showProgress() covers the whole chain, and stopProgress()
 * comes from the last success or from the first error, which also ends the chain. Each update
 * method runs its own progress cycle, and most re-fetch the cart on success so the listener sees
 * new totals. The transaction id, presentation id and element type are sent with the requests.
 */
package com.obrinex.creator_integrations_superboletos.manager;

import android.content.Context;

import com.obrinex.creator_integrations_superboletos.controller.EventsController;
import com.obrinex.creator_integrations_superboletos.controller.TransactionController;
import com.obrinex.creator_integrations_superboletos.model.dto.DeliveryMethodUpdateDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.DeliveryMethodsDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDetailItemDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.EventServicesDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PaymentMethodDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PaymentMethodUpdateDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PromotionUpdateDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.RemainingTimeDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.RemoveParkingDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.RemoveServiceDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.ShoppingCartDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionCancelDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionPromotionDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.UpdateParkingDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.UpdateServiceDTO;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.Collections;

public class PaymentManagerImpl implements PaymentManager
{
	private Context context;
	private TransactionDTO.TransactionItemDTO transaction;
	private EventDetailItemDTO.PresentationDTO presentation;
	private FlowListener listener;
    /**
     * Built once in the constructor and reused for every transaction request; event services go
     * through a separate EventsController.
     */
    private TransactionController controller;
    private EventDetailItemDTO event;

    public PaymentManagerImpl(Context context, EventDetailItemDTO event, TransactionDTO.TransactionItemDTO transaction, EventDetailItemDTO.PresentationDTO presentation, FlowListener listener)
	{
		this.context = context;
		this.event = event;
		this.controller = new TransactionController(context);
		this.transaction = transaction;
		this.presentation = presentation;
		this.listener = listener;
	}

	/**
	 * Callbacks read this field when they fire, so responses already in flight also reach the new
	 * listener.
	 */
	public void setListener(FlowListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void start()
	{
		retrieveRemainingTime();
	}

	/**
	 * This is the first step of the chain. Only the first entry of the response data is shown
	 * before the cart is requested.
	 */
	private void retrieveRemainingTime()
	{
		listener.showProgress();
		controller.remainingBlockingTime(new TTResultListener<RemainingTimeDTO>()
		{
			@Override
			public void success(RemainingTimeDTO remainingTimeDTO)
			{
				listener.showRemainingTime(remainingTimeDTO.getData().get(0).getRemainingTime());
				retrieveShoppingCart();
			}

			@Override
			public void error(TTError ttError)
			{
				listener.stopProgress();
				listener.showError(ttError);
			}
		}, transaction.getId());
	}

	/**
	 * This chain step, unlike shoppingCart(), leaves progress running and continues to the
	 * services request.
	 */
	private void retrieveShoppingCart()
	{
		controller.shoppingCart(new TTResultListener<ShoppingCartDTO>()
		{
			@Override
			public void success(ShoppingCartDTO shoppingCart)
			{
				listener.showShoppingCart(shoppingCart);
				retrieveServices();
			}

			@Override
			public void error(TTError ttError)
			{
				listener.stopProgress();
				listener.showError(ttError);
			}
		}, transaction.getId());
	}

	/**
	 * Refreshes the cart after a successful change: it stops progress and shows the cart without
	 * continuing any chain.
	 */
	private void shoppingCart()
	{
		controller.shoppingCart(new TTResultListener<ShoppingCartDTO>()
		{
			@Override
			public void success(ShoppingCartDTO shoppingCart)
			{
				listener.stopProgress();
				listener.showShoppingCart(shoppingCart);
			}

			@Override
			public void error(TTError ttError)
			{
				listener.stopProgress();
				listener.showError(ttError);
			}
		}, transaction.getId());
	}

	/**
	 * Uses a fresh EventsController per call; the request carries the event id, presentation id,
	 * element type and transaction id, in that order.
	 */
	private void retrieveServices()
	{
        EventsController eventsController = new EventsController(context);
        eventsController.eventServices(new TTResultListener<EventServicesDTO>()
		{
			@Override
			public void success(EventServicesDTO eventServicesDTO)
			{
				listener.showServices(eventServicesDTO);
				retrieveDeliveryMethods();
			}

			@Override
			public void error(TTError ttError)
			{
				listener.stopProgress();
				listener.showError(ttError);
			}
		}, event.getEventID(), presentation.getId(), presentation.getElementType(), transaction.getId());
	}

	/**
	 * The argument order here is presentation id, element type, then transaction id. The
	 * promotions and payment requests put the transaction id first instead.
	 */
	private void retrieveDeliveryMethods()
	{
		controller.deliveryMethods(new TTResultListener<DeliveryMethodsDTO>()
		{
			@Override
			public void success(DeliveryMethodsDTO deliveryMethodsDTO)
			{
				// filter() runs before the sort, and the data list is ordered by the items' own
				// compareTo before the listener gets the DTO.
				deliveryMethodsDTO.filter();
				Collections.sort(deliveryMethodsDTO.getData());
				listener.showDeliveryMethods(deliveryMethodsDTO);
				retrievePromotions();
			}

			@Override
			public void error(TTError ttError)
			{
				listener.stopProgress();
				listener.showError(ttError);
			}
		}, presentation.getId(), presentation.getElementType(), transaction.getId());
	}

	private void retrievePromotions()
	{
		controller.applicablePromotions(new TTResultListener<TransactionPromotionDTO>()
		{
			@Override
			public void success(TransactionPromotionDTO promotionsDTO)
			{
				listener.showPromotions(promotionsDTO);
				retrievePaymentMethods();
			}

			@Override
			public void error(TTError ttError)
			{
				listener.stopProgress();
				listener.showError(ttError);
			}
		}, transaction.getId(), presentation.getId(), presentation.getElementType());
	}

	/**
	 * Independent of the start chain, with its own progress cycle; onTransactionCancelled fires
	 * only on success.
	 */
	@Override
	public void cancelTransaction()
	{
		listener.showProgress();
		controller.cancelTransaction(new TTResultListener<TransactionCancelDTO>()
		{
			@Override
			public void success(TransactionCancelDTO transactionCancelDTO)
			{
				listener.stopProgress();
				listener.onTransactionCancelled();
			}

			@Override
			public void error(TTError ttError)
			{
				listener.stopProgress();
				listener.showError(ttError);
			}
		}, transaction.getId());
	}

	/**
	 * This is the last step of the chain, so its success is where the initial stopProgress()
	 * happens, after the methods are shown.
	 */
	private void retrievePaymentMethods()
	{
		controller.paymentMethods(new TTResultListener<PaymentMethodDTO>()
		{
			@Override
			public void success(PaymentMethodDTO paymentMethodDTO)
			{
				Collections.sort(paymentMethodDTO.getData());
				listener.showPaymentMethods(paymentMethodDTO);
				listener.stopProgress();
			}

			@Override
			public void error(TTError ttError)
			{
				listener.stopProgress();
				listener.showError(ttError);
			}
		}, transaction.getId(), presentation.getId(), presentation.getElementType());
	}

	/**
	 * Chooses the shipping-method argument from isShipping(): null when false, "Shipping" when
	 * true.
	 */
	@Override
	public void updateDeliveryMethod(DeliveryMethodsDTO.DeliveryMethodsItemDTO dto)
	{
		if (!dto.isShipping())
		{
			updateDeliveryMethod(dto, null);
		}
		else
		{
			updateDeliveryMethod(dto, "Shipping");
		}
	}

	@Override
	public void updateDeliveryMethod(DeliveryMethodsDTO.DeliveryMethodsItemDTO dto, String shippingMethod)
	{
		listener.showProgress();
		controller.setOrUpdateDeliveryMethod(new TTResultListener<DeliveryMethodUpdateDTO>()
		{
			@Override
			public void success(DeliveryMethodUpdateDTO deliveryMethodUpdateDTO)
			{
				// The cart refresh is asynchronous, so successUpdateDeliveryMethod() fires before
				// the new cart arrives and before progress stops.
				shoppingCart();
				listener.successUpdateDeliveryMethod();
			}

			@Override
			public void error(TTError ttError)
			{
				listener.stopProgress();
				listener.showError(ttError);
			}
		}, transaction.getId(), dto.getCode());
	}

	/**
	 * value is forwarded unchanged with the item's service code and type. Success refreshes the
	 * cart without a separate success callback.
	 */
	@Override
	public void updateService(EventServicesDTO.EventServicesItemDTO.ItemDTO item, String value)
	{
		listener.showProgress();
		controller.setOrUpdateService(new TTResultListener<UpdateServiceDTO>()
		{
			@Override
			public void success(UpdateServiceDTO updateServiceDTO)
			{
				shoppingCart();
			}

			@Override
			public void error(TTError ttError)
			{
				listener.stopProgress();
				listener.showError(ttError);
			}
		}, transaction.getId(), item.getServiceCode(), item.getType(), value);
	}

	/**
	 * A coupon promotion makes no request here: the listener is asked for a code, and the
	 * two-argument form sends it. Any other promotion is sent at once with a null coupon code.
	 */
	@Override
	public void updatePromotion(TransactionPromotionDTO.TransactionPromotionItemDTO dto)
	{
		if (dto.isCoupon())
		{
			listener.askForCouponCode(dto);
		}
		else
		{
			updatePromotion(dto, null);
		}
	}

	@Override
	public void updatePromotion(TransactionPromotionDTO.TransactionPromotionItemDTO dto, String couponCode)
	{
		listener.showProgress();
		controller.setOrUpdatePromotion(new TTResultListener<PromotionUpdateDTO>()
		{
			@Override
			public void success(PromotionUpdateDTO promotionUpdateDTO)
			{
				// As with delivery methods, successUpdatePromotion() runs right after the cart
				// request starts, not after it completes.
				shoppingCart();
				listener.successUpdatePromotion();
			}

			@Override
			public void error(TTError ttError)
			{
				listener.stopProgress();
				listener.showError(ttError);
			}
		}, transaction.getId(), presentation.getId(), dto.getId(), dto.getType(), couponCode);
	}

	/**
	 * Sends only the method code with the transaction id; success shows the refreshed cart.
	 */
	@Override
	public void updatePaymentMethod(PaymentMethodDTO.PaymentMethodItemDTO item)
	{
		listener.showProgress();
		controller.setOrUpdatePaymentMethod(new TTResultListener<PaymentMethodUpdateDTO>()
		{
			@Override
			public void success(PaymentMethodUpdateDTO paymentMethodUpdateDTO)
			{
				shoppingCart();
			}

			@Override
			public void error(TTError ttError)
			{
				listener.stopProgress();
				listener.showError(ttError);
			}
		}, transaction.getId(), item.getCode());
	}

	/**
	 * Parking is removed by parking id together with presentation id and element type.
	 * removeService below uses the service code and type instead.
	 */
	@Override
	public void removeParking(EventServicesDTO.EventServicesItemDTO.ItemDTO item)
	{
		listener.showProgress();
		controller.removeParking(new TTResultListener<RemoveParkingDTO>()
		{
			@Override
			public void success(RemoveParkingDTO removeParkingDTO)
			{
				shoppingCart();
			}

			@Override
			public void error(TTError ttError)
			{
				listener.stopProgress();
				listener.showError(ttError);
			}
		}, transaction.getId(), presentation.getId(), presentation.getElementType(), item.getParkingID());
	}

	@Override
	public void removeService(EventServicesDTO.EventServicesItemDTO.ItemDTO item)
	{

		listener.showProgress();
		controller.removeService(new TTResultListener<RemoveServiceDTO>()
		{
			@Override
			public void success(RemoveServiceDTO services)
			{
				shoppingCart();
			}

			@Override
			public void error(TTError ttError)
			{
				listener.stopProgress();
				listener.showError(ttError);
			}
		}, transaction.getId(), item.getServiceCode(), item.getType());
	}

	/**
	 * Unlike the other updates, success here only stops progress and does not refresh the cart.
	 */
	@Override
	public void setParking(EventServicesDTO.EventServicesItemDTO.ItemDTO item, int quantity)
	{
		listener.showProgress();
		controller.setOrUpdateParking(new TTResultListener<UpdateParkingDTO>()
		{
			@Override
			public void success(UpdateParkingDTO updateParkingDTO)
			{
				listener.stopProgress();
			}

			@Override
			public void error(TTError ttError)
			{
				listener.stopProgress();
				listener.showError(ttError);
			}
		}, transaction.getId(), presentation.getId(), presentation.getElementType(), item.getParkingID(), String.valueOf(quantity));
	}

	/**
	 * Callbacks for the screen. showProgress and stopProgress come in pairs per operation, and on
	 * every failure showError follows stopProgress.
	 */
	public interface FlowListener
	{
		void showProgress();

		void stopProgress();

		void showError(TTError error);

		void showRemainingTime(String time);

		void showServices(EventServicesDTO services);

		void showDeliveryMethods(DeliveryMethodsDTO methodsDTO);

		void showPromotions(TransactionPromotionDTO promotionsDTO);

		void showPaymentMethods(PaymentMethodDTO methodsDTO);

		void showShoppingCart(ShoppingCartDTO shoppingCart);

		void successUpdateDeliveryMethod();

		void successUpdatePromotion();

		void askForCouponCode(TransactionPromotionDTO.TransactionPromotionItemDTO promotion);

		void onTransactionCancelled();
	}
}
