/*
 * Collects a player's statistics for one competition, named by competitionTitle. It covers games,
 * goals, cards, passes, minutes, saves and duels. Counts are ints that default to 0 when never
 * set, while the percentage values are Strings supplied from outside. The class is Serializable,
 * so it can be passed whole between components.
 */
package com.obrinex.ttsprts.app.model;

import java.io.Serializable;

public class TTSPlayerStatsDTO implements Serializable{

    private int gamesPlayed;
    private int gamesPlayedStarted;
    private int goals;
    private int yellowCards;
    private int redCards;
    private int passesTotal;
    private int passesCompleted;
    /**
     * A flag that is stored and reported only. Nothing in this class sets it except setChanged.
     */
    private boolean changed;
    /**
     * Passed in ready-made; nothing here derives it from passesCompleted and passesTotal.
     */
    private String passesPercentage;
    private String competitionTitle;
    private String goalsPercentage;
    private int minutesPlayed;
    private int saves;

    /**
     * The aerial, ground and combined duel totals are independent fields. duelsTotal is not
     * recalculated from the aerial and ground values, so the caller must keep them consistent.
     */
    private int aerialDuelsTotal;
    private int aerialDuelsWon;
    private int groundDuelsTotal;
    private int groundDuelsWon;
    private int duelsTotal;
    private int duelsWon;

    public int getGamesPlayed() {
        return gamesPlayed;
    }

    public void setGamesPlayed(int gamesPlayed) {
        this.gamesPlayed = gamesPlayed;
    }

    public int getGamesPlayedStarted() {
        return gamesPlayedStarted;
    }

    public void setGamesPlayedStarted(int gamesPlayedStarted) {
        this.gamesPlayedStarted = gamesPlayedStarted;
    }

    public int getGoals() {
        return goals;
    }

    public void setGoals(int goals) {
        this.goals = goals;
    }

    public int getRedCards() {
        return redCards;
    }

    public void setRedCards(int redCards) {
        this.redCards = redCards;
    }

    public int getYellowCards() {
        return yellowCards;
    }

    public void setYellowCards(int yellowCards) {
        this.yellowCards = yellowCards;
    }

    public int getPassesTotal() {
        return passesTotal;
    }

    public void setPassesTotal(int passesTotal) {
        this.passesTotal = passesTotal;
    }

    public int getPassesCompleted() {
        return passesCompleted;
    }

    public void setPassesCompleted(int passesCompleted) {
        this.passesCompleted = passesCompleted;
    }

    /**
     * isChanged and getChanged return the same field, so code that looks up either accessor name
     * reads the same value.
     */
    public boolean isChanged() {
        return changed;
    }

    public boolean getChanged(){
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public String getPassesPercentage() {
        return passesPercentage;
    }

    public void setPassesPercentage(String passesPercentage) {
        this.passesPercentage = passesPercentage;
    }

    public String getCompetitionTitle() {
        return competitionTitle;
    }

    public void setCompetitionTitle(String competitionTitle) {
        this.competitionTitle = competitionTitle;
    }

    /**
     * Falls back to the placeholder "-" when no value was set, so callers can show it directly
     * without a null check. For example, after setGoalsPercentage(null) this returns "-", and
     * after setGoalsPercentage("25%") it returns "25%". The fallback is not written back to the
     * field.
     */
    public String getGoalsPercentage() {

        if(this.goalsPercentage == null){
            return "-";
        }
        else {
            return this.goalsPercentage;
        }
    }

    public void setGoalsPercentage(String goalsPercentage) {
        this.goalsPercentage = goalsPercentage;
    }

    public int getMinutesPlayed() {
        return minutesPlayed;
    }

    public void setMinutesPlayed(int minutesPlayed) {
        this.minutesPlayed = minutesPlayed;
    }

    public int getSaves() {
        return saves;
    }

    public void setSaves(int saves) {
        this.saves = saves;
    }

    public int getAerialDuelsTotal() {
        return aerialDuelsTotal;
    }

    public void setAerialDuelsTotal(int aerialDuelsTotal) {
        this.aerialDuelsTotal = aerialDuelsTotal;
    }

    public int getAerialDuelsWon() {
        return aerialDuelsWon;
    }

    public void setAerialDuelsWon(int aerialDuelsWon) {
        this.aerialDuelsWon = aerialDuelsWon;
    }

    public int getGroundDuelsTotal() {
        return groundDuelsTotal;
    }

    public void setGroundDuelsTotal(int groundDuelsTotal) {
        this.groundDuelsTotal = groundDuelsTotal;
    }

    public int getGroundDuelsWon() {
        return groundDuelsWon;
    }

    public void setGroundDuelsWon(int groundDuelsWon) {
        this.groundDuelsWon = groundDuelsWon;
    }

    public int getDuelsTotal() {
        return duelsTotal;
    }

    public void setDuelsTotal(int duelsTotal) {
        this.duelsTotal = duelsTotal;
    }

    public int getDuelsWon() {
        return duelsWon;
    }

    public void setDuelsWon(int duelsWon) {
        this.duelsWon = duelsWon;
    }
}
