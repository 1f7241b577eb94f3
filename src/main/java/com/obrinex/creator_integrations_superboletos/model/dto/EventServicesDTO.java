package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Services offered for a presentation (extras, parking and donations), in groups of items.
 */
public class EventServicesDTO extends GenericDTO<EventServicesDTO.EventServicesItemDTO> {

    public static class EventServicesItemDTO {

        private List<ItemDTO> items;

        public List<ItemDTO> getItems() {
            return items;
        }

        /**
         * A service carries a service code, a parking a parking ID. The type tells parking
         * (ESTACIONAMIENTO) and donation (DONATIVO) items from plain services. checked is "1" when
         * the item is already in the transaction.
         */
        public static class ItemDTO {

            @SerializedName("service_code")
            private String serviceCode;

            @SerializedName("service_name")
            private String serviceName;

            private String type;

            @SerializedName("parking_id")
            private String parkingID;

            @SerializedName("parking_name")
            private String parkingName;

            private String price;

            @SerializedName("max_quantity")
            private String maxQuantity;

            private String checked;

            public String getServiceCode() {
                return serviceCode;
            }

            public String getServiceName() {
                return serviceName;
            }

            public String getType() {
                return type;
            }

            public String getParkingID() {
                return parkingID;
            }

            public String getParkingName() {
                return parkingName;
            }

            public String getPrice() {
                return price;
            }

            public String getMaxQuantity() {
                return maxQuantity;
            }

            public boolean isChecked() {
                return "1".equals(checked);
            }

            public boolean isParking() {
                return "ESTACIONAMIENTO".equals(type);
            }

            public boolean isDonativo() {
                return "DONATIVO".equals(type);
            }
        }
    }
}
