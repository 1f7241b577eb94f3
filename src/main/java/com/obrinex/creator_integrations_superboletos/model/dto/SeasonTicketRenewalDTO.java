/*
 * Describes season-ticket entries for Gson by binding GenericDTO to SeasonTicketRenewalItemDTO,
 * whose fields take snake_case JSON keys through @SerializedName. Each item carries identifiers
 * for the ticket, seat, section, region and price zone, plus status and availability strings.
 * Every value is a string except ticket_type, which is a list. No field has a custom adapter, so
 * Gson reads and writes them all with its default handling.
 */
package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SeasonTicketRenewalDTO extends GenericDTO<SeasonTicketRenewalDTO.SeasonTicketRenewalItemDTO> {
    /**
     * Non-static inner class, so code building one outside Gson needs an enclosing
     * SeasonTicketRenewalDTO, as in outer.new SeasonTicketRenewalItemDTO().
     */
    public class SeasonTicketRenewalItemDTO implements Serializable {
        @SerializedName("season_ticket_id")
        private String id;

        @SerializedName("season_ticket_code")
        private String code;

        /**
         * A JSON array of strings here, whereas TransactionRequestDTO.SeasonTicketDTO sends
         * ticket_type as a single string.
         */
        @SerializedName("ticket_type")
        private List<String> ticketType;

        @SerializedName("available_seat")
        private String availableString;

        /**
         * Stored exactly as received; no check limits which status codes are accepted.
         */
        @SerializedName("season_ticket_status_code")
        private String statusCode;

        /**
         * Readable names for the section, row, column and price zone sit beside their matching
         * IDs, and each is set on its own, so nothing keeps a name and its ID consistent.
         */
        @SerializedName("row_name")
        private String rowName;

        @SerializedName("column_name")
        private String columnName;

        @SerializedName("price_zone_name")
        private String priceZoneName;

        @SerializedName("price_zone_id")
        private String priceZoneID;

        @SerializedName("region_id")
        private String regionID;

        @SerializedName("seat_id")
        private String seatID;

        @SerializedName("section_name")
        private String sectionName;

        @SerializedName("section_id")
        private String sectionID;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getSeatID() {
            return seatID;
        }

        public void setSeatID(String seatID) {
            this.seatID = seatID;
        }

        public String getStatusCode() {
            return statusCode;
        }

        /**
         * The parameter is named status but writes statusCode directly.
         */
        public void setStatusCode(String status) {
            this.statusCode = status;
        }

        public String getPriceZoneName() {
            return priceZoneName;
        }

        public void setPriceZoneName(String priceZoneName) {
            this.priceZoneName = priceZoneName;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getRowName() {
            return rowName;
        }

        public void setRowName(String rowName) {
            this.rowName = rowName;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getRegionID() {
            return regionID;
        }

        public void setRegionID(String regionID) {
            this.regionID = regionID;
        }

        public String getPriceZoneID() {
            return priceZoneID;
        }

        public void setPriceZoneID(String priceZoneID) {
            this.priceZoneID = priceZoneID;
        }

        public String getSectionID() {
            return sectionID;
        }

        public void setSectionID(String sectionID) {
            this.sectionID = sectionID;
        }

        public String getAvailableString() {
            return availableString;
        }

        public void setAvailableString(String availableString) {
            this.availableString = availableString;
        }

        public List<String> getTicketType() {
            return ticketType;
        }

        public void setTicketType(List<String> ticketType) {
            this.ticketType = ticketType;
        }
    }
}
