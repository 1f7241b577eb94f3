package com.obrinex.creator_integrations_ticketplus.model.carts;

import com.google.gson.annotations.SerializedName;
import com.obrinex.creator_integrations_ticketplus.model.events.ItemEvents;
import com.obrinex.creator_integrations_ticketplus.model.events.TicketsForEvents;

import java.io.Serializable;
import java.util.List;

/**
 * One line of a cart: the event, the ticket bought and one Detail per ticket. Serializable, so
 * screens can pass it in an Intent.
 */
public class ItemsItem implements Serializable {

	@SerializedName("event")
	private ItemEvents event;

	@SerializedName("ticket")
	private TicketsForEvents ticket;

	@SerializedName("details")
	private List<Detail> details;

	public ItemEvents getEvent(){
		return event;
	}

	public TicketsForEvents getTicket(){
		return ticket;
	}

	public List<Detail> getDetails(){
		return details;
	}
}
