package com.obrinex.ttsprts.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * A social feed item as the feed API sends it. mediaType says how it is shown ("TEXT", "IMAGE",
 * "VIDEO", "YOUTUBE", "WEBVIEW", ...); aspectRatio is "width:height" (or "width/height") text.
 */
public class News implements Serializable {

    private String feedID;
    private String mediaType;
    private String title;
    private String body;
    private String bodyHTML;
    private String imageURL;
    private String videoURL;
    private String link;
    private String shareLink;
    /**
     * Read with dateFormat, a SimpleDateFormat pattern.
     */
    private String date;
    private String dateFormat;
    private String source;
    private String network;
    private String iconURL;
    private String avatarURL;
    private String aspectRatio;
    private List<TTSFeedMediaDTO> medias;
    /**
     * Flags default to the plain case when the feed omits them: the item opens a detail, shows its
     * title, is public and does not play in the TV strip.
     */
    private Boolean hasDetail = true;
    private Boolean allowTVMode = false;
    private Boolean authenticationOnly = false;
    private Boolean showTitle = true;
    /**
     * Label of the item's "show more" row (Ciro theme); the row is hidden when it is null.
     */
    private String showText;


    // Getters & Setters --------------------------------------------------------------------------

    public String getFeedID() {
        return feedID;
    }

    public String getMediaType() {
        return mediaType;
    }
    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public String getBodyHTML() {
        return bodyHTML;
    }

    public String getImageURL() {
        return imageURL;
    }
    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public String getLink() {
        return link;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getDate() {
        return date;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getSource() {
        return source;
    }

    public String getNetwork() {
        return network;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }
    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public List<TTSFeedMediaDTO> getMedias() {
        return medias;
    }

    public Boolean getHasDetail() {
        return hasDetail;
    }
    public void setHasDetail(Boolean hasDetail) {
        this.hasDetail = hasDetail;
    }

    public Boolean getAllowTVMode() {
        return allowTVMode;
    }

    public Boolean getAuthenticationOnly() {
        return authenticationOnly;
    }

    public Boolean getShowTitle() {
        return showTitle;
    }

    public String getShowText() {
        return showText;
    }
}
