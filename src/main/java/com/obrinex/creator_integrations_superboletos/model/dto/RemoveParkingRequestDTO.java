package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.obrinex.creator_integrations_superboletos.util.AESGsonSerializer;

/**
 * Request body for removing a parking element. Every field except api_key is routed through
 * AESGsonSerializer when Gson writes this object.
 */
public class RemoveParkingRequestDTO {
    @SerializedName("parking_id")
    @JsonAdapter(AESGsonSerializer.class)
    private String parkingID;

    @SerializedName("element_type")
    @JsonAdapter(AESGsonSerializer.class)
    private String elementType;

    @SerializedName("presentation_id")
    @JsonAdapter(AESGsonSerializer.class)
    private String presentationID;

    /**
     * This field has no JsonAdapter, so Gson writes api_key as an ordinary string, unlike its
     * sibling fields.
     */
    @SerializedName("api_key")
    private String apiKey;

    /**
     * Gets the api key if it was previously set.
     *
     * @return api key for the app.
     */
    public String getApiKey() {
        return apiKey;
    }

    /**
     * Sets the api key sent with the request.
     *
     * @param apiKey key or token that will be set.
     */
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }


    /**
     * Getter for presentation id element.
     *
     * @return presentation id sent with the request.
     */
    public String getPresentationID() {
        return presentationID;
    }

    /**
     * Setter for presentation id element.
     *
     * @param presentationID presentation id sent with the request.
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

    public String getParkingID() {
        return parkingID;
    }

    /**
     * The ID is stored as given. Nothing here checks for null or empty values before
     * serialization.
     */
    public void setParkingID(String parkingID) {
        this.parkingID = parkingID;
    }
}
