/*
 * Plain data holder that Gson fills from a ticket-variant JSON object. Each field is bound to its
 * snake_case key through @SerializedName and has a getter and setter, with no logic or validation
 * of its own.
 */
package com.obrinex.creator_integrations_ticketplus.model.events.Tickets;

import com.google.gson.annotations.SerializedName;

public class ListsTicketsVariants {

    /**
     * Start and end times are kept as the raw JSON strings. Nothing here parses or compares them,
     * so any format checking falls to callers.
     */
    @SerializedName("starts_at")
    private String startsAt;

    /**
     * When the key is absent from the JSON, the primitive int keeps its default of 0, which cannot
     * be told apart from a real zero.
     */
    @SerializedName("company_id")
    private int companyId;

    @SerializedName("thumb_image")
    private String thumbImage;

    @SerializedName("has_sessions")
    private boolean hasSessions;

    @SerializedName("has_map")
    private boolean hasMap;

    @SerializedName("share_image")
    private String shareImage;

    /**
     * Typed as Object so Gson accepts whatever shape the key holds: JSON null stays null, a number
     * arrives as a Double, a string as a String and an object as a map. Callers must check the
     * runtime type before using it.
     */
    @SerializedName("parent_event_id")
    private Object parentEventId;

    @SerializedName("id")
    private int id;

    @SerializedName("ends_at")
    private String endsAt;

    @SerializedName("title")
    private String title;

    public void setStartsAt(String startsAt){
        this.startsAt = startsAt;
    }

    public String getStartsAt(){
        return startsAt;
    }

    public void setCompanyId(int companyId){
        this.companyId = companyId;
    }

    public int getCompanyId(){
        return companyId;
    }

    public void setThumbImage(String thumbImage){
        this.thumbImage = thumbImage;
    }

    public String getThumbImage(){
        return thumbImage;
    }

    public void setHasSessions(boolean hasSessions){
        this.hasSessions = hasSessions;
    }

    public boolean isHasSessions(){
        return hasSessions;
    }

    public void setHasMap(boolean hasMap){
        this.hasMap = hasMap;
    }

    public boolean isHasMap(){
        return hasMap;
    }

    public void setShareImage(String shareImage){
        this.shareImage = shareImage;
    }

    public String getShareImage(){
        return shareImage;
    }

    public void setParentEventId(Object parentEventId){
        this.parentEventId = parentEventId;
    }

    public Object getParentEventId(){
        return parentEventId;
    }

    public void setId(int id){
        this.id = id;
    }

    public int getId(){
        return id;
    }

    public void setEndsAt(String endsAt){
        this.endsAt = endsAt;
    }

    public String getEndsAt(){
        return endsAt;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public String getTitle(){
        return title;
    }
}
