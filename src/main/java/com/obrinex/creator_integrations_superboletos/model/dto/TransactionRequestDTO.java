/*
 * Builds a transaction request object that Gson turns into JSON. The top level carries event,
 * presentation, user and element identifiers, recharge and renew indicators, a list of
 * SeasonTicketDTO entries and an optional ExtraParamsDTO with presale data. Every string field
 * except api_key is routed through AESGsonSerializer by @JsonAdapter, while api_key is written
 * with Gson's default string handling. Callers fill the object through setters before it is
 * serialised, and no value is checked here.
 */
package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.obrinex.creator_integrations_superboletos.util.AESGsonSerializer;

import java.util.List;

public class TransactionRequestDTO {

    /**
     * One season ticket within the request; each of its six string fields passes through
     * AESGsonSerializer separately.
     */
    public static class SeasonTicketDTO {
        @SerializedName("season_ticket_id")
        @JsonAdapter(AESGsonSerializer.class)
        private String id;

        @SerializedName("season_ticket_code")
        @JsonAdapter(AESGsonSerializer.class)
        private String code;

        @SerializedName("ticket_type")
        @JsonAdapter(AESGsonSerializer.class)
        private String ticketType;

        @SerializedName("region_id")
        @JsonAdapter(AESGsonSerializer.class)
        private String regionID;

        @SerializedName("price_zone_id")
        @JsonAdapter(AESGsonSerializer.class)
        private String priceZoneID;

        /**
         * Holds "1" or "0" when set from a boolean, but the String overload stores whatever text
         * it is given.
         */
        @SerializedName("keep_seat")
        @JsonAdapter(AESGsonSerializer.class)
        private String keepSeat;

        public void setId(String id) {
            this.id = id;
        }

        public void setRegionID(String regionID) {
            this.regionID = regionID;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setKeepSeat(String keepSeat) {
            this.keepSeat = keepSeat;
        }

        /**
         * Converts the flag to its string form, so true stores "1" and false stores "0"; either
         * value then goes through the adapter like the other fields.
         */
        public void setKeepSeat(boolean isKeepSeat) {
            if(isKeepSeat){
                this.keepSeat = "1";
            }else{
                this.keepSeat = "0";
            }
        }

        public void setPriceZoneID(String priceZoneID) {
            this.priceZoneID = priceZoneID;
        }

        public String getId() {
            return id;
        }

        public String getRegionID() {
            return regionID;
        }

        public String getCode() {
            return code;
        }

        public String getKeepSeat() {
            return keepSeat;
        }

        public String getPriceZoneID() {
            return priceZoneID;
        }

        public String getTicketType() {
            return ticketType;
        }

        public void setTicketType(String ticketType) {
            this.ticketType = ticketType;
        }
    }

    /**
     * Presale details nested under extra_params; the container field has no adapter, so Gson
     * writes an ordinary JSON object and applies AESGsonSerializer to each member.
     */
    public static class ExtraParamsDTO {
        @SerializedName("presale_type")
        @JsonAdapter(AESGsonSerializer.class)
        private String presaleType;

        /**
         * Shares the price_zone_id key with SeasonTicketDTO, but the two sit in different JSON
         * objects and never clash.
         */
        @SerializedName("price_zone_id")
        @JsonAdapter(AESGsonSerializer.class)
        private String priceZoneID;

        @SerializedName("presale_code")
        @JsonAdapter(AESGsonSerializer.class)
        private String presaleCode;

        @SerializedName("presale_id")
        @JsonAdapter(AESGsonSerializer.class)
        private String presaleID;

        /**
         * The seat count is held as a string, such as "2", so callers format the number themselves
         * before setting it.
         */
        @SerializedName("seats_qty")
        @JsonAdapter(AESGsonSerializer.class)
        private String seatsQty;

        public void setPriceZoneID(String priceZoneID) {
            this.priceZoneID = priceZoneID;
        }

        public void setPresaleType(String presaleType) {
            this.presaleType = presaleType;
        }

        public void setPresaleCode(String presaleCode) {
            this.presaleCode = presaleCode;
        }

        public void setPresaleID(String presaleID) {
            this.presaleID = presaleID;
        }

        public void setSeatsQty(String seatsQty) {
            this.seatsQty = seatsQty;
        }

        public String getPriceZoneID() {
            return priceZoneID;
        }

        public String getPresaleType() {
            return presaleType;
        }

        public String getPresaleCode() {
            return presaleCode;
        }

        public String getPresaleID() {
            return presaleID;
        }

        public String getSeatsQty() {
            return seatsQty;
        }
    }

    /**
     * Non-static inner class: each instance needs an enclosing TransactionRequestDTO and is
     * created as request.new PresaleRequestDTO().
     */
    public class PresaleRequestDTO {
        @SerializedName("presale_id")
        @JsonAdapter(AESGsonSerializer.class)
        private String id;

        @SerializedName("presale_type")
        @JsonAdapter(AESGsonSerializer.class)
        private String type;

        public void setId(String id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }

    @SerializedName("event_id")
    @JsonAdapter(AESGsonSerializer.class)
    private String eventID;

    @SerializedName("presentation_id")
    @JsonAdapter(AESGsonSerializer.class)
    private String presentationID;

    @SerializedName("user_id")
    @JsonAdapter(AESGsonSerializer.class)
    private String userID;

    @SerializedName("api_key")
    private String apiKey;

    @SerializedName("element_type")
    @JsonAdapter(AESGsonSerializer.class)
    private String elementType;

    /**
     * The list itself has no adapter, so Gson writes a JSON array and applies each
     * SeasonTicketDTO's field adapters element by element; a null list is left out under Gson's
     * default settings.
     */
    @SerializedName("season_tickets")
    private List<SeasonTicketDTO> seasonTickets;

    /**
     * Recharge and renew indicators are plain strings; nothing here enforces a format or prevents
     * both from being set.
     */
    @SerializedName("recharge_season_ticket")
    @JsonAdapter(AESGsonSerializer.class)
    private String rechargeSeasonTicket;

    @SerializedName("renew_season_ticket")
    @JsonAdapter(AESGsonSerializer.class)
    private String renewSeasonTicket;

    /**
     * Optional block; if it is left null, Gson's default settings omit the extra_params key.
     */
    @SerializedName("extra_params")
    private ExtraParamsDTO extraParams;

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    /**
     * Replaces any earlier block, and stores the caller's object by reference, so later changes to
     * it appear in the request.
     */
    public void setExtraParams(ExtraParamsDTO presale) {
        this.extraParams = presale;
    }

    public void setPresentationID(String presentationID) {
        this.presentationID = presentationID;
    }

    public void setRechargeSeasonTicket(String rechargeSeasonTicket) {
        this.rechargeSeasonTicket = rechargeSeasonTicket;
    }

    public void setRenewSeasonTicket(String renewSeasonTicket) {
        this.renewSeasonTicket = renewSeasonTicket;
    }

    /**
     * Keeps the caller's list itself, so entries added to it after this call are serialised too.
     */
    public void setSeasonTickets(List<SeasonTicketDTO> seasonTickets) {
        this.seasonTickets = seasonTickets;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public List<SeasonTicketDTO> getSeasonTickets() {
        return seasonTickets;
    }

    public String getRechargeSeasonTicket() {
        return rechargeSeasonTicket;
    }

    public String getRenewSeasonTicket() {
        return renewSeasonTicket;
    }

    public String getElementType() {
        return elementType;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getEventID() {
        return eventID;
    }

    public ExtraParamsDTO getExtraParams() {
        return extraParams;
    }

    public String getPresentationID() {
        return presentationID;
    }

    public String getUserID() {
        return userID;
    }
}
