/*
 * Callback giving the app whether the token reached the server, and the token.
 */
package com.obrinex.consola.push.interfaces;

public interface PushRegistrationListener {
    void onPushRegistration(Boolean sentTokenToServer, String token);
}
