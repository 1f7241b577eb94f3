/*
 * Contract for objects that receive permission request results along with a Context.
 */
package com.obrinex.creator_integrations;

import android.content.Context;

public interface Requesteable {
    void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults);
}
