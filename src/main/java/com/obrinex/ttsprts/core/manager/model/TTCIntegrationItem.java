/*
 * Serializable pair of a name and a list of TTCCredential entries, used as one element of an
 * integration's beacon list.
 */
package com.obrinex.ttsprts.core.manager.model;

import java.io.Serializable;
import java.util.List;

public class TTCIntegrationItem implements Serializable {

    private String name;
    /**
     * There is no default list, so getCredentials returns null until set.
     */
    private List<TTCCredential> credentials;


     // Getters & Setters -------------------------------------------------------------------------

    public void setName(String name) {
        this.name = name;
    }
    public void setCredentials(List<TTCCredential> credentials) {
        this.credentials = credentials;
    }

    public String getName() {
        return name;
    }
    public List<TTCCredential> getCredentials() {
        return credentials;
    }
}
