package com.obrinex.ttsprts.core.model.creator;

import java.io.Serializable;

/**
 * The creator-console user returned by user/login. applicationApiKey is the key of that user's
 * application, sent to fetch its configuration.
 */
public class UserInfoDTO implements Serializable {

    private String name;
    private String email;
    private String applicationApiKey;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getApplicationApiKey() {
        return applicationApiKey;
    }
}
