package com.obrinex.ttsprts.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Pixel arithmetic on the screen size. dp conversions use the system density and truncate.
 */
public class TTDimensionsUtil {

    private static final double DEFAULT_ASPECT_RATIO = 16.0 / 9.0;

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * A fraction of the screen width, e.g. 0.9 gives 90% of it and 1.0 all of it.
     */
    public static int getWidth(double percentage, Context context) {
        return (int) (metrics(context).widthPixels * percentage);
    }

    /**
     * The screen width less a margin of padding dp on each side, e.g. 8 for an item inset by 8 dp
     * left and right; 0 gives the whole width.
     */
    public static int getWidth(int padding, Context context) {
        return metrics(context).widthPixels - 2 * dpToPx(padding);
    }

    /**
     * A fraction of the screen height.
     */
    public static int getHeight(double percentage, Context context) {
        return (int) (metrics(context).heightPixels * percentage);
    }

    /**
     * The height that gives width the aspect ratio, e.g. 1600 px at "16:9" gives 900 px.
     */
    public static int getHeight(int width, String aspectRatio) {
        return (int) (width / aspectRatio(aspectRatio));
    }

    /**
     * Width over height of "width:height" or "width/height" text, e.g. "4:3" gives 1.333. Missing
     * or unreadable text counts as 16:9.
     */
    public static double aspectRatio(String aspectRatio) {
        if (aspectRatio != null) {
            String[] parts = aspectRatio.split("[:/]");
            try {
                if (parts.length == 2 && Double.parseDouble(parts[0].trim()) > 0 && Double.parseDouble(parts[1].trim()) > 0) {
                    return Double.parseDouble(parts[0].trim()) / Double.parseDouble(parts[1].trim());
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return DEFAULT_ASPECT_RATIO;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
