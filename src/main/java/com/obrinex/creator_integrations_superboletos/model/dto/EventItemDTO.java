/*
 * Gson fills one entry of the event list from the event_id and event_name keys, and either field
 * stays null when its key is absent.
 */
package com.obrinex.creator_integrations_superboletos.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One event of the event list.
 */
public class EventItemDTO {

    @SerializedName("event_id")
    private String id;

    @SerializedName("event_name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
