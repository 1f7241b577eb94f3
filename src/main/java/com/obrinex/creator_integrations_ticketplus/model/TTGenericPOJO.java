/*
 * An empty model class with no fields and no methods.
 */
package com.obrinex.creator_integrations_ticketplus.model;

public class TTGenericPOJO {
}
