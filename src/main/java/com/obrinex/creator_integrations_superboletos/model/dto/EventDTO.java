/*
 * Response wrapper whose data list holds EventItemDTO entries.
 */
package com.obrinex.creator_integrations_superboletos.model.dto;

public class EventDTO extends GenericDTO<EventItemDTO> {}
