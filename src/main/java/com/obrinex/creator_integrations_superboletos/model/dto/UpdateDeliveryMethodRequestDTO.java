/*
 * Carries a delivery method code and an api key as a Gson-mapped object: delivery_method_code is
 * written and read through AESGsonSerializer via @JsonAdapter, while api_key has no adapter and
 * keeps Gson's default string handling.
 */
package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.obrinex.creator_integrations_superboletos.util.AESGsonSerializer;

public class UpdateDeliveryMethodRequestDTO {
    @SerializedName("delivery_method_code")
    @JsonAdapter(AESGsonSerializer.class)
    private String deliveryMethodCode;

    @SerializedName("api_key")
    private String apiKey;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setDeliveryMethodCode(String deliveryMethodCode) {
        this.deliveryMethodCode = deliveryMethodCode;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getDeliveryMethodCode() {
        return deliveryMethodCode;
    }
}
