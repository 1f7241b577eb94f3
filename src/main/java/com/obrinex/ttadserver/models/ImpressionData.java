package com.obrinex.ttadserver.models;

/**
 * This class contains all the impression data.
 */
public class ImpressionData {
    /**
     * Creative ID.
     */
    private String creativeID;
    /**
     * Date creation.
     */
    private String date;
    /**
     * Value to determine the type of internet that connectivity had.
     */
    private int internetType;
    /**
     * Operative system of device (Android).
     */
    private String SO;
    /**
     * SDK version.
     */
    private String version;
    /**
     * Campaign ID of the ads.
     */
    private String campaignID;
    /**
     * Android library version.
     */
    private String libraryVersion;
    /**
     * Device resolution.
     */
    private String resolution;

    /**
     * The OS name is fixed to "Android" at construction, and setSO can still replace it
     * afterwards.
     */
    public ImpressionData(){
        SO = "Android";
    }

    /**
     * Get the creative ID.
     *
     * @return the creative ID.
     */
    public String getCreativeID() {
        return creativeID;
    }

    /**
     * Set the creative ID.
     *
     * @param creativeID the creative ID.
     */
    public void setCreativeID(String creativeID) {
        this.creativeID = creativeID;
    }

    /**
     * Get the record creation date.
     *
     * @return the record creation date.
     */
    public String getDate() {
        // A plain string; no date format is enforced here.
        return date;
    }

    /**
     * Set the record creation date.
     *
     * @param date the record creation date.
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Get the value related to the type of internet.
     *
     * @return value related to the type of internet.
     */
    public int getInternetType() {
        // Defaults to 0 until set; this class gives no meaning to particular values.
        return internetType;
    }

    /**
     * Set the value related to the type of internet.
     *
     * @param internetType the value related to the type of internet.
     */
    public void setInternetType(int internetType) {
        this.internetType = internetType;
    }

    /**
     * Get the operative system.
     *
     * @return the operative system.
     */
    public String getSO() {
        return SO;
    }

    /**
     * Set  the operative system.
     *
     * @param SO the operative system.
     */
    public void setSO(String SO) {
        this.SO = SO;
    }

    /**
     * Get the SDK version.
     *
     * @return the SDK version.
     */
    public String getVersion() {
        // version and libraryVersion are separate fields; both stay null unless set.
        return version;
    }

    /**
     * Set the SDK version.
     *
     * @param version the SDK version.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Get the campaign ID.
     *
     * @return the campaign ID.
     */
    public String getCampaignID() {
        return campaignID;
    }

    /**
     * Set the campaign ID.
     *
     * @param campaignID the campaign ID.
     */
    public void setCampaignID(String campaignID) {
        this.campaignID = campaignID;
    }

    /**
     * Get the Android library version.
     *
     * @return the Android library version.
     */
    public String getLibraryVersion() {
        return libraryVersion;
    }

    /**
     * Set the Android library version.
     *
     * @param libraryVersion the Android library version.
     */
    public void setLibraryVersion(String libraryVersion) {
        this.libraryVersion = libraryVersion;
    }

    /**
     * Get the device resolution.
     *
     * @return the device resolution.
     */
    public String getResolution() {
        // A plain string with no enforced format, such as width and height order.
        return resolution;
    }

    /**
     * Set the device resolution.
     *
     * @param resolution the device resolution.
     */
    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
