package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.obrinex.creator_integrations_superboletos.util.AESGsonSerializer;

/**
 * Request body naming the buyer's e-mail, which goes through AESGsonSerializer. Gson writes
 * api_key as a plain string.
 */
public class TransactionUserRequestDTO {

    @SerializedName("api_key")
    private String apiKey;

    @SerializedName("email")
    @JsonAdapter(AESGsonSerializer.class)
    private String email;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
