package com.obrinex.creator_integrations_superboletos.model.dto;

/**
 * Promotions of an event or a presentation, in the same item form as those of a transaction.
 */
public class EventPromotionsDTO extends GenericDTO<TransactionPromotionDTO.TransactionPromotionItemDTO> {}
