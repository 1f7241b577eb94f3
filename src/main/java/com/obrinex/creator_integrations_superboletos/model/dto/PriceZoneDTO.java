/*
 * Response listing a presentation's price zones, each with a name, an id, promotion flags, display
 * attributes and a total. It also looks up a zone's total by id. TransactionManager.start uses a
 * zone's id as the price zone ID of the transaction request.
 */
package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PriceZoneDTO extends GenericDTO<PriceZoneDTO.PriceZoneItemDTO> implements Serializable {

    public class PriceZoneItemDTO implements Serializable {

        @SerializedName("price_zone_name")
        private String name;

        /**
         * The value matched by getPrice and sent as the request's price zone ID.
         */
        @SerializedName("price_zone_id")
        private String id;

        /**
         * Promotion flags stay raw strings; nothing in this class interprets them.
         */
        @SerializedName("active_promotion")
        private String activePromotion;

        @SerializedName("active_recurrent_promotion")
        private String activeRecurrentPromotion;

        private String color;

        @SerializedName("currency")
        private String currency;

        private String icon;

        @SerializedName("region_id")
        private String regionID;

        @SerializedName("selection_type")
        private String selectionType;

        /**
         * Kept as the string the server sent; getPrice returns it without parsing.
         */
        @SerializedName("total")
        private String total;


        public void setName(String name) {
            this.name = name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setActivePromotion(String activePromotion) {
            this.activePromotion = activePromotion;
        }

        public void setActiveRecurrentPromotion(String activeRecurrentPromotion) {
            this.activeRecurrentPromotion = activeRecurrentPromotion;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setRegionID(String regionID) {
            this.regionID = regionID;
        }

        public void setSelectionType(String selectionType) {
            this.selectionType = selectionType;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getActivePromotion() {
            return activePromotion;
        }

        public String getActiveRecurrentPromotion() {
            return activeRecurrentPromotion;
        }

        public String getColor() {
            return color;
        }

        public String getCurrency() {
            return currency;
        }

        public String getIcon() {
            return icon;
        }

        public String getRegionID() {
            return regionID;
        }

        public String getSelectionType() {
            return selectionType;
        }

        public String getTotal() {
            return total;
        }
    }

    /**
     * Scans data in order and returns the total of the first item whose id equals the argument, or
     * "" if none matches. For example, with items {id "3", total "250.00"} and {id "5", total
     * "400.00"}, getPrice("5") gives "400.00" and getPrice("9") gives "". A null argument throws,
     * while items with a null id are simply passed over.
     */
    public String getPrice(String id) {
        for (PriceZoneItemDTO item : getData()) {
            if (id.equals(item.getId())) {
                return item.getTotal();
            }
        }
        return "";
    }
}
