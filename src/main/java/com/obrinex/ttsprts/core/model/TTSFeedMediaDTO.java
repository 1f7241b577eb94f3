package com.obrinex.ttsprts.core.model;

import java.io.Serializable;

/**
 * One image or video of a feed item (News.getMedias).
 */
public class TTSFeedMediaDTO implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
