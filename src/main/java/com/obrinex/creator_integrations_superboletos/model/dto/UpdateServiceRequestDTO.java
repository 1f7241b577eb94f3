package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.obrinex.creator_integrations_superboletos.util.AESGsonSerializer;

/**
 * Request body for adding a service, with an amount (total) for donations. Every field except
 * api_key goes through AESGsonSerializer.
 */
public class UpdateServiceRequestDTO {

    @SerializedName("api_key")
    private String apiKey;

    @SerializedName("service_code")
    @JsonAdapter(AESGsonSerializer.class)
    private String serviceCode;

    @SerializedName("type")
    @JsonAdapter(AESGsonSerializer.class)
    private String type;

    @SerializedName("total")
    @JsonAdapter(AESGsonSerializer.class)
    private String total;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
