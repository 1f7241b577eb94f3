/*
 * Carries a station's display text and image together with its stream address and a ready share
 * text. No field has a setter, so every value stays as it was built.
 */
package com.obrinex.ttsprts.app.model;

import java.io.Serializable;

/**
 * A team's radio station and its stream.
 */
public class TTSRadioDTO implements Serializable {

    private String title;
    private String subtitle;
    private String imageURL;
    private String streamLink;
    private String shareMessage;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getStreamLink() {
        return streamLink;
    }

    public String getShareMessage() {
        return shareMessage;
    }
}
