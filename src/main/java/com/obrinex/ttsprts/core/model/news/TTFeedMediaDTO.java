package com.obrinex.ttsprts.core.model.news;

import java.io.Serializable;

/**
 * Reply of media/add: the identifier under which the uploaded file is stored, later listed in
 * feed/add.
 */
public class TTFeedMediaDTO implements Serializable {

    private String fileIdentifier;

    public String getFileIdentifier() {
        return fileIdentifier;
    }
}
