package com.obrinex.creator_integrations_ticketplus.model.carts;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Body of POST carts: the cart and its tickets, keyed by position ("0", "1", ...).
 */
public class RequestCreateCart {

	@SerializedName("cart")
	private Cart cart;

	@SerializedName("tickets")
	private Map<String, CartTicket> tickets;
}
