/*
 * A ticket group holding a list of TicketsItem entries, a per-sale maximum and a stock count. It
 * is TicketsForDcto without the uuid.
 */
package com.obrinex.creator_integrations_ticketplus.model.events;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketsForDiscountCode{

	/**
	 * This is null, not empty, when the JSON has no tickets key.
	 */
	@SerializedName("tickets")
	private List<TicketsItem> tickets;

	@SerializedName("max_quantity_sale")
	private int maxQuantitySale;

	@SerializedName("stock")
	private int stock;

	public void setTickets(List<TicketsItem> tickets){
		this.tickets = tickets;
	}

	public List<TicketsItem> getTickets(){
		return tickets;
	}

	public void setMaxQuantitySale(int maxQuantitySale){
		this.maxQuantitySale = maxQuantitySale;
	}

	public int getMaxQuantitySale(){
		return maxQuantitySale;
	}

	public void setStock(int stock){
		this.stock = stock;
	}

	public int getStock(){
		return stock;
	}
}
