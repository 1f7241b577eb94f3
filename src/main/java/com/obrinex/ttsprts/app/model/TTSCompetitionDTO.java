/*
 * Serializable bean of string fields for one competition: two separate ids, a name, image and
 * banner URLs, a section class and a views value. It has only getters and setters with no
 * validation, so any field may be null.
 */
package com.obrinex.ttsprts.app.model;

import java.io.Serializable;

public class TTSCompetitionDTO implements Serializable {

	private String competitionID;

	private String imageURL;

	private String name;

	private String sectionClass;

	private String encodedID;

    private String bannerURL;
    /**
     * Kept as a String like every other field here, so callers must parse it if they need a
     * number.
     */
    private String views;

	public String getCompetitionID() {
		return competitionID;
	}

	public void setCompetitionID(String competitionID) {
		this.competitionID = competitionID;
	}

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSectionClass() {
		return sectionClass;
	}

	public void setSectionClass(String sectionClass) {
		this.sectionClass = sectionClass;
	}

	public String getEncodedID() {
		return encodedID;
	}

	public void setEncodedID(String encodedID) {
		this.encodedID = encodedID;
	}

    public String getBannerURL() {
        return bannerURL;
    }

    public void setBannerURL(String bannerURL) {
        this.bannerURL = bannerURL;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }
}
