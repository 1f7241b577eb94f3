package com.obrinex.ttsprts.app.util.stickers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obrinex.ttsprts.app.BuildConfig;

/**
 * Asks the messenger whether it already holds a sticker pack of this app. Without the messenger
 * installed the answer is false.
 */
public class WhitelistCheck {

    private static final String WHITELIST_AUTHORITY = "com.whatsapp.provider.sticker_whitelist_check";

    public static boolean isWhitelisted(Context context, String identifier) {
        Uri uri = new Uri.Builder().scheme("content").authority(WHITELIST_AUTHORITY).appendPath("is_whitelisted")
                .appendQueryParameter("authority", BuildConfig.CONTENT_PROVIDER_AUTHORITY)
                .appendQueryParameter("identifier", identifier).build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            return cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        }
    }
}
