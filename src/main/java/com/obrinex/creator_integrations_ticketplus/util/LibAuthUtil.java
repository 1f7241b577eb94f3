/*
 * Persists an OAuth-style auth response in the shared-preferences wrapper and reads it back.
 * saveAuth writes each token field under a key from BundlePreferences, tokenAuth builds the header
 * value, isValid checks expiry against the stored creation time, and clear wipes it all. Every
 * method goes through SharedPreferencesUtil.getInstance(context), so they share one store, and
 * saveAuth must run before the readers return anything useful.
 */
package com.obrinex.creator_integrations_ticketplus.util;

import android.content.Context;

import com.obrinex.creator_integrations_ticketplus.exceptions.AuthenticationException;
import com.obrinex.creator_integrations_ticketplus.model.Auth.ResponseAuth;
import com.obrinex.creator_integrations_ticketplus.util.enums.BundlePreferences;

public class LibAuthUtil {

    private static String TAG = "LibAuthUtil";
    private static final int TRUNCATE = 1000;
    /**
     * These two strings equal the ACCESS_TOKEN and REFRESH_TOKEN preference keys, and tokenAuth
     * compares the stored token type against TYPE_REFRESH.
     */
    public static final String TYPE_ACCESS = "access.token";
    public static final String TYPE_REFRESH = "refresh.token";

    public static final String TYPE_FACEBOOK = "Facebook";
    public static final String TYPE_GOOGLE = "Google";


    public static void saveAuth(ResponseAuth auth,
                                Context context) throws AuthenticationException {
        try {

            SharedPreferencesUtil spu = SharedPreferencesUtil.getInstance(context);
            // The store is wiped first, so any preference not rewritten below is lost on every
            // save, not only the auth keys.
            spu.clearSharedPreferences();

            spu.setPreferences(BundlePreferences.TOKEN_TYPE
                    .getKeyPreference(), auth.getTokenType());

            spu.setPreferences(BundlePreferences.ACCESS_TOKEN
                    .getKeyPreference(), auth.getAccessToken());

            spu.setPreferences(BundlePreferences.REFRESH_TOKEN
                    .getKeyPreference(), auth.getRefreshToken());

            // Stored in whole seconds, the same unit isValid uses when it compares against the
            // current time.
            spu.setPreferences(BundlePreferences.LAST_TIME_REFRESHED
                    .getKeyPreference(), (System.currentTimeMillis() / 1000L));

            spu.setPreferences(BundlePreferences.EXPIRES_IN
                    .getKeyPreference(), auth.getExpiresIn());

            spu.setPreferences(BundlePreferences.CREATE_AT
                    .getKeyPreference(), auth.getCreatedAt());

            spu.setPreferences(BundlePreferences.LOGGED_IN
                    .getKeyPreference(), true);
        } catch (Exception e) {
            throw new AuthenticationException();
        }
    }

    public static String tokenAuth(Context context) {
        SharedPreferencesUtil spu = SharedPreferencesUtil.getInstance(context);
        String tokenType = spu.getPreferencesString(BundlePreferences
                .TOKEN_TYPE
                .getKeyPreference());
        // Unless the stored type is exactly the refresh-token marker, the result is the type, a
        // space and the access token: type "Bearer" with token "abc" gives "Bearer abc", and an
        // empty type gives " abc". Only the marker type returns the bare refresh token.
        if (tokenType.isEmpty() || !tokenType.equals(LibAuthUtil.TYPE_REFRESH)) {
            return tokenType
                    .concat(" ")
                    .concat(spu.getPreferencesString(
                            BundlePreferences
                                    .ACCESS_TOKEN
                                    .getKeyPreference()));
        }
        return spu.getPreferencesString(
                BundlePreferences
                        .REFRESH_TOKEN
                        .getKeyPreference());
    }

    public static String refreshTokenAuth(Context context) {
        SharedPreferencesUtil spu = SharedPreferencesUtil.getInstance(context);
        return spu.getPreferencesString(
                BundlePreferences
                        .REFRESH_TOKEN
                        .getKeyPreference());
    }

    public static Boolean isValid(Context context) {

        SharedPreferencesUtil spu = SharedPreferencesUtil.getInstance(context);
        String expiresIn = spu.getPreferencesString(BundlePreferences
                .EXPIRES_IN
                .getKeyPreference());
        String createAt = spu.getPreferencesString(BundlePreferences
                .CREATE_AT
                .getKeyPreference());

        // No creation time means nothing was saved, so the session counts as invalid before any
        // parsing.
        if (createAt == null || createAt.isEmpty()) {
            return false;
        }
        try {
            Long expiresInLong = Long.valueOf(expiresIn);
            Long createAtLong = Long.valueOf(createAt);

            // Valid while the seconds elapsed since creation are below expires_in. Created at 1000
            // with expires_in 3600, now 4000 gives 3000 < 3600, so true; at now 4600 the gap is
            // 3600, not below, so false. A missing or non-numeric value throws and is reported as
            // invalid.
            return ((System.currentTimeMillis() / 1000L) - (createAtLong)) < expiresInLong;
        } catch (Exception e) {
            return false;
        }
    }

    public static void clear(Context context) {
        SharedPreferencesUtil spu = SharedPreferencesUtil.getInstance(context);
        // After the full wipe, each auth key is also removed one by one; the seven removals cover
        // every BundlePreferences constant.
        spu.clearSharedPreferences();
        spu.remove(BundlePreferences.TOKEN_TYPE
                .getKeyPreference());

        spu.remove(BundlePreferences.ACCESS_TOKEN
                .getKeyPreference());

        spu.remove(BundlePreferences.REFRESH_TOKEN
                .getKeyPreference());

        spu.remove(BundlePreferences.LAST_TIME_REFRESHED
                .getKeyPreference());

        spu.remove(BundlePreferences.EXPIRES_IN
                .getKeyPreference());

        spu.remove(BundlePreferences.CREATE_AT
                .getKeyPreference());

        spu.remove(BundlePreferences.LOGGED_IN
                .getKeyPreference());
    }
}
