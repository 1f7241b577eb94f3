/*
 * Response whose items each carry a remaining time as the raw string under "remaining_time", with
 * no unit or parsing applied here.
 */
package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.SerializedName;

public class RemainingTimeDTO extends GenericDTO<RemainingTimeDTO.RemainingTimeItemDTO> {

    public class RemainingTimeItemDTO {

        @SerializedName("remaining_time")
        private String remainingTime;

        public void setRemainingTime(String remainingTime) {
            this.remainingTime = remainingTime;
        }

        public String getRemainingTime() {
            return remainingTime;
        }
    }
}
