package com.obrinex.ttsprts.app.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

/**
 * Ids of the device calendar's events, used to tell whether the calendar editor saved the match:
 * the id the next event will get is read before the editor opens and compared with the newest id
 * when it returns.
 */
public class EventUtil {

    /**
     * The id the calendar provider gives the next event: one past the newest.
     */
    public static long getNewEventID(Context context) {
        return getLastEventID(context) + 1;
    }

    /**
     * The newest event's id, or 0 when there is no event or the calendar can't be read.
     */
    public static long getLastEventID(Context context) {
        Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID}, null, null, CalendarContract.Events._ID + " DESC");
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
