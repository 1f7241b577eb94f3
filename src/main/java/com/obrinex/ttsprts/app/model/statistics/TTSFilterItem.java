package com.obrinex.ttsprts.app.model.statistics;

import java.io.Serializable;

/**
 * An entry of a filter list (a team). An item with an empty itemID stands for "all".
 */
public class TTSFilterItem implements Serializable {

    private String itemID;
    private String title;
    private String imageURL;
    private boolean selected;

    public TTSFilterItem(String itemID, String title, String imageURL) {
        this.itemID = itemID;
        this.title = title;
        this.imageURL = imageURL;
    }

    public String getItemID() {
        return itemID;
    }

    public String getTitle() {
        return title;
    }

    public String getImageURL() {
        return imageURL;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
