package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Payment methods open to a transaction.
 */
public class PaymentMethodDTO extends GenericDTO<PaymentMethodDTO.PaymentMethodItemDTO> {

    /**
     * Sorted by the numeric value of its order field. checked is "1" for the method the
     * transaction has; web_checkout is "1" for methods paid on the web checkout page.
     */
    public static class PaymentMethodItemDTO implements Comparable<PaymentMethodItemDTO> {

        @SerializedName("payment_method_code")
        private String code;

        private String image;

        private String order;

        private String checked;

        @SerializedName("web_checkout")
        private String webCheckout;

        public String getCode() {
            return code;
        }

        public String getImage() {
            return image;
        }

        public boolean isChecked() {
            return "1".equals(checked);
        }

        public boolean isToditoCash() {
            return "TODITO_CASH".equals(code);
        }

        public boolean showWebCheckout() {
            return "1".equals(webCheckout);
        }

        @Override
        public int compareTo(PaymentMethodItemDTO compareTo) {
            return Integer.valueOf(this.order).compareTo(Integer.valueOf(compareTo.order));
        }
    }
}
