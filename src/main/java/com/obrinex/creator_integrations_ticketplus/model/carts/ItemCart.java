package com.obrinex.creator_integrations_ticketplus.model.carts;

/**
 * A cart as the reserve and update calls answer. Nothing reads its fields, so Gson maps any JSON
 * object onto it and drops every key.
 */
public class ItemCart {
}
