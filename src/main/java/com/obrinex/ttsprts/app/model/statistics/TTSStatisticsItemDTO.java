package com.obrinex.ttsprts.app.model.statistics;

import java.io.Serializable;
import java.util.List;

/**
 * One ranked entry of a statistic: a player or team with its values, the last one being the total.
 */
public class TTSStatisticsItemDTO implements Serializable {

    private String teamID;
    private String position;
    private String title;
    private List<String> values;
    private String color;
    private String imageURL;
    private String secondaryImageURL;

    public String getTeamID() {
        return teamID;
    }

    public String getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getValues() {
        return values;
    }

    public String getColor() {
        return color;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getSecondaryImageURL() {
        return secondaryImageURL;
    }
}
