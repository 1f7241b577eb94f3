package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Response to setting the buyer of a transaction, with the buyer's user ID.
 */
public class TransactionUserDTO extends GenericDTO<TransactionUserDTO.TransactionUserItemDTO> {

    public static class TransactionUserItemDTO {

        @SerializedName("user_id")
        private String userID;

        public String getUserID() {
            return userID;
        }
    }
}
