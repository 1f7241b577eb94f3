package com.obrinex.ttsprts.app.util;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.obrinex.ttsprts.app.model.TTSStickerDataDTO;
import com.obrinex.ttsprts.app.model.stickers.StickerPacksContainer;
import com.obrinex.ttsprts.app.util.stickers.StickerPack;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Saves downloaded sticker packs on the device: each pack in its own folder under
 * Constants.getRootPath, with its sticker files, its tray icon and a contents.json that lists it.
 */
public class StickerPacksManager {

    public static final String CONTENTS_FILE = "contents.json";

    /** The container of the pack being saved. */
    public static StickerPacksContainer stickerPacksContainer;

    /**
     * The packs listed in the contents.json of the identifier's folder; an empty list when none was
     * saved there yet.
     */
    public static List<StickerPack> getStickerPacks(Context context, String identifier) {
        File contents = new File(Constants.getRootPath(context) + identifier, CONTENTS_FILE);
        if (contents.exists()) {
            try (Reader reader = new FileReader(contents)) {
                StickerPacksContainer container = new Gson().fromJson(reader, StickerPacksContainer.class);
                if (container != null && container.getStickerPacks() != null) {
                    return container.getStickerPacks();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Writes each sticker's bytes into the pack's folder under the sticker's file name, in list
     * order, and returns those file names.
     */
    public static List<String> saveStickerPackLocally(String identifier, List<byte[]> stickersData, List<TTSStickerDataDTO> stickers,
                                                      Context context) throws IOException {
        File folder = new File(Constants.getRootPath(context) + identifier);
        folder.mkdirs();
        List<String> fileNames = new ArrayList<>();
        for (int i = 0; i < stickersData.size(); i++) {
            String fileName = stickers.get(i).getFileName();
            Files.write(new File(folder, fileName).toPath(), stickersData.get(i));
            fileNames.add(fileName);
        }
        return fileNames;
    }

    public static void createStickerPackTrayIconFile(byte[] trayImageData, Uri uri, Context context) throws IOException {
        File file = new File(uri.getPath());
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), trayImageData);
    }

    public static void saveStickerPacksToJson(StickerPacksContainer container, String identifier, Context context) throws IOException {
        File folder = new File(Constants.getRootPath(context) + identifier);
        folder.mkdirs();
        Files.write(new File(folder, CONTENTS_FILE).toPath(), new Gson().toJson(container).getBytes(StandardCharsets.UTF_8));
    }
}
