/*
 * Binds GenericDTO to String payloads and adds nothing else.
 */
package com.obrinex.creator_integrations_superboletos.model.dto;

public class UpdateServiceDTO extends GenericDTO<String> {
}
