/*
 * Base for beacon integrations: subclasses must implement start, and permission results go to a
 * default handler that does nothing.
 */
package com.obrinex.creator_integrations;

import android.content.Context;

/**
 * Abstract class for Beacon Integrations
 */
public abstract class TTCBeaconIntegration extends TTCIntegration implements Requesteable {

    public abstract void start(Context c);

    @Override
    public void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {

    }
}
