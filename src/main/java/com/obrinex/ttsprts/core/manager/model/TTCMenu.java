/*
 * Serializable menu description: a style name that TTCMenuStyle.create resolves to a menu style
 * class, the list of TTCModule entries, and extra values kept as TTCCredential entries.
 */
package com.obrinex.ttsprts.core.manager.model;

import java.io.Serializable;
import java.util.List;

/* The TTCMenu is contains all data related to the menu of the application */
public class TTCMenu implements Serializable {

    /**
     * Must name a string resource whose value is a TTCMenuStyle class name, or create returns
     * null.
     */
    private String style;
    private List<TTCModule> modules;
    private List<TTCCredential> values;


    // Getters & Setters --------------------------------------------------------------------------

    public String getStyle() {
        return style;
    }
    public void setStyle(String style) {
        this.style = style;
    }

    public List<TTCModule> getModules() {
        return modules;
    }
    public void setModules(List<TTCModule> modules) {
        this.modules = modules;
    }

    public List<TTCCredential> getValues() {
        return values;
    }
    public void setValues(List<TTCCredential> values) {
        this.values = values;
    }
}
