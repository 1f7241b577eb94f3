package com.obrinex.ttsprts.app.model;

/**
 * One of a team's last results: a short title (e.g. "W") and its colour as hex.
 */
public class TTSMatchResultDTO {

    private String title;
    private String color;

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }
}
