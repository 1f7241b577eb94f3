package com.obrinex.ttsprts.app.model;

import java.io.Serializable;

/**
 * A media file of the onboarding CMS.
 */
public class TTOnBoardingAsset implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
