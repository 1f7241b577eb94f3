package com.obrinex.ttsprts.app.model;

import java.io.Serializable;

/**
 * A stadium; latitude and longitude are decimal strings as sent.
 */
public class TTSStadiumDTO implements Serializable {

    private String name;
    private String latitude;
    private String longitude;

    public String getName() {
        return name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
