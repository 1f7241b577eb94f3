package com.obrinex.ttsprts.core.model.idp;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth2 token endpoint reply (refresh_token grant).
 */
public class TokenDTO {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    /**
     * Expiry time as the identity provider sends it, in seconds.
     */
    @SerializedName("expires_on")
    private long expiresOn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresOn() {
        return expiresOn;
    }
}
