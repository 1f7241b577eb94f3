/*
 * Response wrapper whose data items are plain strings, via GenericDTO<String>.
 */
package com.obrinex.creator_integrations_superboletos.model.dto;

public class PaymentMethodUpdateDTO extends GenericDTO<String> {}
