/*
 * Maps a passbook response from JSON. Each item gives a date, a presentation name, a season-ticket
 * flag and a list of passes, and each pass carries a QR value, a URL and a seat name. The classes
 * have plain getters and setters only, with no checks or conversions on any field.
 */
package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PassbookDTO extends GenericDTO<PassbookDTO.PassbookItemDTO> {

    public class PassbookItemDTO {

        private String date;

        @SerializedName("presentation_name")
        private String presentationName;

        /**
         * The flag stays the raw string sent under "is_season_ticket", and nothing here turns it
         * into a boolean.
         */
        @SerializedName("is_season_ticket")
        private String seasonTicket;

        /**
         * Filled from the "passes" key. It stays null when that key is absent from the JSON.
         */
        private List<PassDTO> passes;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPresentationName() {
            return presentationName;
        }

        public void setPresentationName(String presentationName) {
            this.presentationName = presentationName;
        }

        public String getSeasonTicket() {
            return seasonTicket;
        }

        public void setSeasonTicket(String seasonTicket) {
            this.seasonTicket = seasonTicket;
        }

        public List<PassDTO> getPasses() {
            return passes;
        }

        public void setPasses(List<PassDTO> passes) {
            this.passes = passes;
        }

        public class PassDTO {

            /**
             * Each pass value keeps the raw string from its JSON key, with no decoding or URL
             * handling in this class.
             */
            @SerializedName("pass_qr")
            private String passQR;

            private String url;

            @SerializedName("pass_seat_name")
            private String passSeatName;

            public String getPassQR() {
                return passQR;
            }

            public void setPassQR(String passQR) {
                this.passQR = passQR;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getPassSeatName() {
                return passSeatName;
            }

            public void setPassSeatName(String passSeatName) {
                this.passSeatName = passSeatName;
            }
        }
    }
}
