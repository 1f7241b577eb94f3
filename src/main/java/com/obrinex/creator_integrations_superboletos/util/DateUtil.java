package com.obrinex.creator_integrations_superboletos.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Parts of a presentation date as the API sends it ("yyyy-MM-dd HH:mm:ss"), for display: the week
 * day ("SÁBADO"), the hour ("20:30") and the day and month ("15 MAR"). A date in another form
 * gives "".
 */
public class DateUtil {

    private static final Locale SPANISH = new Locale("es");

    public static String getDay(String date) {
        return format(date, "EEEE");
    }

    public static String getHour(String date) {
        return format(date, "HH:mm");
    }

    public static String getDateString(String date) {
        return format(date, "dd MMM");
    }

    private static String format(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, SPANISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date))
                    .replace(".", "").toUpperCase(SPANISH);
        } catch (ParseException e) {
            return "";
        }
    }
}
