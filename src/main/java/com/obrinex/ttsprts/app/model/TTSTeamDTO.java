/*
 * Describes a team: its names, images, colours, biography, squad, staff, stadium, links, radio and
 * several tag and tab strings. Gson fills the squad field from the JSON key "players". getSquad
 * and getStaff create empty lists on first read, and getDisplayName falls back to the plain name.
 * Apart from these, the accessors store and return values unchanged. The class implements ITeam,
 * whose getColor is marked @Override here.
 */
package com.obrinex.ttsprts.app.model;

import com.google.gson.annotations.SerializedName;
import com.obrinex.ttsprts.core.model.ITeam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TTSTeamDTO implements Serializable, ITeam {

    private String name;
    private String shield;
    private String color;
    private String networksFilters;
    private String cover;
    private String image;
    private String bio;
    /**
     * The Java field name and the JSON key differ, so renaming either side without this annotation
     * would leave the squad unfilled on parsing.
     */
    @SerializedName("players")
    private List<TTSPlayerDTO> squad;
    private String shortName;
    private String displayName;
    /**
     * The colour, filter and tag fields are single Strings kept as delivered. Any list or
     * delimiter format inside them is handled by the code that reads them.
     */
    private String teamColors;
    private String wallpapersTags;
    private TTSStadiumDTO stadium;
    private List<TTSLinkDTO> links;
    private TTSRadioDTO radio;
    private List<TTSPlayerDTO> staff;
    private String posterURL;
    private String tabs;
    private String stickersTags;
    private String instagramTags;
    private String teamID;

    public String getTeamID() {
        return teamID;
    }

    public void setTeamID(String teamID) {
        this.teamID = teamID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShield() {
        return shield;
    }

    public void setShield(String shield) {
        this.shield = shield;
    }

    @Override
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getNetworksFilters() {
        return networksFilters;
    }

    public void setNetworksFilters(String networksFilters) {
        this.networksFilters = networksFilters;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    /**
     * Creates and stores an empty list when none was set, so callers can iterate or add players
     * right away. Players added to the returned list stay in this team.
     */
    public List<TTSPlayerDTO> getSquad() {
        if(this.squad == null){
            this.squad = new ArrayList<>();
        }
        return squad;
    }

    public void setSquad(List<TTSPlayerDTO> squad) {
        this.squad = squad;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * Treats both null and the empty string as missing. For example, with name "Club Uno" and
     * displayName "" this returns "Club Uno", and with displayName "Uno" it returns "Uno". getName
     * may still return null if no name was set either.
     */
    public String getDisplayName() {
        if(displayName == null || displayName.length() == 0){
            return getName();
        }
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getTeamColors() {
        return teamColors;
    }

    public void setTeamColors(String teamColors) {
        this.teamColors = teamColors;
    }

    public String getWallpapersTags() {
        return wallpapersTags;
    }

    public void setWallpapersTags(String wallpapersTags) {
        this.wallpapersTags = wallpapersTags;
    }

    public TTSStadiumDTO getStadium() {
        return stadium;
    }

    public void setStadium(TTSStadiumDTO stadium) {
        this.stadium = stadium;
    }

    public List<TTSLinkDTO> getLinks() {
        return links;
    }

    public void setLinks(List<TTSLinkDTO> links) {
        this.links = links;
    }

    public TTSRadioDTO getRadio() {
        return radio;
    }

    public void setRadio(TTSRadioDTO radio) {
        this.radio = radio;
    }

    /**
     * Follows the same lazy pattern as getSquad: the new empty list is stored, so later reads and
     * additions share one list.
     */
    public List<TTSPlayerDTO> getStaff() {
        if(this.staff == null){
            this.staff = new ArrayList<>();
        }
        return this.staff;
    }

    public void setStaff(List<TTSPlayerDTO> staff) {
        this.staff = staff;
    }

    public String getPosterURL() {
        return posterURL;
    }

    public void setPosterURL(String posterURL) {
        this.posterURL = posterURL;
    }

    public String getTabs() {
        return tabs;
    }

    public void setTabs(String tabs) {
        this.tabs = tabs;
    }

    public String getStickersTags() {
        return stickersTags;
    }

    public void setStickersTags(String stickersTags) {
        this.stickersTags = stickersTags;
    }

    public String getInstagramTags() {
        return instagramTags;
    }

    public void setInstagramTags(String instagramTags) {
        this.instagramTags = instagramTags;
    }

}
