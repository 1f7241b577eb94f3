package com.obrinex.ttsprts.app.util;

import java.util.UUID;

/**
 * File helpers of the sticker packs.
 */
public class FileUtils {

    /**
     * A new random name for a file, unique on this device: 32 hexadecimal characters.
     */
    public static String generateRandomIdentifier() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
