package com.obrinex.ttsprts.app.model;

import java.io.Serializable;

/**
 * A round of a tournament. viewType names the detail fragment ("CompetitionCalendar" or
 * "CompetitionGroups"); url, when set, lists the round's groups.
 */
public class TTSRoundDTO implements Serializable {

    private String roundID;
    private String title;
    private String url;
    private String viewType;
    private boolean current;

    public String getRoundID() {
        return roundID;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getViewType() {
        return viewType;
    }

    public boolean isCurrent() {
        return current;
    }
}
