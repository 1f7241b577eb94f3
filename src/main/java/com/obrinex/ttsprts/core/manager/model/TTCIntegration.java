/*
 * Serializable holder for integration settings: a login string and a list of TTCIntegrationItem
 * entries kept as beacons, each with its own name and credentials.
 */
package com.obrinex.ttsprts.core.manager.model;

import java.io.Serializable;
import java.util.List;

public class TTCIntegration implements Serializable {

    private String login;
    /**
     * There is no default list, so getBeacons returns null until setBeacons is called.
     */
    private List<TTCIntegrationItem> beacons;


    // Getters & Setters --------------------------------------------------------------------------

    public void setBeacons(List<TTCIntegrationItem> beacons) {
        this.beacons = beacons;
    }
    public void setLogin(String login) {
        this.login = login;
    }

    public List<TTCIntegrationItem> getBeacons() {
        return beacons;
    }
    public String getLogin() {
        return login;
    }
}
