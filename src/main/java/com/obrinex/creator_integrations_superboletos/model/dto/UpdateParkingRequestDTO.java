package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.obrinex.creator_integrations_superboletos.util.AESGsonSerializer;

/**
 * Request body for adding parking. It has the same shape as RemoveParkingRequestDTO plus quantity,
 * and every field except api_key passes through AESGsonSerializer.
 */
public class UpdateParkingRequestDTO {
    /**
     * This field has no JsonAdapter, so Gson serializes api_key as an ordinary string.
     */
    @SerializedName("api_key")
    private String apiKey;

    @SerializedName("presentation_id")
    @JsonAdapter(AESGsonSerializer.class)
    private String presentationID;

    @SerializedName("element_type")
    @JsonAdapter(AESGsonSerializer.class)
    private String elementType;

    @SerializedName("parking_id")
    @JsonAdapter(AESGsonSerializer.class)
    private String parkingID;

    /**
     * The quantity is held as text, so a quantity of 2 is set as "2". Nothing here checks that the
     * value is numeric or positive.
     */
    @SerializedName("quantity")
    @JsonAdapter(AESGsonSerializer.class)
    private String quantity;

    /**
     * Gets api key if it was set.
     *
     * @return string api key.
     */
    public String getApiKey() {
        return apiKey;
    }

    /**
     * Sets api key sent with the request.
     *
     * @param apiKey api token.
     */
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Gets presentation ID.
     *
     * @return string presentation ID.
     */
    public String getPresentationID() {
        return presentationID;
    }

    /**
     * Sets presentation ID sent with the request.
     *
     * @param presentationID presentation ID.
     */
    public void setPresentationID(String presentationID) {
        this.presentationID = presentationID;
    }

    /**
     * Gets element type.
     *
     * @return string element type.
     */
    public String getElementType() {
        return elementType;
    }

    /**
     * Sets element type sent with the request.
     *
     * @param elementType element type will indicate which type of element will work for the request.
     */
    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    /**
     * Gets Parking ID from parking selected.
     *
     * @return string parking ID selected.
     */
    public String getParkingID() {
        return parkingID;
    }

    /**
     * Sets parking ID from the one selected.
     *
     * @param parkingID parking ID for selected parking.
     */
    public void setParkingID(String parkingID) {
        this.parkingID = parkingID;
    }

    /**
     * Gets quantity of parking to be added.
     *
     * @return quantity of parking to be added.
     */
    public String getQuantity() {
        return quantity;
    }

    /**
     * Sets quantity of parking to be added.
     *
     * @param quantity quantity of parking to be added.
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
