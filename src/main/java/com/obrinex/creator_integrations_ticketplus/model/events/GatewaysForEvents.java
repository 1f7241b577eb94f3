package com.obrinex.creator_integrations_ticketplus.model.events;

/**
 * A payment gateway of an event. Nothing reads its fields, so Gson maps any JSON object onto it and drops every key.
 */
public class GatewaysForEvents {
}
