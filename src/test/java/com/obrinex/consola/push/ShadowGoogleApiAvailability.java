/*
 * Robolectric shadow for GoogleApiAvailability whose availability check returns
 * ConnectionResult.SUCCESS for any context, so code under test that asks for Play services goes on
 * as if they were usable.
 */
package com.obrinex.consola.push;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A device with Google Play services installed. */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
