/*
 * Wraps transaction results for Gson by binding GenericDTO to TransactionItemDTO, whose three
 * string fields take the transaction_id, show_map and user_id keys. The item is a non-static inner
 * class, so code that builds one by hand needs an enclosing TransactionDTO instance, as in
 * outer.new TransactionItemDTO().
 */
package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransactionDTO extends GenericDTO<TransactionDTO.TransactionItemDTO> implements Serializable {
    public class TransactionItemDTO implements Serializable {
        @SerializedName("transaction_id")
        private String id;

        @SerializedName("show_map")
        private String showMap;

        @SerializedName("user_id")
        private String userID;

        public void setId(String id) {
            this.id = id;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public void setShowMap(String showMap) {
            this.showMap = showMap;
        }

        public String getId() {
            return id;
        }

        public String getUserID() {
            return userID;
        }

        public String getShowMap() {
            return showMap;
        }
    }
}
