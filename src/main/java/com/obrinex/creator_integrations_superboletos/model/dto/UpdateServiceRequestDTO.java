package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.obrinex.creator_integrations_superboletos.util.AESGsonSerializer;

/**
 * Request body for adding a service: the removal's fields and an amount (total) for donations,
 * which goes through AESGsonSerializer too.
 */
public class UpdateServiceRequestDTO extends RemoveServiceRequestDTO {

    @SerializedName("total")
    @JsonAdapter(AESGsonSerializer.class)
    private String total;

    public void setTotal(String total) {
        this.total = total;
    }
}
