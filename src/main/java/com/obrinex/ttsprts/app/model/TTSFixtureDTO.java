/*
 * One fixture as received, with raw strings for the teams, results and date plus flags for the
 * live, ended and confirmed states. getDateObject parses the stored date with the stored pattern,
 * and every date-string method formats that result. toMatchStat copies a subset of fields into a
 * TTSMatchStatDTO. getDetail and getFullDetail join competition, match-day detail and date text
 * with " | " separators.
 */
package com.obrinex.ttsprts.app.model;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TTSFixtureDTO implements Serializable {

	/**
	 * The spelling is used as it stands by the setter and getter below.
	 */
	private boolean scheluded;
	private String matchID;
	private String time;
	private String home;
	private String logoHome;
	private String homeName;
	private String away;
	private String logoAway;
	private String awayName;
	private String matchday;
	private String date;
	/**
	 * When set and different from date, the first getDateObject call overwrites date with this
	 * value.
	 */
	private String realDate;
	private String dateFormat;
	private String resultHome;
	private String resultAway;
	private boolean live;
	private boolean ended;
	private boolean dateConfirmed;
    private String competition;
    private String matchDayDetail;
    private String title;
    private boolean next;
    private String competitionTabs;
    /**
     * Boxed so that an unset value stays null, which isHasDetail reads as true.
     */
    private Boolean hasDetail;
    private String iconImageURL;
    private String networkKeys;

	private TTSTeamDTO awayTeam;
	private TTSTeamDTO homeTeam;
	private TTSTVStationDTO tvStation;

	/**
	 * Only listed fields are copied: the stat's home and away receive the logo strings, not the
	 * home and away fields, and competition, title and next are not carried over. The stat's
	 * dateConfirmed, which defaults to true, is overwritten with this fixture's flag.
	 */
	public TTSMatchStatDTO toMatchStat() {
		TTSMatchStatDTO matchStats = new TTSMatchStatDTO();

		matchStats.setMatchID(matchID);

		matchStats.setHome(logoHome);
		matchStats.setHomeName(homeName);
		matchStats.setAway(logoAway);
		matchStats.setAwayName(awayName);
		matchStats.setTime(time);

		matchStats.setMatchDay(matchday);
		matchStats.setLive(live);
		matchStats.setHomeResult(resultHome);
		matchStats.setAwayResult(resultAway);
		matchStats.setDate(date);
		matchStats.setDateFormat(dateFormat);
		matchStats.setDateConfirmed(dateConfirmed);

		matchStats.setCompetitionTabs(competitionTabs);
		matchStats.setNetworkKeys(networkKeys);

		return matchStats;
	}

	public void setScheluded(boolean scheluded) {
		this.scheluded = scheluded;
	}

	/**
	 * This getter has a side effect: with date "A" and realDate "B", the call rewrites date to
	 * "B", so getDate also returns "B" afterwards. The swap only happens when dateFormat and date
	 * are both non-null. Returns null if parsing fails, while an invalid pattern throws
	 * IllegalArgumentException from SimpleDateFormat, which is not caught.
	 */
	public Date getDateObject() {
		if(dateFormat != null && date != null) {
            if (realDate != null && !realDate.equals(date)) {
                this.date = realDate;
            }

			// A new formatter is built on each call with the default locale and time zone, so the
			// parsed instant depends on device settings.
			SimpleDateFormat dateInputFormat = new SimpleDateFormat(dateFormat);
			try {
				return dateInputFormat.parse(this.date);
			}catch (ParseException ignored) {}
		}
		return null;
	}

	public boolean isScheluded() {
		return scheluded;
	}

	public String getFullDateString() {
		Date date = getDateObject();
		if(date != null) {
			// The day name comes from the default locale and is then upper-cased.
			SimpleDateFormat dateInputFormat = new SimpleDateFormat("EEEE dd/MM/yyyy");
			return dateInputFormat.format(date).toUpperCase();
		}
		return null;
	}

	public String getDateString() {
		Date date = getDateObject();
		if(date != null) {

			// The time is shown only when the date is confirmed, so an unconfirmed fixture gives
			// just the weekday and day/month.
			String dateFormat = dateConfirmed ? "EEE dd/MM HH:mm" : "EEE dd/MM";

			SimpleDateFormat dateInputFormat = new SimpleDateFormat(dateFormat);
			return dateInputFormat.format(date).toUpperCase();
		}
		return null;
	}

	public String getDateShortString() {
		Date date = getDateObject();
		if(date != null) {
			SimpleDateFormat dateInputFormat = new SimpleDateFormat("dd/MM");
			return dateInputFormat.format(date).toUpperCase();
		}
		return null;
	}

	public String getHourString() {
		Date date = getDateObject();
		// An unconfirmed date falls through to the placeholder even when it parses.
		if(date != null && dateConfirmed) {
			SimpleDateFormat dateInputFormat = new SimpleDateFormat("HH:mm");
			return dateInputFormat.format(date).toUpperCase();
		}
		// The same placeholder covers a missing date, an unparseable date and an unconfirmed date.
		return "-- : --";
	}

	public void setTvStation(TTSTVStationDTO tvStation) {
		this.tvStation = tvStation;
	}

	public TTSTVStationDTO getTvStation() {
		return tvStation;
	}

	public void setAwayTeam(TTSTeamDTO awayTeam) {
		this.awayTeam = awayTeam;
	}

	public void setHomeTeam(TTSTeamDTO homeTeam) {
		this.homeTeam = homeTeam;
	}

	public TTSTeamDTO getAwayTeam() {
		return awayTeam;
	}

	public TTSTeamDTO getHomeTeam() {
		return homeTeam;
	}

	public String getMatchID() {
		return matchID;
	}

	public void setMatchID(String matchID) {
		this.matchID = matchID;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getHome() {
		return home;
	}

	public void setHome(String home) {
		this.home = home;
	}

	public String getLogoHome() {
		return logoHome;
	}

	public void setLogoHome(String logoHome) {
		this.logoHome = logoHome;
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

	public String getLogoAway() {
		return logoAway;
	}

	public void setLogoAway(String logoAway) {
		this.logoAway = logoAway;
	}

	public String getAwayName() {
		return awayName;
	}

	public void setAwayName(String awayName) {
		this.awayName = awayName;
	}

	public String getMatchday() {
		return matchday;
	}

	public void setMatchday(String matchday) {
		this.matchday = matchday;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getRealDate() {
		return realDate;
	}

	public void setRealDate(String realDate) {
		this.realDate = realDate;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public String getResultHome() {
		return resultHome;
	}

	public void setResultHome(String resultHome) {
		this.resultHome = resultHome;
	}

	public String getResultAway() {
		return resultAway;
	}

	public void setResultAway(String resultAway) {
		this.resultAway = resultAway;
	}

	public boolean isLive() {
		return live;
	}

	public void setLive(boolean live) {
		this.live = live;
	}

	public boolean isEnded() {
		return ended;
	}

	public void setEnded(boolean ended) {
		this.ended = ended;
	}

	public boolean isDateConfirmed() {
		return dateConfirmed;
	}

	public void setDateConfirmed(boolean dateConfirmed) {
		this.dateConfirmed = dateConfirmed;
	}

    public String getCompetition() {
        return competition;
    }

    public void setCompetition(String competition) {
        this.competition = competition;
    }

    public String getMatchDayDetail() {
        return matchDayDetail;
    }

    public void setMatchDayDetail(String matchDayDetail) {
        this.matchDayDetail = matchDayDetail;
    }

    public boolean isNext() {
        return next;
    }

    public void setNext(boolean next) {
        this.next = next;
    }

    /**
     * Example: competition "Cup" and matchDayDetail "Round 3" give "Cup | Round 3"; a null
     * competition gives "Round 3"; both null give "".
     */
    public String getDetail() {
        String detail = competition != null ? competition : "";
        if(matchDayDetail != null) {
            if (detail.length() > 0) {
                detail += " | ";
            }
            return detail + matchDayDetail;
        }
        return detail;
    }

    /**
     * The separator is dropped only when matchDayDetail is the empty string. If it is null, " | "
     * is still added, so a null competition and a null matchDayDetail yield " | " followed by the
     * date text. If the date does not parse, the result is just getDetail().
     */
    public String getFullDetail() {
        String dayMonthHourString = getDayMonthHourString();
        String detail = "";
        if(dayMonthHourString != null) {
            detail = (matchDayDetail != null && matchDayDetail.length() == 0 ? "" : " | ") + dayMonthHourString;
        }
        return getDetail() + detail;
    }

    /**
     * Formats weekday, day and month only, with no time part, upper-cased in the default locale;
     * returns null when the date does not parse.
     */
    public String getDayMonthHourString() {
        Date date = getDateObject();
        if(date != null) {
            SimpleDateFormat dateInputFormat = new SimpleDateFormat("EEE dd MMM");
            return dateInputFormat.format(date).toUpperCase();
        }
        return null;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompetitionTabs() {
        return competitionTabs;
    }

    public void setCompetitionTabs(String competitionTabs) {
        this.competitionTabs = competitionTabs;
    }

    /**
     * Never returns null: an unset value counts as true.
     */
    public Boolean isHasDetail() {
        return hasDetail == null ? true : hasDetail;
    }

    public void setHasDetail(Boolean hasDetail) {
        this.hasDetail = hasDetail;
    }

    public String getIconImageURL() {
        return iconImageURL;
    }

    public void setIconImageURL(String iconImageURL) {
        this.iconImageURL = iconImageURL;
    }

    public String getNetworkKeys() {
        return networkKeys;
    }

    public void setNetworkKeys(String networkKeys) {
        this.networkKeys = networkKeys;
    }
}
