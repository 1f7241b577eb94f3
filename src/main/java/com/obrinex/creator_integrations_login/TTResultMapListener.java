/*
 * Callback delivering a key-value result map on success or a TTLoginError.
 */
package com.obrinex.creator_integrations_login;

import java.util.Map;

public interface TTResultMapListener {
    public void success(Map<String, Object> object);

    public void error(TTLoginError ttError);
}
