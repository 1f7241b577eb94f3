/*
 * Changes two steps of the group fragment: the background becomes a plain fill in the primary
 * color instead of a loaded image, and group views come from the corbat package.
 */
package com.obrinex.ttsprts.app.view.fragment.statistics.corbat;

import android.content.Context;

import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsGroupDTO;
import com.obrinex.ttsprts.app.view.component.statistics.StatisticsGroupView;
import com.obrinex.ttsprts.app.view.fragment.statistics.StatisticsGroupFragment;
import com.obrinex.ttsprts.core.util.TTColor;

public class StatisticsGroupCorbatFragment extends StatisticsGroupFragment {

    @Override
    protected void loadBackground() {
        // The page's background URL is ignored here.
        backgroundImageView.setBackgroundColor(TTColor.primary());
    }

    @Override
    protected StatisticsGroupView createView(TTSStatisticsGroupDTO group) {
        try {
            // Style "Bar" resolves to ...statistics.corbat.BarCorbatStatisticsGroupView. An
            // unknown style yields null, and load skips that group.
            Class<?> c = Class.forName("com.obrinex.ttsprts.app.view.component.statistics.corbat." + group.getStyle() + "CorbatStatisticsGroupView");
            return (StatisticsGroupView) c.getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            return null;
        }
    }
}
