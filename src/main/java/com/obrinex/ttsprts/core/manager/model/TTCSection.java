/*
 * Serializable description of one section: title, class name, analytics tag and an optional view
 * style, with a combined class name and a field-by-field copy.
 */
package com.obrinex.ttsprts.core.manager.model;

import java.io.Serializable;

/* Each of the different sections of the application inherits from this class */
public class TTCSection implements Serializable {

    private String title;
    private String className;
    private String analyticsTag;
    private String viewStyle;

    public TTCSection() {
        super();
    }


    // Getters & Setters --------------------------------------------------------------------------

    public String getClassName() {
        return className;
    }
    public void setClassName(String className) {
        this.className = className;
    }

    public String getViewStyle() {
        return viewStyle;
    }
    public void setViewStyle(String viewStyle) {
        this.viewStyle = viewStyle;
    }

    /**
     * Appends viewStyle to className, so News and Grid give NewsGrid; with no viewStyle it returns
     * the class name alone, and with no className it returns null whatever viewStyle holds.
     */
    public String objectClassName() {
        if (getClassName() != null) {
            if (getViewStyle() != null) {
                return getClassName() + getViewStyle();
            } else {
                return getClassName();
            }
        }
        return null;
    }

    public String getTitle() {
        // Never returns null: a missing title reads as an empty string.
        return title == null ? "" : title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnalyticsTag() {
        return analyticsTag;
    }
    public void setAnalyticsTag(String analyticsTag) {
        this.analyticsTag = analyticsTag;
    }

    @Override
    public TTCSection clone() {
        // Copies the raw fields rather than the getters, so a null title stays null in the copy
        // instead of becoming an empty string.
        TTCSection newSection = new TTCSection();
        newSection.setTitle(this.title);
        newSection.setClassName(this.className);
        newSection.setAnalyticsTag(this.analyticsTag);
        newSection.setViewStyle(this.viewStyle);
        return newSection;
    }
}
