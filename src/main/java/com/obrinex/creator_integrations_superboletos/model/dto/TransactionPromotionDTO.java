/*
 * Holds the promotions offered for a transaction and reports which one is marked as chosen. Each
 * TransactionPromotionItemDTO maps promotion JSON keys to strings, and isChecked treats exactly
 * "1" in selected_promotion as chosen. The outer methods scan getData() in list order, so they
 * agree on the first checked item.
 */
package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.SerializedName;

public class TransactionPromotionDTO extends GenericDTO<TransactionPromotionDTO.TransactionPromotionItemDTO> {

    public static class TransactionPromotionItemDTO {
        @SerializedName("promotion_id")
        private String id;

        @SerializedName("promotion_name")
        private String name;

        @SerializedName("promotion_type")
        private String type;

        @SerializedName("payment_methods")
        private String paymentMethods;

        @SerializedName("selected_promotion")
        private String selectedPromotion; // "1" if selected.

        // Promotions are enabled by default.
        private boolean enabled = true;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPaymentMethods() {
            return paymentMethods;
        }

        public void setPaymentMethods(String paymentMethods) {
            this.paymentMethods = paymentMethods;
        }

        /**
         * Exact, case-sensitive match on "CUPON"; type must be non-null, because calling equals on
         * a null reference throws NullPointerException.
         */
        public boolean isCoupon() {
            return type.equals("CUPON");
        }

        public String getSelectedPromotion() {
            return selectedPromotion;
        }

        public void setSelectedPromotion(String selectedPromotion) {
            this.selectedPromotion = selectedPromotion;
        }

        /**
         * selectedPromotion must be non-null; any value other than exactly "1", such as "0",
         * counts as not checked.
         */
        public boolean isChecked() {
            return selectedPromotion.equals("1");
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Stops at the first checked item; an empty list gives false.
     */
    public boolean hasSelectedPromotion() {
        for (TransactionPromotionDTO.TransactionPromotionItemDTO promotion : getData()) {
            if (promotion.isChecked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first checked index, so flags "0","1","1" give 1; when none is checked it also
     * returns 0, the same result as a checked first item, and hasSelectedPromotion tells the two
     * apart.
     */
    public int getSelectedItem() {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isChecked()) {
                return i;
            }
        }

        return 0;
    }
}
