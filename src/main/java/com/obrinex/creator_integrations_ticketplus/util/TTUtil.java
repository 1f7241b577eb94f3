/*
 * Displays the given text as a long-duration Android toast for the given context.
 */
package com.obrinex.creator_integrations_ticketplus.util;

import android.content.Context;
import android.widget.Toast;

public class TTUtil {

    public static void showMessage(Context context,
                                   String message) {
        Toast.makeText(context,
                message,
                Toast.LENGTH_LONG)
                .show();
    }
}
