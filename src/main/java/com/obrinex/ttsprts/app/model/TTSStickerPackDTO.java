package com.obrinex.ttsprts.app.model;

/**
 * A sticker pack or photo filter pack offered by the sticker service. highlighted and
 * showTitleAndDetail stay null when the service leaves them out.
 */
public class TTSStickerPackDTO {

    private String id;
    private String title;
    private String detail;
    private String media;
    private String mediaType;
    private String link;
    private String action;
    private Boolean highlighted;
    private Boolean showTitleAndDetail;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getMedia() {
        return media;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getLink() {
        return link;
    }

    public String getAction() {
        return action;
    }

    public Boolean getHighlighted() {
        return highlighted;
    }

    public Boolean getShowTitleAndDetail() {
        return showTitleAndDetail;
    }
}
