package com.obrinex.ttsprts.app.model;

import java.util.List;

/**
 * A group of a tournament round with its matches and its standings.
 */
public class TTSCompetitionGroupDTO {

    private String groupID;
    private String title;
    private List<TTSFixtureDTO> matches;
    private List<TTSPositionDTO> positions;

    public String getGroupID() {
        return groupID;
    }

    public String getTitle() {
        return title;
    }

    public List<TTSFixtureDTO> getMatches() {
        return matches;
    }

    public List<TTSPositionDTO> getPositions() {
        return positions;
    }
}
