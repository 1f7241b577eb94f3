/*
 * A GenericDTO carrying String data, with nothing added here.
 */
package com.obrinex.creator_integrations_superboletos.model.dto;

public class ResendEmailDTO extends GenericDTO<String> {
}
