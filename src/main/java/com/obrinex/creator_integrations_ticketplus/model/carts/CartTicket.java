/*
 * A Gson-mapped cart line made of a ticket id, a seat id and a quantity, under snake_case JSON
 * keys. All three are primitive ints, so any value that is absent from the JSON or never set reads
 * as 0.
 */
package com.obrinex.creator_integrations_ticketplus.model.carts;

import com.google.gson.annotations.SerializedName;

public class CartTicket{

	@SerializedName("quantity")
	private int quantity;

	@SerializedName("seat_id")
	private int seatId;

	@SerializedName("ticket_id")
	private int ticketId;

	public void setQuantity(int quantity){
		this.quantity = quantity;
	}

	public int getQuantity(){
		return quantity;
	}

	public void setSeatId(int seatId){
		this.seatId = seatId;
	}

	public int getSeatId(){
		return seatId;
	}

	public void setTicketId(int ticketId){
		this.ticketId = ticketId;
	}

	public int getTicketId(){
		return ticketId;
	}
}
