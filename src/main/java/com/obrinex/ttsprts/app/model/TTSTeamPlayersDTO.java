/*
 * Groups a team's players for display. It can hold either one flat list or four lists split by
 * position. toSections turns whichever form is present into TTSPlayerSectionDTO entries, taking
 * position titles from TTDictionary. The setters and getters store and return the lists unchanged.
 */
package com.obrinex.ttsprts.app.model;

import com.obrinex.ttsprts.core.util.TTDictionary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TTSTeamPlayersDTO implements Serializable {

    private List<TTSPlayerDTO> goalkeepers;
    private List<TTSPlayerDTO> forwards;
    private List<TTSPlayerDTO> midfielders;
    private List<TTSPlayerDTO> defenders;
    private List<TTSPlayerDTO> players;

    public List<TTSPlayerDTO> getGoalkeepers() {
        return goalkeepers;
    }

    public void setGoalkeepers(List<TTSPlayerDTO> goalkeepers) {
        this.goalkeepers = goalkeepers;
    }

    public List<TTSPlayerDTO> getForwards() {
        return forwards;
    }

    public void setForwards(List<TTSPlayerDTO> forwards) {
        this.forwards = forwards;
    }

    public List<TTSPlayerDTO> getMidfielders() {
        return midfielders;
    }

    public void setMidfielders(List<TTSPlayerDTO> midfielders) {
        this.midfielders = midfielders;
    }

    public List<TTSPlayerDTO> getDefenders() {
        return defenders;
    }

    public void setDefenders(List<TTSPlayerDTO> defenders) {
        this.defenders = defenders;
    }

    public List<TTSPlayerDTO> getPlayers() {
        return players;
    }

    public void setPlayers(List<TTSPlayerDTO> players) {
        this.players = players;
    }

    /**
     * The flat players list wins when it is non-null and has at least one entry. It then becomes a
     * single section with an empty title, and the positional lists are ignored. Otherwise four
     * sections are always built, in the fixed order goalkeepers, defenders, midfielders, forwards,
     * even when some of those lists are null or empty. For example, three flat players give one
     * section, while an empty flat list with only goalkeepers set still gives four.
     */
    public List<TTSPlayerSectionDTO> toSections() {
        List<TTSPlayerSectionDTO> sections = new ArrayList<>();

        if(this.players != null && !this.players.isEmpty()){
            sections.add(new TTSPlayerSectionDTO("",this.players));
        }
        else{
            // Each positional list is handed over by reference, null included, and its title is
            // whatever TTDictionary.get returns for the given key.
            TTSPlayerSectionDTO goalkeepers = new TTSPlayerSectionDTO(TTDictionary.get("PORTEROS"),this.goalkeepers);
            TTSPlayerSectionDTO defenders = new TTSPlayerSectionDTO(TTDictionary.get("DEFENSAS"),this.defenders);
            TTSPlayerSectionDTO midfielders = new TTSPlayerSectionDTO(TTDictionary.get("MEDIOS"),this.midfielders);
            TTSPlayerSectionDTO forwards = new TTSPlayerSectionDTO(TTDictionary.get("DELANTEROS"),this.forwards);
            sections.add(goalkeepers);
            sections.add(defenders);
            sections.add(midfielders);
            sections.add(forwards);
        }

        return sections;
    }

}
