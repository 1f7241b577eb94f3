/*
 * Plain serializable holder for one application's configuration: identity, title, type, client
 * key, style name, a credential list, its TTCVersion and its TTCIntegration. It has no logic, and
 * every getter returns the stored reference, so callers share and can change the same lists and
 * objects. Serializing it writes the whole graph, so every nested model class must also be
 * Serializable.
 */
package com.obrinex.ttsprts.core.manager.model;

import java.io.Serializable;
import java.util.List;

/* The TTCApplication contains all data related to the application creation */
public class TTCApplication implements Serializable {

    private String applicationID;
    private String title;
    /**
     * Carries the version content: menu, splash, startup and general sections, and settings.
     */
    private TTCVersion version;
    private String applicationType;
    private String applicationKey;      // Client key
    private String style;               // Style of the application
    private List<TTCCredential> credentials;
    /**
     * A single TTCIntegration holding the login value and the beacon list; null until
     * setIntegrations is called.
     */
    private TTCIntegration integrations;


    // Getters & Setters --------------------------------------------------------------------------

    public String getApplicationID() {
        return applicationID;
    }
    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public void setIntegrations(TTCIntegration integrations) {
        this.integrations = integrations;
    }

    public TTCVersion getVersion() {
        return version;
    }
    public void setVersion(TTCVersion version) {
        this.version = version;
    }

    public List<TTCCredential> getCredentials() {
        return credentials;
    }
    public void setCredentials(List<TTCCredential> credentials) {
        this.credentials = credentials;
    }

    public String getApplicationType() {
        return applicationType;
    }

    public TTCIntegration getIntegrations() {
        return integrations;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public String getApplicationKey() {
        return applicationKey;
    }
    public void setApplicationKey(String applicationKey) {
        this.applicationKey = applicationKey;
    }

    public String getStyle() {
        return style;
    }
    public void setStyle(String style) {
        this.style = style;
    }
}
