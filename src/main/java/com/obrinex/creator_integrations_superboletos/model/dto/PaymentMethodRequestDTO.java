/*
 * Request body that selects a payment method. api_key goes out as a plain string, while
 * payment_method_code is written through AESGsonSerializer.
 */
package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.obrinex.creator_integrations_superboletos.util.AESGsonSerializer;

public class PaymentMethodRequestDTO {

    @SerializedName("api_key")
    private String apiKey;

    /**
     * Gson uses the adapter for this field only, so changing AESGsonSerializer changes what is
     * sent for the code and not for the key.
     */
    @SerializedName("payment_method_code")
    @JsonAdapter(AESGsonSerializer.class)
    private String paymentMethodCode;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setPaymentMethodCode(String paymentMethodCode) {
        this.paymentMethodCode = paymentMethodCode;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getPaymentMethodCode() {
        return paymentMethodCode;
    }
}
