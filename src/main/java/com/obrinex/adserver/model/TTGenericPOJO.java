/*
 * Empty base class that TTAdCreativityPropertiesDTO extends; it declares no members.
 */
package com.obrinex.adserver.model;

public class TTGenericPOJO {
}
