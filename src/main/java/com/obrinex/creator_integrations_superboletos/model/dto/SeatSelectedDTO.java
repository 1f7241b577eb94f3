package com.obrinex.creator_integrations_superboletos.model.dto;

/**
 * A seat the seat map page reports as selected. The price is a whole number in a string.
 */
public class SeatSelectedDTO {

    private String price;

    public String getPrice() {
        return price;
    }
}
