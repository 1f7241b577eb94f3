/*
 * Keeps messageID and time as received; only the commentary text and the image URL have setters,
 * so they can be replaced after the post is built.
 */
package com.obrinex.ttsprts.app.model;

/**
 * One post of the minute-by-minute commentary of a match.
 */
public class TTSMatchPostDTO {

    /**
     * messageID tells posts apart and has no setter.
     */
    private String messageID;
    private String time;
    private String commentary;
    private String imageURL;

    public String getMessageID() {
        return messageID;
    }

    public String getTime() {
        return time;
    }

    public String getCommentary() {
        return commentary;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
