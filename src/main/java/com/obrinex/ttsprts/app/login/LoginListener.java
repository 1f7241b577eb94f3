/*
 * Serializable callback with a single method, called when the login is dismissed.
 */
package com.obrinex.ttsprts.app.login;

import java.io.Serializable;

public interface LoginListener extends Serializable {

    void onLoginDismiss();
}
