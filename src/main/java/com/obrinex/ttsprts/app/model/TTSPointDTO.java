/*
 * Holds a points figure as two ints: the running total and the newly added points. Both default to
 * 0 and are not tied to each other, so setting newPoints does not change total.
 */
package com.obrinex.ttsprts.app.model;

import java.io.Serializable;

public class TTSPointDTO implements Serializable {

    private int total;
    private int newPoints;

    public int getNewPoints() {
        return newPoints;
    }

    public void setNewPoints(int newPoints) {
        this.newPoints = newPoints;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
