package com.obrinex.ttsprts.core.manager.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/* A page of the menu: a layout (string resource naming a TTCLayout) hosting its sections */
public class TTCModule implements Serializable {

    private String title;
    /**
     * Names a string resource whose value is the TTCLayout class, e.g. "SingleLayout".
     */
    private String layout;
    /**
     * Starts empty, so createIntentTab can add to a new module.
     */
    private List<TTCSection> sections = new ArrayList<>();
    /**
     * Tab bar icon as Base64 image data.
     */
    private String icon;
    /**
     * Name of a drawable shown in the toolbar instead of the title.
     */
    private String image;
    /**
     * Module options, e.g. "hideNavigationBar".
     */
    private List<TTCCredential> values;


    // Getters & Setters --------------------------------------------------------------------------

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getLayout() {
        return layout;
    }
    public void setLayout(String layout) {
        this.layout = layout;
    }

    public List<TTCSection> getSections() {
        return sections;
    }
    public void setSections(List<TTCSection> sections) {
        this.sections = sections;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    /**
     * The value of the option with this key read as a boolean ("true" in any case), or
     * defaultValue when the module has no such option.
     */
    public boolean getBoolValue(String key, boolean defaultValue) {
        if (values != null) {
            for (TTCCredential value : values) {
                if (key.equals(value.getKey()) && value.getValue() != null) {
                    return Boolean.parseBoolean(value.getValue());
                }
            }
        }
        return defaultValue;
    }
}
