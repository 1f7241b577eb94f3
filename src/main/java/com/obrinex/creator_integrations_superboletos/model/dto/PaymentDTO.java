package com.obrinex.creator_integrations_superboletos.model.dto;

/**
 * Response to a payment, whose data items are plain strings.
 */
public class PaymentDTO extends GenericDTO<String> {}
