package com.obrinex.ttsprts.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates as the feed sends them: text plus the SimpleDateFormat pattern it is written in.
 */
public class TTDateUtil {

    /**
     * The date shown as "dd/MM/yyyy HH:mm". Text that does not match its pattern is returned as it
     * came.
     */
    public static String parse(String date, String dateFormat) {
        if (date == null || dateFormat == null) {
            return date;
        }
        try {
            Date parsed = new SimpleDateFormat(dateFormat).parse(date);
            return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(parsed);
        } catch (ParseException | IllegalArgumentException e) {
            return date;
        }
    }
}
