/*
 * Holds a table row's rank, team identity and images, match counts, goal difference, points, an
 * amountAchieved figure and a colour, all as strings. Fields the source leaves out stay null, so
 * one class can serve tables that send different subsets.
 */
package com.obrinex.ttsprts.app.model;

/**
 * One row of a standings, scorers or averages table. Figures are strings as sent.
 */
public class TTSPositionDTO {

    private String teamID;
    /**
     * The rank is text, so sorting rows by it as strings would put "10" before "2".
     */
    private String position;
    private String name;
    private String shortName;
    private String image;
    private String played;
    private String wins;
    private String ties;
    private String losses;
    private String goalsDifference;
    private String points;
    private String amountAchieved;
    private String color;

    public String getTeamID() {
        return teamID;
    }

    public String getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getImage() {
        return image;
    }

    public String getPlayed() {
        return played;
    }

    public String getWins() {
        return wins;
    }

    public String getTies() {
        return ties;
    }

    public String getLosses() {
        return losses;
    }

    public String getGoalsDifference() {
        return goalsDifference;
    }

    public String getPoints() {
        return points;
    }

    public String getAmountAchieved() {
        return amountAchieved;
    }

    public String getColor() {
        return color;
    }
}
