/*
 * A base FrameLayout for match statistics cards. Every constructor calls init right after the
 * FrameLayout constructor, and set receives match data. Both are empty hooks for subclasses to
 * fill.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.obrinex.ttsprts.app.model.TTSMatchInformationDTO;

public class StatisticsView extends FrameLayout {
    public StatisticsView(Context context) {
        super(context);
        init();
    }

    public StatisticsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public StatisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Does nothing here, so a subclass that does not override it ignores match data.
     */
    public void set(TTSMatchInformationDTO dto) {

    }

    /**
     * Runs inside the constructor, before any subclass field initialisers, so overrides must not
     * rely on fields given values where they are declared.
     */
    protected void init() {

    }
}
