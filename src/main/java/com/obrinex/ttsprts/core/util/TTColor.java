package com.obrinex.ttsprts.core.util;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.obrinex.ttsprts.core.manager.model.TTCCredential;
import com.obrinex.ttsprts.core.model.IMatchTeam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application's palette. The configuration's settings.colors (key/value credentials, value a
 * hex colour) set it by key: "primaryColor", "secondaryColor", "altPrimaryColor",
 * "altSecondaryColor", "textDarkColor", "textLightColor" and "statusBarColor". A key that is not
 * configured keeps its default. The alpha variants take a fraction from 0 to 1.
 */
public class TTColor {

    private static final TTColor ourInstance = new TTColor();

    private final Map<String, Integer> colors = new HashMap<>();

    public static TTColor getInstance() {
        return ourInstance;
    }

    private TTColor() {
    }

    /**
     * Replaces the whole palette with the configured colours.
     */
    public void setColors(List<TTCCredential> colors) {
        this.colors.clear();
        if (colors != null) {
            for (TTCCredential color : colors) {
                replace(color.getKey(), color.getValue());
            }
        }
    }

    /**
     * Sets one colour of the palette, e.g. the secondary colour to the chosen team's colour.
     */
    public static void replace(String key, String hex) {
        if (key != null && hex != null) {
            ourInstance.colors.put(key, ourInstance.byHex(hex));
        }
    }

    /**
     * Parses "#RRGGBB" or "#AARRGGBB", with or without the "#". Text that is not a colour gives the
     * secondary colour.
     */
    public int byHex(String hex) {
        if (hex != null) {
            try {
                return Color.parseColor(hex.trim().startsWith("#") ? hex.trim() : "#" + hex.trim());
            } catch (IllegalArgumentException ignored) {
            }
        }
        return secondary();
    }

    /**
     * The same hue with 80% of its brightness.
     */
    public int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    private static int color(String key, int defaultColor) {
        Integer color = ourInstance.colors.get(key);
        return color != null ? color : defaultColor;
    }

    private static int alpha(int color, double alpha) {
        return ColorUtils.setAlphaComponent(color, (int) Math.round(Math.max(0, Math.min(1, alpha)) * 255));
    }

    public static int primary() {
        return color("primaryColor", 0xFF0D2C54);
    }

    public static int secondary() {
        return color("secondaryColor", 0xFFD32F2F);
    }

    public static int secondary(double alpha) {
        return alpha(secondary(), alpha);
    }

    public static int altPrimary() {
        return color("altPrimaryColor", primary());
    }

    public static int altPrimary(double alpha) {
        return alpha(altPrimary(), alpha);
    }

    public static int altSecondary() {
        return color("altSecondaryColor", secondary());
    }

    public static int altSecondary(double alpha) {
        return alpha(altSecondary(), alpha);
    }

    public static int textDark() {
        return color("textDarkColor", 0xFF212121);
    }

    public static int textDark(double alpha) {
        return alpha(textDark(), alpha);
    }

    public static int textLight() {
        return color("textLightColor", Color.WHITE);
    }

    public static int textLight(double alpha) {
        return alpha(textLight(), alpha);
    }

    /**
     * Defaults to the primary colour darkened.
     */
    public static int statusBar() {
        return color("statusBarColor", ourInstance.darkenColor(primary()));
    }

    /**
     * The text colour readable on the given background: textDark on light colours, textLight on
     * dark ones.
     */
    public static int textColor(int background) {
        return ColorUtils.calculateLuminance(background) > 0.5 ? textDark() : textLight();
    }

    /**
     * A match side's colour: its kit colour, else its team's colour, else the secondary colour.
     */
    public static int by(IMatchTeam team) {
        if (team != null && team.getJerseyColor() != null) {
            return ourInstance.byHex(team.getJerseyColor());
        }
        if (team != null && team.getTeam() != null && team.getTeam().getColor() != null) {
            return ourInstance.byHex(team.getTeam().getColor());
        }
        return secondary();
    }
}
