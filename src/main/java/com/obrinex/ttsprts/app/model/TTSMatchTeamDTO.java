/*
 * Holds one side of a match as plain data: the team itself, its kit colours, its lineup and bench,
 * its recent results and its match statistics. A caller fills the object through the setters, or a
 * JSON mapper fills the fields, and readers then use the getters. Apart from the formation
 * default, nothing is validated or computed here. The class implements IMatchTeam, and the
 * accessors marked @Override fulfil that interface.
 */
package com.obrinex.ttsprts.app.model;

import com.obrinex.ttsprts.core.model.IMatchTeam;

import java.util.List;

/**
 * Every statistic from possession to corner kicks is kept as a String exactly as supplied. Nothing
 * here parses or totals them, so a value such as a percentage may carry whatever formatting the
 * source gave it.
 */
public class TTSMatchTeamDTO implements IMatchTeam {

    private String goalkeeperColor;
    private String jerseyColor;
    private String shortsColor;
    private String position;
    private String formationDraw;
    /**
     * The bench, the formation and the recent results are stored by reference. The getters return
     * the same list objects, so a change made through a returned list also changes this object.
     */
    private List<TTSPlayerDTO> bench;
    private List<TTSPlayerDTO> formation;
    private List<TTSMatchResultDTO> lastsResults;

    private TTSTeamDTO team;
    private String possession;
    private String shots;
    private String shotsOnGoal;
    private String shotsOnGoalPercentage;
    private String passes;
    private String passesAttempted;
    private String passesReceived;
    private String passesMissed;
    private String passCompletionPercentage;
    private String tackles;
    private String fouls;
    private String yellowCards;
    private String redCards;
    private String offsides;
    private String cornerKicks;
    private String jerseyURL;
    private String numberColor;

    public String getGoalkeeperColor() {
        return goalkeeperColor;
    }

    public void setGoalkeeperColor(String goalkeeperColor) {
        this.goalkeeperColor = goalkeeperColor;
    }

    @Override
    public String getJerseyColor() {
        return jerseyColor;
    }

    public void setJerseyColor(String jerseyColor) {
        this.jerseyColor = jerseyColor;
    }

    public String getShortsColor() {
        return shortsColor;
    }

    public void setShortsColor(String shortsColor) {
        this.shortsColor = shortsColor;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Lazily fills in "442" when no formation has been set and stores it in the field. Every later
     * call then returns "442" until setFormationDraw replaces it. Passing null to setFormationDraw
     * restores this default on the next read, so this getter never returns null.
     */
    public String getFormationDraw() {
        if(formationDraw == null){
            formationDraw = "442";
        }
        return formationDraw;
    }

    public void setFormationDraw(String formationDraw) {
        this.formationDraw = formationDraw;
    }

    /**
     * Returns the TTSTeamDTO itself rather than a copy. It stays null until setTeam is called or
     * the field is filled during deserialization.
     */
    @Override
    public TTSTeamDTO getTeam() {
        return team;
    }

    public void setTeam(TTSTeamDTO team) {
        this.team = team;
    }

    public List<TTSMatchResultDTO> getLastsResults() {
        return lastsResults;
    }

    public void setLastsResults(List<TTSMatchResultDTO> lastsResults) {
        this.lastsResults = lastsResults;
    }

    public List<TTSPlayerDTO> getFormation() {
        return formation;
    }

    public void setFormation(List<TTSPlayerDTO> formation) {
        this.formation = formation;
    }

    public List<TTSPlayerDTO> getBench() {
        return bench;
    }

    public void setBench(List<TTSPlayerDTO> bench) {
        this.bench = bench;
    }

    public String getPossession() {
        return possession;
    }

    public void setPossession(String possession) {
        this.possession = possession;
    }

    public String getShots() {
        return shots;
    }

    public void setShots(String shots) {
        this.shots = shots;
    }

    public String getShotsOnGoal() {
        return shotsOnGoal;
    }

    public void setShotsOnGoal(String shotsOnGoal) {
        this.shotsOnGoal = shotsOnGoal;
    }

    public String getShotsOnGoalPercentage() {
        return shotsOnGoalPercentage;
    }

    public void setShotsOnGoalPercentage(String shotsOnGoalPercentage) {
        this.shotsOnGoalPercentage = shotsOnGoalPercentage;
    }

    public String getPasses() {
        return passes;
    }

    public void setPasses(String passes) {
        this.passes = passes;
    }

    public String getPassesAttempted() {
        return passesAttempted;
    }

    public void setPassesAttempted(String passesAttempted) {
        this.passesAttempted = passesAttempted;
    }

    public String getPassesReceived() {
        return passesReceived;
    }

    public void setPassesReceived(String passesReceived) {
        this.passesReceived = passesReceived;
    }

    public String getPassesMissed() {
        return passesMissed;
    }

    public void setPassesMissed(String passesMissed) {
        this.passesMissed = passesMissed;
    }

    public String getPassCompletionPercentage() {
        return passCompletionPercentage;
    }

    public void setPassCompletionPercentage(String passCompletionPercentage) {
        this.passCompletionPercentage = passCompletionPercentage;
    }

    public String getTackles() {
        return tackles;
    }

    public void setTackles(String tackles) {
        this.tackles = tackles;
    }

    public String getFouls() {
        return fouls;
    }

    public void setFouls(String fouls) {
        this.fouls = fouls;
    }

    public String getYellowCards() {
        return yellowCards;
    }

    public void setYellowCards(String yellowCards) {
        this.yellowCards = yellowCards;
    }

    public String getRedCards() {
        return redCards;
    }

    public void setRedCards(String redCards) {
        this.redCards = redCards;
    }

    public String getOffsides() {
        return offsides;
    }

    public void setOffsides(String offsides) {
        this.offsides = offsides;
    }

    public String getCornerKicks() {
        return cornerKicks;
    }

    public void setCornerKicks(String cornerKicks) {
        this.cornerKicks = cornerKicks;
    }

    public String getJerseyURL() {
        return jerseyURL;
    }

    public void setJerseyURL(String jerseyURL) {
        this.jerseyURL = jerseyURL;
    }

    public String getNumberColor() {
        return numberColor;
    }

    public void setNumberColor(String numberColor) {
        this.numberColor = numberColor;
    }

}
