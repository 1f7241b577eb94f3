/*
 * Holds one ad content as the server describes it: identifiers, URLs, date strings and type
 * strings. It also carries local state the DAO layer attaches later, namely the on-disk TTAdPath
 * and the properties parsed from config.json. Extra key/value pairs from the server's "data" array
 * live in a lazily created map, and whether that map is empty decides if the content counts as
 * programmatic.
 */
package com.obrinex.adserver.model;

import java.util.HashMap;
import java.util.Map;

public class TTAdContentDTO {

    // Content data
    private String contentURL;
    private String callToActionURL;
    private String campaignID;
    private String creativityID;
    private String startDate;
    private String finishDate;
    private String contentCreateDate;
    private String sessionExpired;
    private String contentType;

    // For programmatic advertisement
    private String baseURL;
    private String realCreativityType;
    private String creativityType;
    private String siteID;
    private String pageID;
    private String formatID;
    private String aspectRatio;
    /**
     * Set by TTAdCreativityDAO before any download or disk read; null until then.
     */
    private TTAdPath path;
    /**
     * Filled from the unpacked config.json by TTAdCreativityDAO; stays null while that file has
     * never been read successfully.
     */
    private TTAdCreativityPropertiesDTO properties;
    /**
     * Filled by ContentDTOGsonSerializer from the "data" array. Reach it through getDataMap, which
     * creates it on demand.
     */
    private Map<String, String> dataMap;
    private Boolean hasReplacement;
    private TTAdContentDTO replacement;

    /**
     * Returns the live map, so puts by callers change this DTO. A null field, including one left
     * by setDataMap(null), is replaced by a new empty HashMap.
     */
    public Map<String, String> getDataMap() {
        if (this.dataMap == null) {
            this.dataMap = new HashMap<>();
        }
        return dataMap;
    }
    public void setDataMap(Map<String, String> dataMap) {
        this.dataMap = dataMap;
    }
    /**
     * True exactly when at least one data pair exists; calling it also creates the map if it is
     * absent.
     */
    public Boolean isProgrammatic() {
        return !this.getDataMap().isEmpty();
    }

    /**
     * The no-arg constructor leaves every field null.
     */
    public TTAdContentDTO() {
    }

    public String getCreativityID() {
        return creativityID;
    }

    public void setCreativityID(String creativityID) {
        this.creativityID = creativityID;
    }

    public String getCampaignID() {
        return campaignID;
    }

    public void setCampaignID(String campaignID) {
        this.campaignID = campaignID;
    }

    public String getContentURL() {
        return contentURL;
    }

    public void setContentURL(String contentURL) {
        this.contentURL = contentURL;
    }

    public String getCallToActionURL() {
        return callToActionURL;
    }

    public void setCallToActionURL(String callToActionURL) {
        this.callToActionURL = callToActionURL;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public String getContentCreateDate() {
        return contentCreateDate;
    }

    public void setContentCreateDate(String contentCreateDate) {
        this.contentCreateDate = contentCreateDate;
    }

    public String getSessionExpired() {
        return sessionExpired;
    }

    public void setSessionExpired(String sessionExpired) {
        this.sessionExpired = sessionExpired;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getCreativityType() {
        return creativityType;
    }

    public void setCreativityType(String creativityType) {
        this.creativityType = creativityType;
    }

    public String getRealCreativityType() {
        return realCreativityType;
    }

    public void setRealCreativityType(String realCreativityType) {
        this.realCreativityType = realCreativityType;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }


    public TTAdPath getPath() {
        return path;
    }

    public void setPath(TTAdPath path) {
        this.path = path;
    }

    public void setProperties(TTAdCreativityPropertiesDTO properties) {
        this.properties = properties;
    }

    public TTAdCreativityPropertiesDTO getProperties() {
        return properties;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public String getSiteID() {
        return siteID;
    }

    public void setSiteID(String siteID) {
        this.siteID = siteID;
    }

    public String getPageID() {
        return pageID;
    }

    public void setPageID(String pageID) {
        this.pageID = pageID;
    }

    public String getFormatID() {
        return formatID;
    }

    public void setFormatID(String formatID) {
        this.formatID = formatID;
    }

    /**
     * Splits aspectRatio "W/H" and scales: with "16/9" and width 320 the result is 320 * 9 / 16 =
     * 180. Multiplying first keeps precision, but integer division still truncates, so width 100
     * gives 56.
     */
    public Integer heightForWidth(Integer width) {
        // A null aspectRatio throws NullPointerException, a value without "/" throws
        // ArrayIndexOutOfBoundsException, non-digits throw NumberFormatException, and a zero width
        // part throws ArithmeticException.
        String ratios[] = aspectRatio.split("/");
        Integer ratioW = Integer.parseInt(ratios[0]);
        Integer ratioH = Integer.parseInt(ratios[1]);
        return width * ratioH / ratioW;
    }

    public TTAdContentDTO getReplacement() {
        return replacement;
    }

    public void setReplacement(TTAdContentDTO replacement) {
        this.replacement = replacement;
    }

    /**
     * Returns the boxed flag, which is null until set; unboxing it in a condition would then throw
     * NullPointerException.
     */
    public Boolean hasReplacement() {
        return hasReplacement;
    }

    public void setHasReplacement(Boolean hasReplacement) {
        this.hasReplacement = hasReplacement;
    }

    /**
     * Only the three identifying fields are printed.
     */
    @Override
    public String toString() {
        return "TTAdContentDTO{" +
                "contentURL='" + contentURL + '\'' +
                ", campaignID='" + campaignID + '\'' +
                ", creativityID='" + creativityID + '\'' +
                '}';
    }


}
