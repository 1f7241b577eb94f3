package com.obrinex.creator_integrations_superboletos.model.dto;

import java.util.List;

/**
 * Envelope of every ticketing API response: a status code ("200" when the request succeeded), a
 * message and the list of result items.
 */
public class GenericDTO<T> {

    private String code;

    private String message;

    private List<T> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
