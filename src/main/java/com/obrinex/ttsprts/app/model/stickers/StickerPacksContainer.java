package com.obrinex.ttsprts.app.model.stickers;

import com.obrinex.ttsprts.app.util.stickers.StickerPack;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker packs saved in one folder, with the store links of the app that offers them; saved
 * as JSON by StickerPacksManager.
 */
public class StickerPacksContainer {

    private String androidPlayStoreLink;
    private String iosAppStoreLink;
    private List<StickerPack> stickerPacks;

    public StickerPacksContainer(String androidPlayStoreLink, String iosAppStoreLink, List<StickerPack> stickerPacks) {
        this.androidPlayStoreLink = androidPlayStoreLink;
        this.iosAppStoreLink = iosAppStoreLink;
        this.stickerPacks = new ArrayList<>(stickerPacks);
    }

    public void addStickerPack(StickerPack stickerPack) {
        stickerPacks.add(stickerPack);
    }

    public void clear() {
        stickerPacks.clear();
    }

    public List<StickerPack> getStickerPacks() {
        return stickerPacks;
    }
}
