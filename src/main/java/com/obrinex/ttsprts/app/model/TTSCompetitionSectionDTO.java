package com.obrinex.ttsprts.app.model;

import java.util.List;

/**
 * A named section of the competitions of a game.
 */
public class TTSCompetitionSectionDTO {

    private String name;
    private List<TTSCompetitionDTO> competitions;

    public String getName() {
        return name;
    }

    public List<TTSCompetitionDTO> getCompetitions() {
        return competitions;
    }
}
