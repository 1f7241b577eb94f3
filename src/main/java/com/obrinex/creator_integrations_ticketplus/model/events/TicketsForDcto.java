/*
 * A ticket group that pairs a list of TicketsItem entries with a per-sale maximum, a stock count
 * and a uuid. It has the same fields as TicketsForDiscountCode plus the uuid.
 */
package com.obrinex.creator_integrations_ticketplus.model.events;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketsForDcto{

	/**
	 * There is no default list, so this is null when the JSON omits tickets.
	 */
	@SerializedName("tickets")
	private List<TicketsItem> tickets;

	/**
	 * A primitive int, so it reads 0 when absent.
	 */
	@SerializedName("max_quantity_sale")
	private int maxQuantitySale;

	@SerializedName("stock")
	private int stock;

	@SerializedName("uuid")
	private String uuid;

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

	public void setUuid(String uuid){
		this.uuid = uuid;
	}

	public String getUuid(){
		return uuid;
	}
}
