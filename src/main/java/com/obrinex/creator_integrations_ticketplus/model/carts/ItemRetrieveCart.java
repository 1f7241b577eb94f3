/*
 * Gson fills the lines of a retrieved cart; getItems returns null if the response has no items
 * key.
 */
package com.obrinex.creator_integrations_ticketplus.model.carts;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A cart with its lines.
 */
public class ItemRetrieveCart {

	@SerializedName("items")
	private List<ItemsItem> items;

	public List<ItemsItem> getItems(){
		return items;
	}
}
