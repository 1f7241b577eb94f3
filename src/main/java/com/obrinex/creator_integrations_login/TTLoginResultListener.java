/*
 * Login callback: success carries no data, error carries a TTLoginError.
 */
package com.obrinex.creator_integrations_login;

public interface TTLoginResultListener {
    void success();
    void error(TTLoginError error);
}
