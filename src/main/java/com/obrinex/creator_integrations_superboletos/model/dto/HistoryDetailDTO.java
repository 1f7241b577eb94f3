/*
 * Each item in the GenericDTO data list is a HistoryDetailItemDTO, filled by Gson from snake_case
 * keys through @SerializedName. Amounts and dates stay the strings the API sends, so any
 * arithmetic or formatting is left to the caller. Tickets, products and passbook entries are
 * nested lists, and each passbook entry groups passes that carry a url and a seat name. Any field
 * or list missing from the JSON stays null.
 */
package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Receipt of a paid transaction: its tickets, products, passes and totals.
 */
public class HistoryDetailDTO extends GenericDTO<HistoryDetailDTO.HistoryDetailItemDTO> {

    public static class HistoryDetailItemDTO {

        @SerializedName("transaction_number")
        private String transactionNumber;

        @SerializedName("event_name")
        private String eventName;

        @SerializedName("venue_name")
        private String venueName;

        @SerializedName("purchase_date")
        private String purchaseDate;

        /**
         * subtotal, total, tickets and products have no annotation, so each is read from the key
         * of its own name.
         */
        private String subtotal;

        @SerializedName("service_fee")
        private String serviceFee;

        private String total;

        private List<TicketDTO> tickets;

        private List<ProductDTO> products;

        /**
         * The key is "passbook", in the singular, though it holds a list of entries.
         */
        private List<PassbookDTO> passbook;

        public String getTransactionNumber() {
            return transactionNumber;
        }

        public String getEventName() {
            return eventName;
        }

        public String getVenueName() {
            return venueName;
        }

        public String getPurchaseDate() {
            return purchaseDate;
        }

        public String getSubtotal() {
            return subtotal;
        }

        public String getServiceFee() {
            return serviceFee;
        }

        public String getTotal() {
            return total;
        }

        public List<TicketDTO> getTickets() {
            return tickets;
        }

        public List<ProductDTO> getProducts() {
            return products;
        }

        public List<PassbookDTO> getPassbook() {
            return passbook;
        }

        public static class TicketDTO {

            @SerializedName("section_name")
            private String sectionName;

            /**
             * Filled from the "column_name" key.
             */
            @SerializedName("column_name")
            private String columnName;

            private String price;

            public String getSectionName() {
                return sectionName;
            }

            public String getColumnName() {
                return columnName;
            }

            public String getPrice() {
                return price;
            }
        }

        public static class ProductDTO {

            /**
             * Kept as the raw string, and no method here interprets it.
             */
            private String type;

            private String name;

            private String price;

            public String getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }
        }

        public static class PassbookDTO {

            private List<PassDTO> passes;

            public List<PassDTO> getPasses() {
                return passes;
            }

            public static class PassDTO {

                /**
                 * The pass's url, read from the "url" key as sent.
                 */
                private String url;

                @SerializedName("pass_seat_name")
                private String passSeatName;

                public String getUrl() {
                    return url;
                }

                public String getPassSeatName() {
                    return passSeatName;
                }
            }
        }
    }
}
