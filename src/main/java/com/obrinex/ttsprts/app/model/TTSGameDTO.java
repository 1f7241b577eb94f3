package com.obrinex.ttsprts.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A game (sport or e-sport title) of the club with its teams. selected and expanded are kept on the
 * device only, for the game pickers.
 */
public class TTSGameDTO implements Serializable {

    private String gameID;
    private String name;
    private String imageURL;
    private boolean hasCompetitions;
    private List<TTSTeamDTO> teams;
    private boolean selected;
    private boolean expanded;

    public String getGameID() {
        return gameID;
    }

    public String getName() {
        return name;
    }

    public String getImageURL() {
        return imageURL;
    }

    public boolean isHasCompetitions() {
        return hasCompetitions;
    }

    public List<TTSTeamDTO> getTeams() {
        return teams;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
