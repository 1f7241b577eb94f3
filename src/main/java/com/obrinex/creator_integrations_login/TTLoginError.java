package com.obrinex.creator_integrations_login;

/**
 * Error reported by a login provider through TTLoginResultListener and TTResultMapListener.
 */
public class TTLoginError {

    private String message;

    public static TTLoginError errorFromMessage(String message) {
        TTLoginError error = new TTLoginError();
        error.message = message;
        return error;
    }

    public String getMessage() {
        return message;
    }
}
