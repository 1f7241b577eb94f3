package com.obrinex.ttadserver.models;

/**
 * This class has the information of a creativity.
 */
public class Creativity extends Response {
    /**
     * Creativity ID.
     */
    private String creativityID;
    /**
     * File URL to download.
     */
    private String contentURL;
    /**
     * File type to download.
     */
    private String contentType;
    /**
     * Creativity type.
     */
    private String creativityType;
    /**
     * Ads presentation start date.
     */
    private String startDate;
    /**
     * Ads presentation finish date.
     */
    private String finishDate;
    /**
     * Creativity creation date.
     */
    private String contentCreateDate;
    /**
     * Campaign ID of the creativity.
     */
    private String campaignID;
    /**
     * Creativity aspect ratio.
     */
    private String aspectRatio;
    /**
     * Date when the creativity was added to campaing.
     */
    private String contentAddedDate;

    /**
     * Every field here is a plain string, dates included, so no format is checked, and any field
     * that was never set reads back as null.
     */
    private String callToActionURL;

    /**
     * Get the creativity ID.
     *
     * @return the creativity ID.
     */
    public String getCreativityID() {
        // Extends Response, so one creativity can be passed to OnFinishState.onFinish(Response) or
        // collected in a List<Response>.
        return creativityID;
    }

    /**
     * Set the creativity ID.
     *
     * @param creativityID the creativity ID.
     */
    public void setCreativityID(String creativityID) {
        this.creativityID = creativityID;
    }

    /**
     * Get the file URL to download.
     *
     * @return the file URL to download.
     */
    public String getContentURL() {
        return contentURL;
    }

    /**
     * Set the file URL to download.
     *
     * @param contentURL the file URL to download.
     */
    public void setContentURL(String contentURL) {
        this.contentURL = contentURL;
    }

    /**
     * Get the creativity file type.
     *
     * @return the creativity file type.
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * Set the creativity file type.
     *
     * @param contentType the creativity file type.
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Get the creativity type.
     *
     * @return the creativity type.
     */
    public String getCreativityType() {
        return creativityType;
    }

    /**
     * Set the creativity type.
     *
     * @param creativityType the creativity type.
     */
    public void setCreativityType(String creativityType) {
        this.creativityType = creativityType;
    }

    /**
     * Get the ads presentation start date.
     *
     * @return the ads presentation start date.
     */
    public String getStartDate() {
        // Returned as stored; callers that compare start and finish dates must parse the strings
        // themselves.
        return startDate;
    }

    /**
     * Set the ads presentation start date.
     *
     * @param startDate the ads presentation start date.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Get the ads presentation end date.
     *
     * @return the ads presentation end date.
     */
    public String getFinishDate() {
        // Not checked against startDate; a finish date earlier than the start is accepted.
        return finishDate;
    }

    /**
     * Set the ads presentation end date.
     *
     * @param finishDate the ads presentation end date.
     */
    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    /**
     * Get the creativity creation date.
     *
     * @return the creativity creation date.
     */
    public String getContentCreateDate() {
        return contentCreateDate;
    }

    /**
     * Set the creativity creation date.
     *
     * @param contentCreateDate the creativity creation date.
     */
    public void setContentCreateDate(String contentCreateDate) {
        this.contentCreateDate = contentCreateDate;
    }

    /**
     * Get the creativity campaign ID.
     *
     * @return the creativity campaign ID.
     */
    public String getCampaignID() {
        return campaignID;
    }

    /**
     * Ser the creativity campaign ID.
     *
     * @param campaignID – the creativity campaign ID.
     */
    public void setCampaignID(String campaignID) {
        this.campaignID = campaignID;
    }

    /**
     * Get the creativity aspect ratio.
     *
     * @return the creativity aspect ratio.
     */
    public String getAspectRatio() {
        // Kept as text here, while PullToRefresh stores its aspect ratio as a double.
        return aspectRatio;
    }

    /**
     * Set the creativity aspect ratio.
     *
     * @param aspectRatio the creativity aspect ratio.
     */
    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /**
     * Get the creativity added date.
     *
     * @return the creativity added date.
     */
    public String getContentAddedDate() {
        return contentAddedDate;
    }

    /**
     * Set the creativity added date.
     *
     * @param contentAddedDate the creativity added date.
     */
    public void setContentAddedDate(String contentAddedDate) {
        this.contentAddedDate = contentAddedDate;

    }

    public String getCallToActionURL() {
        // Null when the creativity has no call-to-action link set.
        return callToActionURL;
    }

    public void setCallToActionURL(String callToActionURL) {
        // Stored without checks; an empty or malformed URL is kept as given.
        this.callToActionURL = callToActionURL;
    }


}
