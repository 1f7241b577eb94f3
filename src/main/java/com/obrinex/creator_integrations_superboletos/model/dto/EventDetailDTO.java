/*
 * Serializable response wrapper whose data holds EventDetailItemDTO entries.
 */
package com.obrinex.creator_integrations_superboletos.model.dto;

import java.io.Serializable;

public class EventDetailDTO extends GenericDTO<EventDetailItemDTO> implements Serializable {}
