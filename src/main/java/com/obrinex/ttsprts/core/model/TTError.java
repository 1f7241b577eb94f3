package com.obrinex.ttsprts.core.model;

import java.io.Serializable;

/**
 * Error handed to TTResultListener.error. TTCallback parses it from a failed response body and
 * sets the HTTP status; transport failures carry no status code.
 */
public class TTError implements Serializable {

    private String title;
    private String message;
    /**
     * Boxed, so an error that never got an HTTP status reads null rather than 0.
     */
    private Integer statusCode;

    public static TTError errorFromMessage(String message) {
        TTError error = new TTError();
        error.setMessage(message);
        return error;
    }

    public static TTError errorFromMessageAndTitle(String message, String title) {
        TTError error = errorFromMessage(message);
        error.setTitle(title);
        return error;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
