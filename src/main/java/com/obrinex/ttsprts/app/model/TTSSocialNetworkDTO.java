/*
 * Holds the settings for one social network section: a title, a key string, a placeholder image
 * used when there is nothing to show, an aspect ratio and a value for empty categories. Every
 * field is a String that is stored and returned unchanged. Any splitting or parsing of
 * networkKeys, aspectRatio or emptyCategories happens in the code that reads them.
 */
package com.obrinex.ttsprts.app.model;

import java.io.Serializable;

public class TTSSocialNetworkDTO implements Serializable {

    private String title;
    private String networkKeys;
    private String emptyImage;
    private String aspectRatio;
    private String emptyCategories;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNetworkKeys() {
        return networkKeys;
    }

    public void setNetworkKeys(String networkKeys) {
        this.networkKeys = networkKeys;
    }

    public String getEmptyImage() {
        return emptyImage;
    }

    public void setEmptyImage(String emptyImage) {
        this.emptyImage = emptyImage;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public String getEmptyCategories() {
        return emptyCategories;
    }

    public void setEmptyCategories(String emptyCategories) {
        this.emptyCategories = emptyCategories;
    }

}
