package com.obrinex.creator_integrations_ticketplus.model.carts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One ticket of a cart item; its id names the ticket code image (sale_details/{id}/code.png).
 */
public class Detail implements Serializable {

	@SerializedName("id")
	private Integer id;

	public Integer getId(){
		return id;
	}
}
