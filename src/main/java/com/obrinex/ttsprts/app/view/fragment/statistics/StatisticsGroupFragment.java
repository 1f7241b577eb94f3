/*
 * Shows one statistics page as a vertical stack of group views over a background image. The page
 * comes from the fragment's "statisticsView" argument. onLoadView reads it and calls load, which
 * sets the background and then adds one view per group. Each view's class is picked by reflection
 * from the group's style. Tapping a statistic opens StatisticsDetailActivity. visible reads the
 * page again if it is still missing and reports a screen view named after its title.
 */
package com.obrinex.ttsprts.app.view.fragment.statistics;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSCompetitionDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsGroupDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsViewDTO;
import com.obrinex.ttsprts.app.view.activity.statistics.StatisticsDetailActivity;
import com.obrinex.ttsprts.app.view.component.statistics.StatisticsGroupView;
import com.obrinex.ttsprts.core.util.TTCAnalytics;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class StatisticsGroupFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.containerView)
    protected LinearLayout containerView;
    @BindView(R.id.backgroundImageView)
    protected ImageView backgroundImageView;

    private TTSCompetitionDTO competition;
    private TTSStatisticsViewDTO statisticsViewDTO;

    @Override
    protected void onLoadView() {
        super.onLoadView();
        // With no arguments the fragment stays empty, and visible skips the analytics call.
        if (getArguments() != null) {
            // A failed cast or any error thrown while building the views is only printed, so the
            // page may end up partly built.
            try {
                statisticsViewDTO = (TTSStatisticsViewDTO) getArguments().getSerializable("statisticsView");
                load();
            } catch (Exception e) {
                e.printStackTrace();
            }
            competition = (TTSCompetitionDTO) getArguments().getSerializable("competition");
        }
    }

    private void load() {
        // Guards the case where the "statisticsView" argument was absent, which leaves the
        // container empty.
        if (statisticsViewDTO == null) {
            return;
        }
        loadBackground();
        for (final TTSStatisticsGroupDTO group : statisticsViewDTO.getGroups()) {
            // A null view means no class exists for this group's style, or it could not be built.
            // That group is skipped without any message.
            StatisticsGroupView groupView = createView(group);
            if (groupView != null) {
                groupView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                groupView.setGroup(group);
                groupView.setListener(new StatisticsGroupView.OnTapListener() {
                    @Override
                    public void onTap(TTSStatisticsGroupDTO group, TTSStatisticsDTO statistic) {
                        Intent intent = new Intent(getActivity(), StatisticsDetailActivity.class);
                        intent.putExtra("group", group);
                        // Passes the statistic's position within its group's list. indexOf gives
                        // -1 if the statistic is not in that list.
                        intent.putExtra("index", group.getStatistics().indexOf(statistic));
                        startActivity(intent);
                    }
                });
                containerView.addView(groupView);
            }
        }
    }

    /**
     * Only called from load after the null check, so statisticsViewDTO is set here. Subclasses
     * override it to draw a different background.
     */
    protected void loadBackground() {
        // With no URL the image view keeps whatever the layout gives it.
        if (statisticsViewDTO.getBackgroundURL() != null) {
            Glide.with(getContext())
                    .load(statisticsViewDTO.getBackgroundURL())
                    .into(backgroundImageView);
        }
    }

    /**
     * Builds the class name from the style. For example, style "Bar" gives
     * ...statistics.buptula.BarStatisticsGroupView, which must have a constructor taking a
     * Context. Any failure, such as a missing class, constructor or cast, returns null.
     */
    protected StatisticsGroupView createView(TTSStatisticsGroupDTO group) {
        try {
            Class<?> c = Class.forName("com.obrinex.ttsprts.app.view.component.statistics.buptula." + group.getStyle() + "StatisticsGroupView");
            return (StatisticsGroupView) c.getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void visible() {
        super.visible();
        // Covers visible being called when onLoadView did not set the page, for example after its
        // cast failed.
        if (getArguments() != null && statisticsViewDTO == null) {
            try {
                statisticsViewDTO = (TTSStatisticsViewDTO) getArguments().getSerializable("statisticsView");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (statisticsViewDTO != null) {
            if (statisticsViewDTO.getTitle() != null) {
                TTCAnalytics.sendScreenView("statisticsGroup:" + statisticsViewDTO.getTitle(), getContext());
            }
        }
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_statistics_group;
    }
}
