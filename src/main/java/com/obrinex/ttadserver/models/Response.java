package com.obrinex.ttadserver.models;

/**
 * Base of the ad server's answers. An answer that reports a failure carries its error title.
 */
public class Response {

    private String errorTitle;

    public Response() {
    }

    public String getErrorTitle() {
        return errorTitle;
    }
}
