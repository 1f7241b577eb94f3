package com.obrinex.ttsprts.app.util.stickers;

import java.util.ArrayList;
import java.util.List;

/**
 * A sticker pack saved on the device: its details, the file name of its tray icon and the file
 * names of its stickers, all in the pack's folder (Constants.getRootPath + identifier).
 */
public class StickerPack {

    public String identifier;
    public String name;
    public String publisher;
    public String trayImageFile;
    public String publisherEmail;
    public String publisherWebsite;
    public String privacyPolicyWebsite;
    public String licenseAgreementWebsite;
    private List<String> stickers = new ArrayList<>();

    public StickerPack(String identifier, String name, String publisher, String trayImageFile, String publisherEmail,
                       String publisherWebsite, String privacyPolicyWebsite, String licenseAgreementWebsite) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
    }

    public void setStickers(List<String> stickers) {
        this.stickers = stickers;
    }

    public List<String> getStickers() {
        return stickers;
    }
}
