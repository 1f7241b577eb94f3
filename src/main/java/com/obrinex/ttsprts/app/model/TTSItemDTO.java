package com.obrinex.ttsprts.app.model;

import java.io.Serializable;

/**
 * An entry of a list such as a player's awards or career, or a team's trophies.
 */
public class TTSItemDTO implements Serializable {

    private String title;
    private String subtitle;
    private String name;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
