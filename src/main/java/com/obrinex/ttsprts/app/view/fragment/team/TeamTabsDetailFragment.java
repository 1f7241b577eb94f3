/*
 * Builds one tab per section named in the team's comma-separated tabs string, or the single
 * "TeamDetail" section when that string is null. Each created fragment gets the same team as its
 * "team" argument. Tabs are set up only when a "team" argument exists, and titles are filled
 * alongside the fragments so getTitle(position) follows tab order.
 */
package com.obrinex.ttsprts.app.view.fragment.team;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTCTabModuleLayoutFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Este fragment muestra las pestañas definidas para un equipo.
 */
public class TeamTabsDetailFragment extends TTCTabModuleLayoutFragment {

    private TTSTeamDTO team;
    private List<String> titles;

    @Override
    protected void onLoadView() {
        super.onLoadView();
        titles = new ArrayList<>();

        toolbar.setVisibility(View.GONE);
    }

    @Override
    protected void setupTabsAndViewPager() {
        // Without arguments, team stays null and no tabs are set up.
        if (getArguments() != null) {
            team = (TTSTeamDTO) getArguments().getSerializable("team");
            loadTabs();
        }
    }

    private void loadTabs() {
        super.setupTabsAndViewPager();
        // Reaches into TabLayout's view tree: child 0 is taken as the tab strip and each tab's
        // child 1 as its label, which is switched out of all-caps.
        for (int i = 0; i < tabsLayout.getTabCount(); i++) {
            LinearLayout vg = (LinearLayout) tabsLayout.getChildAt(0);
            LinearLayout tab = (LinearLayout) vg.getChildAt(i);
            TextView text = (TextView) tab.getChildAt(1);
            text.setAllCaps(false);
        }
        visible();
    }

    @Override
    protected List<TTGenericFragment> getFragments() {
        // Example: "TeamDetail,Calendar" gives at most two tabs. A name with no registered section
        // is skipped along with its title, so fragments and titles stay aligned. Names are not
        // trimmed, so "A, B" looks up " B".
        String strTabs = team.getTabs();
        if (strTabs == null) {
            strTabs = "TeamDetail";
        }
        List<TTGenericFragment> fragmentList = new ArrayList<>();
        titles = new ArrayList<>();
        for (String section : strTabs.split(",")) {
            TTCSection ttcSection = TTCreatorManager.getInstance().getSection(section);
            if (ttcSection != null) {
                TTGenericFragment fragment = (TTGenericFragment) TTCFragmentFactory.getInstance().create(ttcSection, getContext());
                Bundle arguments = new Bundle();
                arguments.putSerializable("team", team);
                fragment.setArguments(arguments);
                fragmentList.add(fragment);
                titles.add(ttcSection.getTitle());
            }
        }

        return fragmentList;
    }

    @Override
    protected String getTitle(int position) {
        // Returns null until getFragments has added at least one title.
        if (titles == null || titles.isEmpty()) {
            return null;
        }

        return titles.get(position);
    }

    protected void decorateBundle(Bundle bundle) {
        bundle.putBoolean("results", false);
    }

}
