/*
 * Holds a person's names, images, physical and biographical details, social handles, nested
 * statistics and three lists. awards and career hold TTSItemDTO entries and links holds TTSLinkDTO
 * entries, both of them Serializable. Apart from selected, no field has a setter, so everything
 * else keeps the value it was built with.
 */
package com.obrinex.ttsprts.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A player or staff member of a squad or a line-up, as received as JSON. Measures, age and number are
 * strings as sent. selected is kept on the device only, for the player pickers.
 */
public class TTSPlayerDTO implements Serializable {

    private String name;
    private String firstName;
    private String lastName;
    private String nickname;
    private String subtitle;
    private String number;
    private String photoURL;
    private String image;
    private String coverURL;
    private String position;
    private String positionShort;
    private String age;
    private String height;
    private String weight;
    private String bio;
    private String birthDateDetail;
    private String city;
    private String twitter;
    private String instagram;
    /**
     * Stays null when the source sends no statistics; readers must check before reaching into it.
     */
    private TTSPlayerStatsDTO stats;
    /**
     * awards, career and links stay null rather than empty when nothing fills them, so a loop over
     * them needs a null check first.
     */
    private List<TTSItemDTO> awards;
    private List<TTSItemDTO> career;
    private List<TTSLinkDTO> links;
    private boolean selected;

    public String getName() {
        return name;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getNumber() {
        return number;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public String getImage() {
        return image;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public String getPosition() {
        return position;
    }

    public String getPositionShort() {
        return positionShort;
    }

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getBio() {
        return bio;
    }

    public String getBirthDateDetail() {
        return birthDateDetail;
    }

    public String getCity() {
        return city;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getInstagram() {
        return instagram;
    }

    public TTSPlayerStatsDTO getStats() {
        return stats;
    }

    public List<TTSItemDTO> getAwards() {
        return awards;
    }

    public List<TTSItemDTO> getCareer() {
        return career;
    }

    public List<TTSLinkDTO> getLinks() {
        return links;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The only setter. A picker marks the very instance it shows, and a serialized copy carries
     * the mark with it, since the field is not transient.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
