/*
 * Serializable content of one application version: ID, number, splash, startup and general section
 * lists, the menu and the settings. The three section lists start empty, so they read as null only
 * if a setter stores null; menu and settings have no default and stay null until set. Getters
 * return the live lists, so adding to one changes this version directly.
 */
package com.obrinex.ttsprts.core.manager.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/* Each of the versions ultimately inherits all the menu or version data */
public class TTCVersion implements Serializable {

    private String versionID;               // The ID of the version
    /**
     * Boxed Integer, so a missing number is null rather than 0, and unboxing it then throws
     * NullPointerException.
     */
    private Integer number;                 // A number, used as version number
    private List<TTCSection> splash = new ArrayList<>();
    private List<TTCSection> startups = new ArrayList<>();
    private TTCMenu menu;
    private List<TTCSection> generals = new ArrayList<>();
    /**
     * Null until setSettings is called; TTCSettings then supplies its own font default.
     */
    private TTCSettings settings;

    // Getters & Setters --------------------------------------------------------------------------

    public String getVersionID() {
        return versionID;
    }
    public void setVersionID(String versionID) {
        this.versionID = versionID;
    }

    public Integer getNumber() {
        return number;
    }
    public void setNumber(Integer number) {
        this.number = number;
    }

    public TTCMenu getMenu() {
        return menu;
    }
    public void setMenu(TTCMenu menu) {
        this.menu = menu;
    }

    public TTCSettings getSettings() {
        return settings;
    }
    public void setSettings(TTCSettings settings) {
        this.settings = settings;
    }

    public List<TTCSection> getSplash() {
        return splash;
    }
    public void setSplash(List<TTCSection> splash) {
        this.splash = splash;
    }

    public List<TTCSection> getStartups() {
        return startups;
    }
    public void setStartups(List<TTCSection> startups) {
        this.startups = startups;
    }

    public List<TTCSection> getGenerals() {
        return generals;
    }
    public void setGenerals(List<TTCSection> generals) {
        this.generals = generals;
    }
}
