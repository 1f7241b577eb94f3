/*
 * Serializable match summary for stats screens, filled field by field or by
 * TTSFixtureDTO.toMatchStat. It stores team strings, results, the competition and a raw date with
 * its pattern. getDateObject parses that date, and getDateString formats it, adding the time only
 * when dateConfirmed is true.
 */
package com.obrinex.ttsprts.app.model;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TTSMatchStatDTO implements Serializable {

	private String matchID;
	private String date;
	/**
	 * When built by toMatchStat, home and away hold the fixture's logo strings rather than its
	 * home and away fields.
	 */
	private String home;
	private String homeName;
	private String away;
	private String awayName;
	private String time;
	private String competition;
	private String matchDay;
	private boolean live;
	private String homeResult;
	private String awayResult;
	private String dateFormat;
	/**
	 * Defaults to true, unlike the fixture's field, so a stat built by hand shows a time unless
	 * this is cleared; toMatchStat always overwrites it.
	 */
	private boolean dateConfirmed = true;
	private boolean next;
	/**
	 * toMatchStat sets neither this nor matchDetail, so both stay null on stats built from a
	 * fixture.
	 */
	private String competitionURL;
	private String matchDetail;
	private String competitionTabs;
	private String networkKeys;

	/**
	 * Returns null when the pattern or the date is missing or parsing fails. Unlike the fixture's
	 * version it has no realDate swap and never changes date. An invalid pattern throws
	 * IllegalArgumentException, which is not caught.
	 */
	public Date getDateObject() {
		if(dateFormat != null && date != null) {
			SimpleDateFormat dateInputFormat = new SimpleDateFormat(dateFormat);
			try {
				return dateInputFormat.parse(date);
			}catch (ParseException ignored) {}
		}
		return null;
	}

	public String getDateString() {
		Date date = getDateObject();
		if(date != null) {

			// Example: a confirmed date uses "EEE dd/MM HH:mm" and an unconfirmed one "EEE dd/MM";
			// both are upper-cased in the default locale after formatting.
			String dateFormat = dateConfirmed ? "EEE dd/MM HH:mm" : "EEE dd/MM";

			SimpleDateFormat dateInputFormat = new SimpleDateFormat(dateFormat);
			return dateInputFormat.format(date).toUpperCase();
		}
		return null;
	}

	public String getMatchID() {
		return matchID;
	}

	public void setMatchID(String matchID) {
		this.matchID = matchID;
	}

	public String getHome() {
		return home;
	}

	public void setHome(String home) {
		this.home = home;
	}

	public String getHomeName() {
		return homeName;
	}

	public void setHomeName(String homeName) {
		this.homeName = homeName;
	}

	public String getAway() {
		return away;
	}

	public void setAway(String away) {
		this.away = away;
	}

	public String getAwayName() {
		return awayName;
	}

	public void setAwayName(String awayName) {
		this.awayName = awayName;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getCompetition() {
		return competition;
	}

	public void setCompetition(String competition) {
		this.competition = competition;
	}

	public String getMatchDay() {
		return matchDay;
	}

	public void setMatchDay(String matchDay) {
		this.matchDay = matchDay;
	}

	public boolean isLive() {
		return live;
	}

	public void setLive(boolean live) {
		this.live = live;
	}

	public String getHomeResult() {
		return homeResult;
	}

	public void setHomeResult(String homeResult) {
		this.homeResult = homeResult;
	}

	public String getAwayResult() {
		return awayResult;
	}

	public void setAwayResult(String awayResult) {
		this.awayResult = awayResult;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public boolean isDateConfirmed() {
		return dateConfirmed;
	}

	public void setDateConfirmed(boolean dateConfirmed) {
		this.dateConfirmed = dateConfirmed;
	}

	public boolean isNext() {
		return next;
	}

	public void setNext(boolean next) {
		this.next = next;
	}

	public String getCompetitionURL() {
		return competitionURL;
	}

	public void setCompetitionURL(String competitionURL) {
		this.competitionURL = competitionURL;
	}

	public String getMatchDetail() {
		return matchDetail;
	}

	public void setMatchDetail(String matchDetail) {
		this.matchDetail = matchDetail;
	}

	public String getCompetitionTabs() {
		return competitionTabs;
	}

	public void setCompetitionTabs(String competitionTabs) {
		this.competitionTabs = competitionTabs;
	}

	public String getNetworkKeys() {
		return networkKeys;
	}

	public void setNetworkKeys(String networkKeys) {
		this.networkKeys = networkKeys;
	}
}
