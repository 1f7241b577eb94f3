/*
 * Models a sticker pack as Gson reads it from JSON: its identifier, name, publisher, store links,
 * a tray image and the list of TTSStickerDataDTO entries. The tray image and each sticker's image
 * data hold Base64 text. The two data accessors decode that text into raw bytes with Android's
 * Base64 using DEFAULT flags.
 */
package com.obrinex.ttsprts.app.model;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TTSStickerJsonPackDTO implements Serializable {

    @SerializedName("identifier")
    private String identifier;

    @SerializedName("name")
    private String name;

    @SerializedName("publisher")
    private String publisher;

    @SerializedName("tray_image")
    private String trayImage;

    @SerializedName("android_play_store_link")
    private String androidPlayStoreLink;

    @SerializedName("ios_app_store_link")
    private String iosAppStoreLink;

    /**
     * Starts as null, so it holds a list only after Gson fills it or setStickers is called.
     */
    @SerializedName("stickers")
    private List<TTSStickerDataDTO> stickers = null;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getTrayImage() {
        return trayImage;
    }

    public void setTrayImage(String trayImage) {
        this.trayImage = trayImage;
    }

    public String getIosAppStoreLink() {
        return iosAppStoreLink;
    }

    public void setIosAppStoreLink(String iosAppStoreLink) {
        this.iosAppStoreLink = iosAppStoreLink;
    }

    public List<TTSStickerDataDTO> getStickers() {
        return stickers;
    }

    public void setStickers(List<TTSStickerDataDTO> stickers) {
        this.stickers = stickers;
    }

    public String getAndroidPlayStoreLink() {
        return androidPlayStoreLink;
    }

    public void setAndroidPlayStoreLink(String androidPlayStoreLink) {
        this.androidPlayStoreLink = androidPlayStoreLink;
    }

    /**
     * Decodes every sticker's Base64 image into a new list whose order matches getStickers(), one
     * byte array per sticker. The stickers list must be set before this is called, because the
     * loop iterates it directly. Input that is not valid Base64 makes Android's Base64.decode
     * throw IllegalArgumentException, and the whole call then fails.
     */
    public List<byte[]> getStickersData() {
        List<byte[]> stickersData = new ArrayList<>();

        for (TTSStickerDataDTO stickerData: this.getStickers()){
            stickersData.add(Base64.decode(stickerData.getImageBase64Data(), Base64.DEFAULT));
        }

        return stickersData;
    }

    /**
     * Decodes the tray image the same way, so trayImage must hold Base64 text rather than a link.
     */
    public byte[] getTrayImageData(){
        return Base64.decode(this.getTrayImage(), Base64.DEFAULT);
    }

}
