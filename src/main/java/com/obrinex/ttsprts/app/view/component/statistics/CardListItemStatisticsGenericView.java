/*
 * A tappable FrameLayout that inflates an item layout into itself and reports taps with its group
 * and statistics. Subclasses can change the layout through getItemLayout, prepare bound views in
 * load and supply the tap's group through getGroup. Each constructor runs init, which inflates,
 * binds, calls load and attaches the click handler. setup stores the statistics that the handler
 * later passes on.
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
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsGroupDTO;

public class CardListItemStatisticsGenericView extends FrameLayout {

    private TTSStatisticsDTO statistics;

    private StatisticsGroupView.OnTapListener listener;

    public StatisticsGroupView.OnTapListener getListener() {
        return listener;
    }

    public void setListener(StatisticsGroupView.OnTapListener listener) {
        this.listener = listener;
    }


    public CardListItemStatisticsGenericView(@NonNull Context context) {
        super(context);
        this.init();
    }

    public CardListItemStatisticsGenericView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public CardListItemStatisticsGenericView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CardListItemStatisticsGenericView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init();
    }


    /**
     * Passing this as the inflate root attaches the layout as a child of this view, and the
     * returned view is this same container. ButterKnife binds against it.
     */
    private void init() {
        View itemView = LayoutInflater.from(getContext()).inflate(this.getItemLayout(), this);

        ButterKnife.bind(this, itemView);
        // load runs after binding, so overrides can use the bound views. It still runs during
        // construction, before subclass field initializers.
        this.load();

        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap is ignored until both a listener and statistics are present.
                if(listener == null || statistics == null) {
                    return;
                }

                // getGroup is read at tap time, so an override that returns a group set later is
                // still reported.
                listener.onTap(getGroup(), statistics);

            }
        });
    }

    /**
     * Hook for subclasses that does nothing by default.
     */
    protected void load() {}

    public void setup(TTSStatisticsDTO statistics) {
        this.statistics = statistics;

    }

    /**
     * Returns null by default, so taps report no group unless a subclass overrides this.
     */
    @Nullable
    protected TTSStatisticsGroupDTO getGroup() {
        return null;
    }

    /**
     * Subclasses override this to inflate a different layout. The choice is read once, in init.
     */
    protected int getItemLayout() {
        return R.layout.list_item_statistics_view;
    }
}
