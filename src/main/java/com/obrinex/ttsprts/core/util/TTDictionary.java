package com.obrinex.ttsprts.core.util;

import android.content.Context;

import java.text.Normalizer;

/**
 * The application's texts, looked up by their Spanish source text. Each key is a string resource
 * (res/values/dictionary.xml) named by resourceName(key); a key without a resource is shown as it
 * is, so the key doubles as the default text.
 */
public class TTDictionary {

    private static Context context;

    /**
     * Set by TTCApplication when the process starts.
     */
    public static void setContext(Context context) {
        TTDictionary.context = context.getApplicationContext();
    }

    public static String get(String key) {
        if (context == null || key == null) {
            return key;
        }
        int id = context.getResources().getIdentifier(resourceName(key), "string", context.getPackageName());
        return id != 0 ? context.getString(id) : key;
    }

    /**
     * "dict_" followed by the key with its accents removed, each ASCII letter or digit kept and
     * every other character replaced by "_". For example "¿Olvidaste tu contraseña?" gives
     * "dict__Olvidaste_tu_contrasena_".
     */
    static String resourceName(String key) {
        String plain = Normalizer.normalize(key, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        StringBuilder name = new StringBuilder("dict_");
        for (char c : plain.toCharArray()) {
            name.append((c < 128 && Character.isLetterOrDigit(c)) ? c : '_');
        }
        return name.toString();
    }
}
