package com.obrinex.ttsprts.core.model;

/**
 * One side of a match, as TTColor.by reads it: the kit colour, else the team's colour.
 */
public interface IMatchTeam {

    String getJerseyColor();

    ITeam getTeam();
}
