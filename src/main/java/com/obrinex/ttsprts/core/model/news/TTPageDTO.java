package com.obrinex.ttsprts.core.model.news;

import java.io.Serializable;
import java.util.List;

/**
 * A CMS page (pages/single). A page with children is a menu of them; a leaf shows its body.
 * aspectRatio is a ConstraintLayout ratio ("16:9") for the image.
 */
public class TTPageDTO implements Serializable {

    private String key;
    private String title;
    private String description;
    private String image;
    private String aspectRatio;
    private String action;
    private String body;
    private String bodyHTML;
    private List<TTPageDTO> childs;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public String getAction() {
        return action;
    }

    public String getBodyHTML() {
        return bodyHTML;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBodyHTML(String bodyHTML) {
        this.bodyHTML = bodyHTML;
    }

    public List<TTPageDTO> getChilds() {
        return childs;
    }

    public boolean hasChilds() {
        return childs != null && !childs.isEmpty();
    }
}
