package com.obrinex.ttsprts.core.manager;

/**
 * OAuth2 settings, parsed by Gson from the JSON held in the "LOGIN_PARAMS_ANDROID" credential.
 * endpoint is a format string: tenant name, policy, then "authorize" or "token".
 */
public class TTCLoginConfiguration {

    private String endpoint;
    private String tenantName;
    private String clientID;
    private String redirectURI;
    private String scope;
    private String policy;
    private String googlePolicy;
    private String fbPolicy;
    private String twitterPolicy;
    private String forgotPasswordPolicy;

    public String getEndpoint() {
        return endpoint;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getClientID() {
        return clientID;
    }

    public String getRedirectURI() {
        return redirectURI;
    }

    public String getScope() {
        return scope;
    }

    public String getPolicy() {
        return policy;
    }

    public String getGooglePolicy() {
        return googlePolicy;
    }

    public String getFbPolicy() {
        return fbPolicy;
    }

    public String getTwitterPolicy() {
        return twitterPolicy;
    }

    public String getForgotPasswordPolicy() {
        return forgotPasswordPolicy;
    }
}
