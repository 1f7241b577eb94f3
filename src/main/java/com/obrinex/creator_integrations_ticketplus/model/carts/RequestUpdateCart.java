package com.obrinex.creator_integrations_ticketplus.model.carts;

/**
 * Body of the cart update (PATCH carts/{id}), which no DAO method sends.
 */
public class RequestUpdateCart {
}
