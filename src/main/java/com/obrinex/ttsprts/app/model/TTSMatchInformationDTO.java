/*
 * Plain bean for one match's information: the match id, referee, a stadium string alongside a
 * TTSStadiumDTO detail object, and a TTSMatchTeamDTO for each side. It has no logic and no
 * validation, so every field may be null.
 */
package com.obrinex.ttsprts.app.model;

public class TTSMatchInformationDTO {

	private String matchID;

	private String referee;

	private String stadium;

	private TTSMatchTeamDTO away;

	private TTSMatchTeamDTO home;

	private TTSStadiumDTO stadiumDetail;

	public String getMatchID() {
		return matchID;
	}

	public void setMatchID(String matchID) {
		this.matchID = matchID;
	}

	public String getReferee() {
		return referee;
	}

	public void setReferee(String referee) {
		this.referee = referee;
	}

	public String getStadium() {
		return stadium;
	}

	public void setStadium(String stadium) {
		this.stadium = stadium;
	}

	public TTSMatchTeamDTO getAway() {
		return away;
	}

	public void setAway(TTSMatchTeamDTO away) {
		this.away = away;
	}

	public TTSMatchTeamDTO getHome() {
		return home;
	}

	public void setHome(TTSMatchTeamDTO home) {
		this.home = home;
	}

	public TTSStadiumDTO getStadiumDetail() {
		return stadiumDetail;
	}

	public void setStadiumDetail(TTSStadiumDTO stadiumDetail) {
		this.stadiumDetail = stadiumDetail;
	}
}
