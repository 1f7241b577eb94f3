package com.obrinex.ttsprts.core.model;

import java.io.Serializable;

/**
 * One fans-zone entry of the "fansZone" credential (a JSON array). action names a public no-arg
 * method of the fans-zone fragment, called by reflection; animationName is a Lottie file under
 * assets/animations.
 */
public class TTCFansZoneItem implements Serializable {

    private String key;
    private String title;
    private String detail;
    private String image;
    private String action;
    private String animationName;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getImage() {
        return image;
    }

    public String getAction() {
        return action;
    }

    public String getAnimationName() {
        return animationName;
    }
}
