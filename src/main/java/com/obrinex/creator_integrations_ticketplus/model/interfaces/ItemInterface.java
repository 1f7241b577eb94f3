package com.obrinex.creator_integrations_ticketplus.model.interfaces;

/**
 * An interface of the ticketing API. Nothing reads its fields, so Gson maps any JSON object onto
 * it and drops every key.
 */
public class ItemInterface {
}
