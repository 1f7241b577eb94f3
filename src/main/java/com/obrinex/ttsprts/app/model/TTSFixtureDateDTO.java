/*
 * One day's group of fixtures: a raw date string with its pattern, a match-day label and the list
 * of matches. getDateObject parses date with dateFormat and returns null if either is missing or
 * parsing fails. getDateString reformats that result as upper-case "EEEE, d MMM" in the default
 * locale.
 */
package com.obrinex.ttsprts.app.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TTSFixtureDateDTO {

	private String date;
	private String dateFormat;
	private String matchDay;
	private List<TTSFixtureDTO> matches;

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

	public String getMatchDay() {
		return matchDay;
	}

	public void setMatchDay(String matchDay) {
		this.matchDay = matchDay;
	}

	public List<TTSFixtureDTO> getMatches() {
		return matches;
	}

	/**
	 * The list reference is stored as given, so later changes to the caller's list show here.
	 */
	public void setMatches(List<TTSFixtureDTO> matches) {
		this.matches = matches;
	}

	/**
	 * Unlike the fixture's version, it has no realDate swap and never changes date.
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

			SimpleDateFormat dateInputFormat = new SimpleDateFormat("EEEE, d MMM");
			return dateInputFormat.format(date).toUpperCase();
		}
		return null;
	}

}
