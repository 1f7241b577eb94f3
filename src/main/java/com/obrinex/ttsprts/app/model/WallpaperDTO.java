/*
 * Describes one wallpaper: its type, identifier, image address, OS value and featured flag. All
 * five values are set once in the constructor, because the class has no setters. Only the image
 * address and the identifier can be read back, through the two getters.
 */
package com.obrinex.ttsprts.app.model;

import java.io.Serializable;

public class WallpaperDTO implements Serializable {

    private String type;
    private String wallpaperID;
    private String imageURL;
    private String OS;
    private boolean featured;


    public WallpaperDTO(String type, String wallpaperID, String imageURL, String OS, boolean featured) {
        this.type           = type;
        this.wallpaperID    = wallpaperID;
        this.imageURL       = imageURL;
        this.OS             = OS;
        this.featured       = featured;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getWallpaperID() {
        return wallpaperID;
    }

}
