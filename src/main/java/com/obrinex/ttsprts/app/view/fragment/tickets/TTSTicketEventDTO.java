/*
 * A mutable holder for one ticket entry: id, name, date, price text, image URL and action. Each
 * field stays null until its setter runs, and each setter stores the value as given.
 */
package com.obrinex.ttsprts.app.view.fragment.tickets;

import java.util.Date;

/**
 * An event or cart item of the ticketing service as the presentation list shows it.
 */
public class TTSTicketEventDTO {

    private String eventID;
    private String name;
    private Date date;
    /**
     * Kept as text, so it is shown as received and no arithmetic is done on it here.
     */
    private String price;
    private String imageURL;
    private String action;

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
