package com.obrinex.ttsprts.app.model;

/**
 * One event (goal, card, change...) of a match's play-by-play. away tells the away team's events.
 */
public class TTSEventDTO {

    private String title;
    private String subtitle;
    private String time;
    private String iconURL;
    private boolean away;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTime() {
        return time;
    }

    public String getIconURL() {
        return iconURL;
    }

    public boolean isAway() {
        return away;
    }
}
