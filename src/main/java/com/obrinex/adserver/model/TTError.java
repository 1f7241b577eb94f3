package com.obrinex.adserver.model;

/**
 * Error handed to a TTResultListener when a call to the ad server fails: the HTTP message of the
 * answer, or the reason no answer came.
 */
public class TTError extends TTGenericPOJO {

    private String message;

    public TTError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
