/*
 * Abstract base for match statistics screens: every constructor inflates the layout named by
 * getLayout into this frame and binds annotated fields with Butter Knife, after which setup
 * receives the match data.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchInformationDTO;

public abstract class MatchStatisticsView extends FrameLayout {

    public MatchStatisticsView(@NonNull Context context) {
        super(context);
        init();
    }

    public MatchStatisticsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MatchStatisticsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MatchStatisticsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Runs inside the base constructor, before subclass field initializers, so getLayout overrides
     * must return a constant and not read subclass state.
     */
    private void init() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(getLayout(), this));
    }

    /**
     * Default layout; subclasses override it, and binding throws if the chosen layout lacks any of
     * their required ids.
     */
    protected int getLayout(){
        return R.layout.match_statistics_view;
    }

    /**
     * Does nothing by default, so a subclass that does not override it leaves the inflated layout
     * unfilled.
     */
    public void setup(TTSMatchInformationDTO matchInformation) {

    }
}
