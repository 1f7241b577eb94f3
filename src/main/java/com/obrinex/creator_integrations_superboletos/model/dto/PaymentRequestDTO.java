/*
 * Base request body for payment calls on one transaction. Its fields are protected, so subclasses
 * add their own fields to the same JSON body.
 */
package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.obrinex.creator_integrations_superboletos.util.AESGsonSerializer;

public class PaymentRequestDTO {

    @SerializedName("api_key")
    protected String apiKey;

    /**
     * The transaction ID is written through AESGsonSerializer; the api key beside it is not.
     */
    @SerializedName("transaction_id")
    @JsonAdapter(AESGsonSerializer.class)
    protected String transactionID;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }
}
