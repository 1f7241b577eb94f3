/*
 * One ticket entry inside the tickets lists of TicketsForDcto and TicketsForDiscountCode. It holds
 * an id, a price, a service charge and per-sale quantity bounds. Unlike TicketsForEvents it is not
 * Serializable, and all five fields are primitive ints that read 0 when their JSON key is missing.
 */
package com.obrinex.creator_integrations_ticketplus.model.events;

import com.google.gson.annotations.SerializedName;

public class TicketsItem{

	@SerializedName("max_quantity_sale")
	private int maxQuantitySale;

	/**
	 * An int, so a fractional price in the JSON does not fit this field.
	 */
	@SerializedName("price")
	private int price;

	@SerializedName("service_charge")
	private int serviceCharge;

	@SerializedName("id")
	private int id;

	@SerializedName("min_quantity_sale")
	private int minQuantitySale;

	public void setServiceCharge(int serviceCharge){
		this.serviceCharge = serviceCharge;
	}

	public int getServiceCharge(){
		return serviceCharge;
	}

	public void setPrice(int price){
		this.price = price;
	}

	public int getPrice(){
		return price;
	}

	public void setMaxQuantitySale(int maxQuantitySale){
		this.maxQuantitySale = maxQuantitySale;
	}

	public int getMaxQuantitySale(){
		return maxQuantitySale;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setMinQuantitySale(int minQuantitySale){
		this.minQuantitySale = minQuantitySale;
	}

	public int getMinQuantitySale(){
		return minQuantitySale;
	}
}
