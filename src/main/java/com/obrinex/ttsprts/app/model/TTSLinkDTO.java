package com.obrinex.ttsprts.app.model;

import java.io.Serializable;

/**
 * A link shown as an icon (a team's or player's web and social profiles).
 */
public class TTSLinkDTO implements Serializable {

    private String url;
    private String imageURL;

    public String getUrl() {
        return url;
    }

    public String getImageURL() {
        return imageURL;
    }
}
