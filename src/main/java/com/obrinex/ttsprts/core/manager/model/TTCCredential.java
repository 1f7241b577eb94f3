package com.obrinex.ttsprts.core.manager.model;

import java.io.Serializable;
import java.util.List;

/* A key with a single value or a list of values (credentials, colors, image scrolls) */
public class TTCCredential implements Serializable {

    private String key;
    private String value;
    private List<String> values;


    // Getters & Setters --------------------------------------------------------------------------

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public List<String> getValues() {
        return values;
    }
}
