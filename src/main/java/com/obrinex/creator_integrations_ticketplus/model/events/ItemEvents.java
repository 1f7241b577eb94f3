package com.obrinex.creator_integrations_ticketplus.model.events;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An event. Serializable, so screens can pass it in an Intent. id is boxed, so a missing id stays
 * null.
 */
public class ItemEvents implements Serializable {

	@SerializedName("id")
	private Integer id;

	@SerializedName("title")
	private String title;

	@SerializedName("thumb_image")
	private String thumbImage;

	@SerializedName("starts_at")
	private String startsAt;

	@SerializedName("link_name")
	private String linkName;

	public Integer getId(){
		return id;
	}

	public String getTitle(){
		return title;
	}

	public String getThumbImage(){
		return thumbImage;
	}

	public String getStartsAt(){
		return startsAt;
	}

	public String getLinkName(){
		return linkName;
	}
}
