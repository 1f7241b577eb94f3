/*
 * Builds one tab per game that has competitions, each holding a fragment created from the
 * "Calendar" section. Games are fetched once when the fragment first becomes visible. After that,
 * loadTabs runs the base tab setup that the empty override otherwise blocks. getFragments fills
 * titles in the same order as the fragments, so getTitle(position) lines up with each tab. Every
 * tab's arguments carry the game and a "results" flag that subclasses set through decorateBundle.
 */
package com.obrinex.ttsprts.app.view.fragment.standings.calendar;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obrinex.ttsprts.app.controller.game.TTSGameController;
import com.obrinex.ttsprts.app.model.TTSGameDTO;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTCTabModuleLayoutFragment;

import java.util.ArrayList;
import java.util.List;

public class GameCalendarTabsFragment extends TTCTabModuleLayoutFragment {

    private List<String> titles;
    private List<TTSGameDTO> games;

    @Override
    protected void onLoadView() {
        super.onLoadView();

        titles = new ArrayList<>();
        // Reset on each view load so the games are fetched again for a new view.
        games = null;
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public void visible() {
        super.visible();

        // Games are fetched once per view. An error leaves games null, so the next visible() tries
        // again.
        if (this.games != null) {
            return;
        }

        new TTSGameController(getContext()).allGamesSimple(null,null, new TTResultListener<List<TTSGameDTO>>() {
            @Override
            public void success(List<TTSGameDTO> ttsGameDTOS) {
                GameCalendarTabsFragment.this.games = ttsGameDTOS;
                loadTabs();
            }

            @Override
            public void error(TTError ttError) {
            }
        });
    }

    private void loadTabs() {

        super.setupTabsAndViewPager();

        // Assumes child 0 of tabsLayout is the strip of tab LinearLayouts and that child 1 of each
        // tab is its TextView.
        for (int i = 0; i < tabsLayout.getTabCount(); i++) {
            LinearLayout tabStrip = (LinearLayout)tabsLayout.getChildAt(0);
            LinearLayout tabView = (LinearLayout)tabStrip.getChildAt(i);
            TextView tabTextView = (TextView)tabView.getChildAt(1);
            tabTextView.setAllCaps(false);
        }

        // Runs visible() again now that the tabs exist; because games is set, this call stops
        // after the base visible().
        GameCalendarTabsFragment.this.visible();
    }

    // Tabs are set up in loadTabs() once the games have been loaded
    @Override
    protected void setupTabsAndViewPager() {
    }

    @Override
    protected List<TTGenericFragment> getFragments() {
        TTCSection section = TTCreatorManager.getInstance().getSection(getSectionName());

        List<TTGenericFragment> fragments = new ArrayList<>();

        // A missing section or an empty or failed games list yields no tabs.
        if(section == null || this.games == null || this.games.isEmpty()) {
            return fragments;
        }

        for (TTSGameDTO game : this.games) {
            // Games without competitions get neither a tab nor a title, which keeps titles and
            // fragments the same length.
            if(!game.isHasCompetitions()){
                continue;
            }
            titles.add( game.getName());
            Fragment fragment = TTCFragmentFactory.getInstance().create(section, getContext());
            Bundle bundle = fragment.getArguments();
            // Any arguments the factory already set are kept, and the game and results entries are
            // added to them.
            bundle = bundle == null ? new Bundle() : bundle;
            decorateBundle(bundle);
            // The "game" and "results" keys match the ones CalendarFragment reads in
            // loadArguments.
            bundle.putSerializable("game", game);
            fragment.setArguments(bundle);
            fragments.add((TTGenericFragment) fragment);
        }

        return fragments;
    }

    /**
     * Hook for the "results" flag: false here for fixtures, overridden in subclasses.
     */
    protected void decorateBundle(Bundle bundle) {
        bundle.putBoolean("results", false);
    }

    @Override
    protected String getTitle(int position) {
        if(titles != null && !titles.isEmpty()){
            return titles.get(position);
        } else {
            return null;
        }
    }

    protected String getSectionName(){
        return "Calendar";
    }
}
