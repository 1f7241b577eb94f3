/*
 * The constructor keeps the caller's list reference itself, so later changes to that list show
 * through getPlayers.
 */
package com.obrinex.ttsprts.app.model;

import java.util.List;

/**
 * A titled group of a squad (goalkeepers, defenders...).
 */
public class TTSPlayerSectionDTO {

    private String title;
    private List<TTSPlayerDTO> players;

    public TTSPlayerSectionDTO(String title, List<TTSPlayerDTO> players) {
        this.title = title;
        this.players = players;
    }

    public String getTitle() {
        return title;
    }

    public List<TTSPlayerDTO> getPlayers() {
        return players;
    }
}
