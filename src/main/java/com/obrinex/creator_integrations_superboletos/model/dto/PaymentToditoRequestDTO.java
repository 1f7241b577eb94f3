/*
 * Payment request that adds card and NIP fields to the inherited api key and transaction ID.
 */
package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.obrinex.creator_integrations_superboletos.util.AESGsonSerializer;

public class PaymentToditoRequestDTO extends PaymentRequestDTO {

    /**
     * Both added fields go through AESGsonSerializer, like the inherited transaction ID. The
     * inherited api key remains plain.
     */
    @SerializedName("todito_card")
    @JsonAdapter(AESGsonSerializer.class)
    private String toditoCard;

    @SerializedName("todito_nip")
    @JsonAdapter(AESGsonSerializer.class)
    private String toditoNIP;

    public String getToditoCard() {
        return toditoCard;
    }

    public void setToditoCard(String toditoCard) {
        this.toditoCard = toditoCard;
    }

    public String getToditoNIP() {
        return toditoNIP;
    }

    public void setToditoNIP(String toditoNIP) {
        this.toditoNIP = toditoNIP;
    }
}
