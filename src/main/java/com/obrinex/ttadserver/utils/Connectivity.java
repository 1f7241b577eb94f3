/*
 * Asks the system ConnectivityManager for the active network on every call and turns it either
 * into a connected flag or into a coarse speed class. Both public methods go through
 * getNetworkInfo, and nothing is cached between calls.
 */
package com.obrinex.ttadserver.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * State of the device's active network.
 */
public class Connectivity {

    public static boolean isConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Type of the active connection: 3 for Wi-Fi, 2 for LTE, 1 for 3G and 0 for any other or none.
     */
    public static int conectionType(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        // When there is no active network (getActiveNetworkInfo gives null) or it is still
        // connecting, the result is 0, the same as for an unknown type.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 3;
        }
        // Only mobile networks reach the subtype check; Ethernet, Bluetooth and other network
        // types also fall to 0.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 0;
        }
        // Subtypes not listed, such as the 2G GPRS and EDGE, reach default and give 0. So an LTE
        // phone reports 2 and an HSPA phone reports 1.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return 1;
            default:
                return 0;
        }
    }

    private static NetworkInfo getNetworkInfo(Context context) {
        // getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission in the manifest.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }
}
