/*
 * Serializable holder that pairs an integer id with one video asset and one image asset through
 * plain getters and setters; nothing is checked, so the assets may be null and the id 0.
 */
package com.obrinex.ttsprts.app.model;

import java.io.Serializable;

public class TTOnBoardingAssets implements Serializable {

	private int id;

	private TTOnBoardingAsset video;

	private TTOnBoardingAsset image;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public TTOnBoardingAsset getVideo() {
		return video;
	}

	public void setVideo(TTOnBoardingAsset video) {
		this.video = video;
	}

	public TTOnBoardingAsset getImage() {
		return image;
	}

	public void setImage(TTOnBoardingAsset image) {
		this.image = image;
	}

}
