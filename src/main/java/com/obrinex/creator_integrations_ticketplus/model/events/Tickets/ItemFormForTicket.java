package com.obrinex.creator_integrations_ticketplus.model.events.Tickets;

/**
 * A form to fill in for a ticket. Nothing reads its fields, so Gson maps any JSON object onto it
 * and drops every key.
 */
public class ItemFormForTicket {
}
