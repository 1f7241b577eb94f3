/*
 * Gson fills these classes from the ticketing API's snake_case keys through @SerializedName, and
 * an unannotated field is read from the key of its own name. The tree runs from the event to
 * categories, presentations, included presentations and images, down to one image_65 string. Ids,
 * prices and dates stay the strings the API sends. The flag methods read a missing flag, a null
 * one and anything but "1" as false. Every nested class is Serializable too, so the whole tree can
 * be serialized.
 */
package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one event: its venue, its seat map image and its presentations grouped in categories.
 * Flags arrive as strings, and only the exact string "1" counts as set.
 */
public class EventDetailItemDTO implements Serializable {

    @SerializedName("event_id")
    private String eventID;

    @SerializedName("map_image")
    private String mapImage;

    /**
     * Read from the "venue" key, and null when the key is absent.
     */
    private VenueDTO venue;

    /**
     * Stays null when the JSON has no categories key.
     */
    private List<CategoryDTO> categories;

    public String getEventID() {
        return eventID;
    }

    public String getMapImage() {
        return mapImage;
    }

    public VenueDTO getVenue() {
        return venue;
    }

    public List<CategoryDTO> getCategories() {
        return categories;
    }

    public static class VenueDTO implements Serializable {

        @SerializedName("venue_name")
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class CategoryDTO implements Serializable {

        private List<PresentationDTO> presentations;

        public List<PresentationDTO> getPresentations() {
            return presentations;
        }
    }

    /**
     * A presentation is a pack when it includes other presentations. A presale presentation names
     * its presale and the presale type (CODIGO, FAN, PRODUCTO_BANCARIO or ABONADO).
     */
    public static class PresentationDTO implements Serializable {

        @SerializedName("presentation_id")
        private String id;

        @SerializedName("presentation_name")
        private String name;

        private String date;

        private String description;

        /**
         * Kept as the raw string, and no method here interprets it.
         */
        @SerializedName("element_type")
        private String elementType;

        private ImagesDTO images;

        @SerializedName("included_presentations")
        private List<IncludedPresentationDTO> includedPresentations;

        /**
         * Prices are kept as strings, with no numeric parsing here.
         */
        @SerializedName("min_price")
        private String minPrice;

        @SerializedName("max_price")
        private String maxPrice;

        /**
         * Raw flag string, read through isPresale rather than a getter.
         */
        private String presale;

        @SerializedName("presale_id")
        private String presaleID;

        @SerializedName("presale_type")
        private String presaleType;

        /**
         * Read only through isSeasonTicket.
         */
        @SerializedName("season_ticket")
        private String seasonTicket;

        @SerializedName("renew_season_ticket")
        private String renewSeasonTicket;

        @SerializedName("recharge_season_ticket")
        private String rechargeSeasonTicket;

        @SerializedName("automatic_selection")
        private String automaticSelection;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDate() {
            return date;
        }

        public String getDescription() {
            return description;
        }

        public String getElementType() {
            return elementType;
        }

        public ImagesDTO getImages() {
            return images;
        }

        public List<IncludedPresentationDTO> getIncludedPresentations() {
            return includedPresentations;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public String getPresaleID() {
            return presaleID;
        }

        public String getPresaleType() {
            return presaleType;
        }

        public String getRenewSeasonTicket() {
            return renewSeasonTicket;
        }

        public String getRechargeSeasonTicket() {
            return rechargeSeasonTicket;
        }

        public boolean hasAutomaticSelection() {
            // Calling equals on the literal tolerates null, so a missing field reads as false.
            return "1".equals(automaticSelection);
        }

        public boolean isPresale() {
            return "1".equals(presale);
        }

        /**
         * A presale whose code is typed in (every type but ABONADO, whose holders send their
         * season ticket instead).
         */
        public boolean isPresaleNotAbonado() {
            // Presale "1" with type "FAN" or a null type gives true, and type "ABONADO" gives
            // false. Presale "0" gives false whatever the type.
            return isPresale() && !"ABONADO".equals(presaleType);
        }

        public boolean isSeasonTicket() {
            return "1".equals(seasonTicket);
        }

        public boolean isSeasonTicketRecharge() {
            return "1".equals(rechargeSeasonTicket);
        }

        public boolean isSeasonTicketRenovation() {
            return "1".equals(renewSeasonTicket);
        }
    }

    public static class IncludedPresentationDTO implements Serializable {

        @SerializedName("presentation_name")
        private String presentationName;

        private String date;

        public String getPresentationName() {
            return presentationName;
        }

        public String getDate() {
            return date;
        }
    }

    public static class ImagesDTO implements Serializable {

        /**
         * The images of the "app" key, which lead to the main image.
         */
        private AppImagesDTO app;

        public AppImagesDTO getApp() {
            return app;
        }
    }

    public static class AppImagesDTO implements Serializable {

        @SerializedName("main_image")
        private MainImageDTO mainImage;

        public MainImageDTO getMainImage() {
            return mainImage;
        }
    }

    public static class MainImageDTO implements Serializable {

        /**
         * Filled from the "image_65" key, with the field keeping the number as it is.
         */
        @SerializedName("image_65")
        private String image65;

        public String getImage65() {
            return image65;
        }
    }
}
