/*
 * Carries one block of play-by-play: the list of TTSEventDTO entries, the header and footer titles
 * shown around it, and the identifier of the period it belongs to. It is a plain holder with
 * setters and getters and no logic of its own. The events list is stored and returned by
 * reference.
 */
package com.obrinex.ttsprts.app.model;

import java.util.List;

public class TTSPlayByPlayDTO {

    private String footerTitle;
    private String headerTitle;
    private List<TTSEventDTO> events;
    private String periodID;

    public void setEvents(List<TTSEventDTO> events) {
        this.events = events;
    }

    public void setFooterTitle(String footerTitle) {
        this.footerTitle = footerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setPeriodID(String periodID) {
        this.periodID = periodID;
    }

    public List<TTSEventDTO> getEvents() {
        return events;
    }

    public String getFooterTitle() {
        return footerTitle;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getPeriodID() {
        return periodID;
    }

}
