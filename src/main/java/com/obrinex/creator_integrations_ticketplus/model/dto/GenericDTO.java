/*
 * An empty class with no fields and no methods.
 */
package com.obrinex.creator_integrations_ticketplus.model.dto;

public class GenericDTO {

}
