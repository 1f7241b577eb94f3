package com.obrinex.ttsprts.core.model.creator;

import java.io.Serializable;

/**
 * A push message the push console has sent (lastSent). scope is the audience number the console
 * reports.
 */
public class PushDTO implements Serializable {

    private String date;
    private String message;
    private Integer scope;

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }

    public Integer getScope() {
        return scope;
    }
}
