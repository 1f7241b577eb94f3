package com.obrinex.ttsprts.app.model;

import java.io.Serializable;

/**
 * The TV station that broadcasts a match.
 */
public class TTSTVStationDTO implements Serializable {

    private String name;
    private String imageURL;

    public String getName() {
        return name;
    }

    public String getImageURL() {
        return imageURL;
    }
}
