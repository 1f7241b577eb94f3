/*
 * Works out where a content's files live in app-private storage. The folder is named by the
 * creativity ID under filesDir/ttads/package name, and a zip of the same name sits beside it. The
 * constructor rejects IDs whose path would resolve outside that base folder.
 */
package com.obrinex.adserver.model;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class TTAdPath {

    private String zipURL;
    private String localPath;

    public String getZipURL() {
        return zipURL;
    }

    public void setZipURL(String zipURL) {
        this.zipURL = zipURL;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public TTAdPath(TTAdContentDTO content, Context context) {
        String basePath = TTAdPath.getBaseFolderPath(context);
        // With creativity ID "42" the folder is base/42 and the zip base/42.zip, while an ID such
        // as "../x" canonicalises outside base and throws.
        localPath = basePath + File.separator + content.getCreativityID();
        if (!isInside(basePath, localPath)) {
            throw new IllegalArgumentException("Invalid creativity ID: " + content.getCreativityID());
        }
        zipURL = localPath + ".zip";
    }

    private static boolean isInside(String basePath, String path) {
        try {
            String base = new File(basePath).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Appending the separator makes the base itself, and siblings that share its prefix,
            // fail; an IOException also counts as outside.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public static String getBaseFolderPath(Context context) {
        String path = "/ttads/" + context.getPackageName();
        // Creates the base folder when it is missing.
        File localDir = new File(context.getFilesDir() + path);
        if (!localDir.exists()) {
            localDir.mkdirs();
        }
        return localDir.getAbsolutePath();
    }
}
