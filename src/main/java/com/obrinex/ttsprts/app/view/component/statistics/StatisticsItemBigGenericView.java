/*
 * A base FrameLayout for large statistics item views. init inflates getLayout into itself, binds
 * views and then calls the addStyle hook. Both setup overloads do nothing here, so subclasses
 * supply the layout, the styling and the filling of data.
 */
package com.obrinex.ttsprts.app.view.component.statistics;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StyleRes;

import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsItemDTO;

public class StatisticsItemBigGenericView extends FrameLayout {

    public StatisticsItemBigGenericView(@NonNull Context context) {
        super(context);
        init();
    }

    public StatisticsItemBigGenericView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatisticsItemBigGenericView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public StatisticsItemBigGenericView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The order matters: inflate, then bind, then style, so addStyle overrides can use bound
     * views.
     */
    protected void init() {

        View view = LayoutInflater.from(getContext()).inflate(getLayout(), this);

        ButterKnife.bind(this, view);

        this.addStyle();
    }

    /**
     * Hook for subclasses that does nothing by default. It runs during construction.
     */
    protected void addStyle() { }

    protected int getLayout() {
        return R.layout.statistics_item_big_view;
    }

    /**
     * Does nothing here. Subclasses override it to fill their views.
     */
    public void setup(TTSStatisticsItemDTO statistics) { }

    /**
     * Does nothing here. borderWidth is passed on by callers for subclasses that draw a border.
     */
    public void setup(TTSStatisticsItemDTO statistics, int borderWidth) { }
}
