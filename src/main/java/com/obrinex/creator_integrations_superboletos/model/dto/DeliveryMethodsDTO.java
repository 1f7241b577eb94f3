/*
 * Holds the delivery methods returned by the server, mapped by Gson from the annotated JSON keys,
 * and can remove home-delivery options in place. Each item classifies itself by its code, reports
 * a checked flag, and sorts by its numeric order value.
 */
package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeliveryMethodsDTO extends GenericDTO<DeliveryMethodsDTO.DeliveryMethodsItemDTO> {

    /**
     * Rebuilds the data list with only the non-shipping items, in their original order. For
     * example, codes BOLETO_DIGITAL and ENTREGA_EXPRESS leave only BOLETO_DIGITAL. The list is
     * replaced, so a second call removes nothing more.
     */
    public void filter() {
        List<DeliveryMethodsItemDTO> deliveryMethods = new ArrayList<>();

        for (DeliveryMethodsItemDTO deliveryMethod : getData()) {
            if (!deliveryMethod.isShipping()) deliveryMethods.add(deliveryMethod);
        }

        setData(deliveryMethods);
    }

    public static class DeliveryMethodsItemDTO implements Serializable, Comparable<DeliveryMethodsItemDTO> {

        @SerializedName("delivery_method_name")
        private String name;

        private String price;

        @SerializedName("delivery_method_code")
        private String code;

        @SerializedName("home_delivery_id")
        private String homeDeliveryID;

        @SerializedName("home_delivery_price_id")
        private String homeDeliveryPriceID;

        @SerializedName("terms_and_conditions")
        private String termsAndConditions;

        /**
         * Both arrive as strings under their own field names. order is parsed only in compareTo,
         * and checked is interpreted only by isChecked.
         */
        private String order;
        private String checked;

        @SerializedName("payment_methods")
        private List<String> paymentMethods;

        public List<String> getPaymentMethods() {
            return paymentMethods;
        }

        public void setPaymentMethods(List<String> paymentMethods) {
            this.paymentMethods = paymentMethods;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getChecked() {
            return checked;
        }

        public void setChecked(String checked) {
            this.checked = checked;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setHomeDeliveryID(String homeDeliveryID) {
            this.homeDeliveryID = homeDeliveryID;
        }

        public void setHomeDeliveryPriceID(String homeDeliveryPriceID) {
            this.homeDeliveryPriceID = homeDeliveryPriceID;
        }

        public void setTermsAndConditions(String termsAndConditions) {
            this.termsAndConditions = termsAndConditions;
        }

        public String getPrice() {
            return price;
        }

        public String getCode() {
            return code;
        }

        public String getHomeDeliveryID() {
            return homeDeliveryID;
        }

        public String getHomeDeliveryPriceID() {
            return homeDeliveryPriceID;
        }

        public String getTermsAndConditions() {
            return termsAndConditions;
        }

        public String getName() {
            return name;
        }

        /**
         * Matches three exact codes. The comparison is case-sensitive, and a null code throws.
         */
        public boolean isShipping() {
            return (this.code.equals("ENTREGA_DOMICILIO") ||
                    this.code.equals("ENTREGA_EXPRESS") ||
                    this.code.equals("ENTREGA_PROGRAMADA"));
        }

        public boolean isBoletoDigital() {
            return this.code.equals("BOLETO_DIGITAL");
        }

        /**
         * True only for the exact string "1". A null checked value throws.
         */
        public boolean isChecked() {
            return this.checked.equals("1");
        }

        /**
         * Parses both order strings as integers, so "2" sorts before "10", which a plain string
         * comparison would reverse. A non-numeric or null order throws NumberFormatException.
         */
        @Override
        public int compareTo(DeliveryMethodsItemDTO compareTo) {

            Integer compareOrder = Integer.valueOf(compareTo.order);
            return Integer.valueOf(this.order).compareTo(compareOrder);
        }
    }

}
