package com.obrinex.creator_integrations_superboletos.model.dto;

import java.util.List;

/**
 * Cart of a transaction: its lines and its total.
 */
public class ShoppingCartDTO extends GenericDTO<ShoppingCartDTO.ShoppingCartItemDTO> {

    public static class ShoppingCartItemDTO {

        private List<ItemDTO> items;

        private String total;

        public List<ItemDTO> getItems() {
            return items;
        }

        public String getTotal() {
            return total;
        }

        /**
         * Delivery address of a cart; no field of it is read.
         */
        public static class AddressDTO {
        }

        public static class ItemDTO {

            private String label;

            private String price;

            private String quantity;

            public String getLabel() {
                return label;
            }

            public String getPrice() {
                return price;
            }

            public String getQuantity() {
                return quantity;
            }
        }
    }
}
