package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a transaction cancellation: only the api_key, written as a plain string.
 */
public class TransactionCancelRequestDTO {

    @SerializedName("api_key")
    private String apiKey;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
}
