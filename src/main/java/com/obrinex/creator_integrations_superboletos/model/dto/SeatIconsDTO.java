package com.obrinex.creator_integrations_superboletos.model.dto;

import java.io.Serializable;

public class SeatIconsDTO implements Serializable {
    private String free;
    private String sold;
    private String selected;


    /**
     * Gets URL for free seat icon.
     *
     * @return URL for free seat icon.
     */
    public String getFree() {
        return free;
    }

    /**
     * Sets free seat icon URL.
     *
     * @param free URL for icon to add on free seats.
     */
    public void setFree(String free) {
        this.free = free;
    }

    /**
     * Gets URL for sold seat icon.
     *
     * @return URL for sold seat icon.
     */
    public String getSold() {
        return sold;
    }

    /**
     * Sets sold seat icon URL.
     *
     * @param sold URL for icon to add on sold seats.
     */
    public void setSold(String sold) {
        this.sold = sold;
    }

    /**
     * Gets URL for selected seat icon.
     *
     * @return URL for selected seat icon.
     */
    public String getSelected() {
        return selected;
    }

    /**
     * Sets selected seat icon URL.
     *
     * @param selected URL for icon to add on selected seats.
     */
    public void setSelected(String selected) {
        this.selected = selected;
    }
}
