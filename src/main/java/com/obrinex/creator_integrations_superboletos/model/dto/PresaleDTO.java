/*
 * Response listing presale items, each holding identifiers, seat location names, a price zone and
 * an availability flag, all as strings. TransactionManager.start(PresaleItemDTO, boolean) copies
 * an item's season ticket ID, code, price zone ID and region ID into a season-ticket entry of the
 * transaction request. The other fields are exposed only through their getters.
 */
package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PresaleDTO extends GenericDTO<PresaleDTO.PresaleItemDTO> implements Serializable {

    public class PresaleItemDTO implements Serializable {

        /**
         * ID and code come in under separate JSON keys but travel together into the transaction
         * request's season-ticket entry.
         */
        @SerializedName("season_ticket_id")
        private String seasonTicketID;

        @SerializedName("season_ticket_code")
        private String seasonTicketCode;

        @SerializedName("price_zone_id")
        private String priceZoneID;

        @SerializedName("region_id")
        private String regionID;

        /**
         * Availability flag kept as a raw string; only hasAvailableSeat interprets it.
         */
        @SerializedName("available_seat")
        private String availableSeat;

        @SerializedName("column_name")
        private String columnName;

        @SerializedName("price_zone_name")
        private String priceZoneName;

        /**
         * Quantity stays a string under its own field name, and nothing in this class parses it.
         */
        private String quantity;


        @SerializedName("row_name")
        private String rowName;

        @SerializedName("seat_id")
        private String seatID;

        @SerializedName("section_id")
        private String sectionID;

        @SerializedName("section_name")
        private String sectionName;

        public void setPriceZoneID(String priceZoneID) {
            this.priceZoneID = priceZoneID;
        }

        public void setRegionID(String regionID) {
            this.regionID = regionID;
        }

        public void setAvailableSeat(String availableSeat) {
            this.availableSeat = availableSeat;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public void setPriceZoneName(String priceZoneName) {
            this.priceZoneName = priceZoneName;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setSeasonTicketCode(String seasonTicketCode) {
            this.seasonTicketCode = seasonTicketCode;
        }

        public void setRowName(String rowName) {
            this.rowName = rowName;
        }

        public void setSeasonTicketID(String seasonTicketID) {
            this.seasonTicketID = seasonTicketID;
        }

        public void setSeatID(String seatID) {
            this.seatID = seatID;
        }

        public void setSectionID(String sectionID) {
            this.sectionID = sectionID;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getSeasonTicketCode() {
            return seasonTicketCode;
        }

        public String getSeasonTicketID() {
            return seasonTicketID;
        }

        public String getPriceZoneID() {
            return priceZoneID;
        }

        public String getRegionID() {
            return regionID;
        }

        public String getAvailableSeat() {
            return availableSeat;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getPriceZoneName() {
            return priceZoneName;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getRowName() {
            return rowName;
        }

        public String getSeatID() {
            return seatID;
        }

        public String getSectionID() {
            return sectionID;
        }

        public String getSectionName() {
            return sectionName;
        }

        /**
         * True only when available_seat is exactly "1"; "0", "true" or any other text gives false.
         * A missing key leaves the field null, so this call then throws.
         */
        public boolean hasAvailableSeat() {
            return this.availableSeat.equals("1");
        }
    }
}
