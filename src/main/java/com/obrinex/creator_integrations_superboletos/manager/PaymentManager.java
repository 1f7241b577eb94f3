/*
 * Lists the operations a checkout screen can request on an open transaction, on top of start()
 * from GenericManager. They cover cancelling it, and choosing or removing delivery, services,
 * parking, promotions and payment method.
 */
package com.obrinex.creator_integrations_superboletos.manager;

import com.obrinex.creator_integrations_superboletos.model.dto.DeliveryMethodsDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.EventServicesDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PaymentMethodDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionPromotionDTO;

public interface PaymentManager extends GenericManager
{
	void cancelTransaction();

	void updateDeliveryMethod(DeliveryMethodsDTO.DeliveryMethodsItemDTO delivery);

	/**
	 * shippingMethod may be null; the one-argument form picks it from the delivery item.
	 */
	void updateDeliveryMethod(DeliveryMethodsDTO.DeliveryMethodsItemDTO delivery, String shippingMethod);

	void updateService(EventServicesDTO.EventServicesItemDTO.ItemDTO item, String value);

	void updatePromotion(TransactionPromotionDTO.TransactionPromotionItemDTO item);

	/**
	 * couponCode is null for promotions that need no coupon.
	 */
	void updatePromotion(TransactionPromotionDTO.TransactionPromotionItemDTO item, String couponCode);

	void updatePaymentMethod(PaymentMethodDTO.PaymentMethodItemDTO item);

	void removeParking(EventServicesDTO.EventServicesItemDTO.ItemDTO item);

	void removeService(EventServicesDTO.EventServicesItemDTO.ItemDTO item);

	/**
	 * quantity is passed to the controller as its decimal string.
	 */
	void setParking(EventServicesDTO.EventServicesItemDTO.ItemDTO item, int quantity);
}
