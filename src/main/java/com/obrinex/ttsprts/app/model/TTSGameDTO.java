package com.obrinex.ttsprts.app.model;

import java.util.List;

/**
 * A game (sport or e-sport title) of the club with its teams; as a card of the onboarding cover flow
 * it has its key, images and video. selected and expanded are kept on the device only, for the game
 * pickers.
 */
public class TTSGameDTO extends TTCoverFlowDTO {

    private String gameID;
    private String name;
    private boolean hasCompetitions;
    private List<TTSTeamDTO> teams;
    private boolean expanded;

    public String getGameID() {
        return gameID;
    }

    public String getName() {
        return name;
    }

    public boolean isHasCompetitions() {
        return hasCompetitions;
    }

    public List<TTSTeamDTO> getTeams() {
        return teams;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
