package com.obrinex.creator_integrations_login;

/**
 * Session of the logged user, stored by TTCLoginProvider as Gson JSON.
 * expiresIn is a duration in milliseconds after createdAt, or an absolute expiry time in epoch
 * milliseconds when createdAt is 0 (see TTCOAuth2LoginProvider.isValid).
 */
public class TTCLoginSession {

    private String accessToken;
    private String refreshToken;
    private long expiresIn;
    private long createdAt;
    private String refreshURL;

    public TTCLoginSession() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getRefreshURL() {
        return refreshURL;
    }

    public void setRefreshURL(String refreshURL) {
        this.refreshURL = refreshURL;
    }
}
