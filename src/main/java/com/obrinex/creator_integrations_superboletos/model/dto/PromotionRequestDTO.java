/*
 * Request body for applying a promotion. The coupon code, presentation ID, promotion ID and
 * promotion type are each written through AESGsonSerializer, while api_key goes out as a plain
 * string. There are only getters and setters, so any field left unset stays null.
 */
package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.obrinex.creator_integrations_superboletos.util.AESGsonSerializer;

public class PromotionRequestDTO {
    @SerializedName("coupon_code")
    @JsonAdapter(AESGsonSerializer.class)
    private String couponCode;

    /**
     * The only field without the adapter, sent as it is given.
     */
    @SerializedName("api_key")
    private String apiKey;

    @SerializedName("presentation_id")
    @JsonAdapter(AESGsonSerializer.class)
    private String presentationID;

    @SerializedName("promotion_id")
    @JsonAdapter(AESGsonSerializer.class)
    private String promotionID;

    @SerializedName("promotion_type")
    @JsonAdapter(AESGsonSerializer.class)
    private String promotionType;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getPresentationID() {
        return presentationID;
    }

    public void setPresentationID(String presentationID) {
        this.presentationID = presentationID;
    }

    public String getPromotionID() {
        return promotionID;
    }

    public void setPromotionID(String promotionID) {
        this.promotionID = promotionID;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }
}
