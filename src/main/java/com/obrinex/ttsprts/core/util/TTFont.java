package com.obrinex.ttsprts.core.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The application's font family (settings.font of the configuration). Each weight is an asset
 * "fonts/<family>-<Weight>.ttf", e.g. "fonts/Helvetica-Bold.ttf" for TTFontVariable.bold.
 */
public class TTFont {

    private static final String DEFAULT_FAMILY = "Helvetica";

    private static final TTFont ourInstance = new TTFont();

    private static final Map<String, Typeface> typefaces = new HashMap<>();

    private String familyName = DEFAULT_FAMILY;

    public static TTFont getInstance() {
        return ourInstance;
    }

    private TTFont() {
    }

    /**
     * A family whose regular font is not among the assets keeps the current family, so every path
     * handed out names a file that exists.
     */
    public void setFamilyName(String familyName, Context context) {
        try {
            String[] fonts = context.getAssets().list("fonts");
            if (familyName != null && fonts != null && Arrays.asList(fonts).contains(familyName + "-Regular.ttf")) {
                this.familyName = familyName;
            } else {
                Log.w("TTFont", "No font files for family " + familyName + ", keeping " + this.familyName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String defaultPath() {
        return pathForVariable(TTFontVariable.regular);
    }

    public String pathForVariable(TTFontVariable variable) {
        String name = variable.name();
        return "fonts/" + familyName + "-" + Character.toUpperCase(name.charAt(0)) + name.substring(1) + ".ttf";
    }

    public static void applyFont(Context context, TextView textView, TTFontVariable variable) {
        apply(context, textView, ourInstance.pathForVariable(variable));
    }

    /**
     * Numbers (scores, shirt numbers) use the heaviest weight.
     */
    public static void applyNumberFont(Context context, TextView textView) {
        apply(context, textView, ourInstance.pathForVariable(TTFontVariable.black));
    }

    private static void apply(Context context, TextView textView, String path) {
        Typeface typeface = typefaces.get(path);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
                typefaces.put(path, typeface);
            } catch (RuntimeException e) {
                // A missing font file leaves the view's typeface as it is.
                Log.w("TTFont", "Font asset not found: " + path);
                return;
            }
        }
        textView.setTypeface(typeface);
    }
}
