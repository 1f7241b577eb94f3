package com.obrinex.ttsprts.app.util;

import android.content.Context;

/**
 * Where the sticker packs are saved: one folder per pack identifier under this root.
 */
public class Constants {

    /**
     * Ends with a separator, so a pack's folder is getRootPath(context) + identifier.
     */
    public static String getRootPath(Context context) {
        return context.getFilesDir().getPath() + "/stickers/";
    }
}
