/*
 * Line-up details for one match: both squads, team names, table positions, two coach-like fields,
 * the referee, stadium detail, network keys and a showPositions flag. Only the referee getter adds
 * logic; every other member is a plain accessor with no validation.
 */
package com.obrinex.ttsprts.app.model;

import com.obrinex.ttsprts.core.util.TTDictionary;

import java.util.List;

public class TTSMatchDTO {

	/**
	 * The squads are null until set; the setters store the given list references.
	 */
	private List<TTSPlayerDTO> homeSquad;

	private List<TTSPlayerDTO> awaySquad;

	private String networkKeys;

	/**
	 * The field and its accessors use this spelling as it stands, unlike awayName.
	 */
	private String homeNam;

	private String awayName;

	private String homePosition;

	private String awayPosition;

	private String homeDT;

	private String awayDT;
	private String referee;
	private TTSStadiumDTO stadiumDetail;
	/**
	 * Defaults to false, so positions are off unless a caller turns them on.
	 */
	private boolean showPositions = false;

	public String getReferee() {
		// Only null triggers the dictionary fallback; an empty string is returned as is.
		return referee != null ? referee : TTDictionary.get("A confirmar");
	}

	public void setReferee(String referee) {
		this.referee = referee;
	}

	public String getHomeNam() {
		return homeNam;
	}

	public void setHomeNam(String homeNam) {
		this.homeNam = homeNam;
	}

	public String getAwayName() {
		return awayName;
	}

	public void setAwayName(String awayName) {
		this.awayName = awayName;
	}

	public String getHomePosition() {
		return homePosition;
	}

	public void setHomePosition(String homePosition) {
		this.homePosition = homePosition;
	}

	public String getAwayPosition() {
		return awayPosition;
	}

	public void setAwayPosition(String awayPosition) {
		this.awayPosition = awayPosition;
	}

	public String getHomeDT() {
		return homeDT;
	}

	public void setHomeDT(String homeDT) {
		this.homeDT = homeDT;
	}

	public String getAwayDT() {
		return awayDT;
	}

	public void setAwayDT(String awayDT) {
		this.awayDT = awayDT;
	}

	public List<TTSPlayerDTO> getHomeSquad() {
		return homeSquad;
	}

	public void setHomeSquad(List<TTSPlayerDTO> homeSquad) {
		this.homeSquad = homeSquad;
	}

	public List<TTSPlayerDTO> getAwaySquad() {
		return awaySquad;
	}

	public void setAwaySquad(List<TTSPlayerDTO> awaySquad) {
		this.awaySquad = awaySquad;
	}

	public TTSStadiumDTO getStadiumDetail() {
		return stadiumDetail;
	}

	public void setStadiumDetail(TTSStadiumDTO stadiumDetail) {
		this.stadiumDetail = stadiumDetail;
	}

	public boolean isShowPositions() {
		return showPositions;
	}

	public void setShowPositions(boolean showPositions) {
		this.showPositions = showPositions;
	}

	public String getNetworkKeys() {
		return networkKeys;
	}

	public void setNetworkKeys(String networkKeys) {
		this.networkKeys = networkKeys;
	}
}
