/*
 * Holds a card's media URLs next to its key and its pick. TTSGameDTO extends it, so games carry
 * these fields too.
 */
package com.obrinex.ttsprts.app.model;

import java.io.Serializable;

/**
 * A card of the onboarding cover flow: key identifies the choice, selected is the user's pick.
 */
public class TTCoverFlowDTO implements Serializable {

    private String key;
    private boolean selected;
    private String videoURL;
    private String coverURL;
    private String imageURL;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }

    /**
     * Unlike the other URLs, imageURL has no setter, so code can read it but not replace it.
     */
    public String getImageURL() {
        return imageURL;
    }
}
