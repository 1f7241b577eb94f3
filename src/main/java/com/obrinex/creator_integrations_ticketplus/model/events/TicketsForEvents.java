/*
 * A single event ticket with its price, service charge, stock, seat ids and per-sale quantity
 * bounds. It implements Serializable so instances can go through Java object serialization. Every
 * numeric field is a primitive int, so a missing JSON key reads 0, and a zero cannot be told apart
 * from an absent value.
 */
package com.obrinex.creator_integrations_ticketplus.model.events;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TicketsForEvents implements Serializable {

	/**
	 * A primitive boolean, so it reads false when has_variants is missing.
	 */
	@SerializedName("has_variants")
	private boolean hasVariants;

	@SerializedName("max_quantity_sale")
	private int maxQuantitySale;

	/**
	 * Seat ids as Integer values; this is null when the key is absent, because no default list is
	 * set.
	 */
	@SerializedName("seats")
	private List<Integer> seats;

	@SerializedName("stock")
	private int stock;

	/**
	 * Price and serviceCharge are whole ints, so a fractional JSON value does not fit these
	 * fields.
	 */
	@SerializedName("price")
	private int price;

	@SerializedName("label")
	private String label;

	/**
	 * Reads 0 when the JSON has no parent_ticket_id.
	 */
	@SerializedName("parent_ticket_id")
	private int parentTicketId;

	/**
	 * The min and max quantity fields are kept separately, and nothing here checks that the
	 * minimum is not above the maximum.
	 */
	@SerializedName("min_quantity_sale")
	private int minQuantitySale;

	@SerializedName("service_charge")
	private int serviceCharge;

	@SerializedName("id")
	private int id;

	/**
	 * A whole number, so a fractional stock_pct value from the JSON does not fit.
	 */
	@SerializedName("stock_pct")
	private int stockPct;

	public void setStockPct(int stockPct){
		this.stockPct = stockPct;
	}

	public int getStockPct(){
		return stockPct;
	}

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

	public void setHasVariants(boolean hasVariants){
		this.hasVariants = hasVariants;
	}

	public boolean isHasVariants(){
		return hasVariants;
	}

	public void setParentTicketId(int parentTicketId){
		this.parentTicketId = parentTicketId;
	}

	public int getParentTicketId(){
		return parentTicketId;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setLabel(String label){
		this.label = label;
	}

	public String getLabel(){
		return label;
	}

	public void setMinQuantitySale(int minQuantitySale){
		this.minQuantitySale = minQuantitySale;
	}

	public int getMinQuantitySale(){
		return minQuantitySale;
	}

	public void setStock(int stock){
		this.stock = stock;
	}

	public int getStock(){
		return stock;
	}

	public void setSeats(List<Integer> seats){
		this.seats = seats;
	}

	public List<Integer> getSeats(){
		return seats;
	}
}
