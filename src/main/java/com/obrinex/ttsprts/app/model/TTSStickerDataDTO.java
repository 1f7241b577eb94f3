/*
 * Describes one sticker as Gson maps it from JSON: its image data under "image_data" and its web
 * address under "webimage_url". getFileName derives a file name for saving the sticker, taken from
 * the last path segment of the URL when there is one.
 */
package com.obrinex.ttsprts.app.model;

import com.google.gson.annotations.SerializedName;
import com.obrinex.ttsprts.app.util.FileUtils;

import java.io.Serializable;

public class TTSStickerDataDTO implements Serializable {

    @SerializedName("image_data")
    private String imageData;

    @SerializedName("webimage_url")
    private String webImageURL;

    public String getImageData() {
        return imageData;
    }

    /**
     * Returns exactly what getImageData returns; TTSStickerJsonPackDTO calls this name when it
     * Base64-decodes each sticker.
     */
    public String getImageBase64Data(){
        return getImageData();
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    public String getWebImageURL() {
        return webImageURL;
    }

    public void setWebImageURL(String webImageURL) {
        this.webImageURL = webImageURL;
    }

    /**
     * Splits the URL on "/" and returns its final segment, so "stickers/pack/abc.webp" gives
     * "abc.webp". Without a URL, or when the split yields no segments, it builds a name from
     * FileUtils.generateRandomIdentifier() plus ".webp". That generated name is not stored, so a
     * caller that needs the same name twice must keep the result.
     */
    public String getFileName(){
        if(this.webImageURL != null){
            String separator = "/";
            String[] paths = this.webImageURL.split(separator);
            if(paths.length > 0){
                return paths[paths.length - 1];
            }
        }
        return FileUtils.generateRandomIdentifier() + ".webp";
    }

}
