package com.obrinex.ttadserver.models;

/**
 * The publisher's limits of simultaneous creativity downloads for each connection type.
 */
public class PublisherInfo extends Response {

    private int wifi;
    private int lte;
    private int _3g;
    private int others;

    public int getWifi() {
        return wifi;
    }

    public int getLte() {
        return lte;
    }

    public int get_3g() {
        return _3g;
    }

    public int getOthers() {
        return others;
    }
}
