/*
 * Carries one payment gateway id under the JSON key payment_gateway_id. Because the field is an
 * int, it reads 0 until it is set.
 */
package com.obrinex.creator_integrations_ticketplus.model.carts;

import com.google.gson.annotations.SerializedName;

public class Cart{

	@SerializedName("payment_gateway_id")
	private int paymentGatewayId;

	public void setPaymentGatewayId(int paymentGatewayId){
		this.paymentGatewayId = paymentGatewayId;
	}

	public int getPaymentGatewayId(){
		return paymentGatewayId;
	}
}
