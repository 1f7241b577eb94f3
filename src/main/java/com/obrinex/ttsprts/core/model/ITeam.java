package com.obrinex.ttsprts.core.model;

/**
 * A team as the core reads it: its colour as hex text.
 */
public interface ITeam {

    String getColor();
}
