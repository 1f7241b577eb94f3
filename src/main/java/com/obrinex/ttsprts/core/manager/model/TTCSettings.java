/*
 * Serializable platform settings: a font name and a color list kept as TTCCredential entries.
 */
package com.obrinex.ttsprts.core.manager.model;

import java.io.Serializable;
import java.util.List;

/* Different system/plataform related settings */
public class TTCSettings implements Serializable {

    /**
     * Defaults to Helvetica; setFont can replace it, including with null.
     */
    private String font = "Helvetica";
    /**
     * Null until setColors is called.
     */
    private List<TTCCredential> colors;


    // Getters & Setters --------------------------------------------------------------------------

    public String getFont() {
        return font;
    }
    public void setFont(String font) {
        this.font = font;
    }

    public List<TTCCredential> getColors() {
        return colors;
    }
    public void setColors(List<TTCCredential> colors) {
        this.colors = colors;
    }
}
