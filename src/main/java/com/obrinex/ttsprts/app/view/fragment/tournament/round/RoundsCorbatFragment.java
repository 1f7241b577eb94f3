/*
 * Shows a competition's rounds as swipeable pages under a tab strip. onLoadView reads the
 * competition from the arguments, hides the tabs and calls call(), which fetches the rounds
 * through TTSCompetitionController. On a non-empty result, load() builds one detail fragment per
 * round, wires the pager and tabs, and later jumps to the round flagged current. The fragments and
 * adapter stay null until that happens, so autoRefresh and visible check the adapter first. Each
 * page change tells the old page it is hidden and marks the new page and its neighbours visible.
 */
package com.obrinex.ttsprts.app.view.fragment.tournament.round;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.competition.TTSCompetitionController;
import com.obrinex.ttsprts.app.model.TTSCompetitionDTO;
import com.obrinex.ttsprts.app.model.TTSRoundDTO;
import com.obrinex.ttsprts.core.component.CustomTabLayout;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.TTCMenuFragmentAdapter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class RoundsCorbatFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.viewPager)
    protected ViewPager viewPager;
    @BindView(R.id.tabsLayout)
    protected CustomTabLayout tabsLayout;

    private List<TTSRoundDTO> rounds;
    private List<TTGenericFragment> fragments;
    private TTCMenuFragmentAdapter adapterViewPager;

    /**
     * Stays null when the fragment has no arguments; load() then passes only the round to each
     * page.
     */
    private TTSCompetitionDTO competition;

    @Override
    protected int getMainLayout(){
        return R.layout.fragment_full_tournament_corbat;
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();

        if (getArguments() != null) {
            competition = (TTSCompetitionDTO) getArguments().getSerializable("competition");
        }

        // Kept hidden until load() shows it, so a failed or empty fetch never shows an empty tab
        // strip.
        tabsLayout.setVisibility(View.INVISIBLE);

        call();

    }

    @Override
    public void autoRefresh() {
        if (adapterViewPager != null && adapterViewPager.getFragments() != null) {
            // Only the page on screen is refreshed, not its offscreen neighbours.
            adapterViewPager.getFragments().get(viewPager.getCurrentItem()).autoRefresh();
        }
    }

    private void call(){
        TTSCompetitionController competitionController = new TTSCompetitionController(getContext());
        competitionController.rounds(competition, new TTResultListener<List<TTSRoundDTO>>() {
            @Override
            public void success(List<TTSRoundDTO> items) {
                rounds = items;

                // A competition without rounds keeps the tabs hidden and the pager empty.
                if (!rounds.isEmpty()) {
                    load();
                }
            }

            @Override
            public void error(TTError error) {
                showError(error);
            }

        });
    }

    private void load(){
        fragments = new ArrayList<>();

        for (TTSRoundDTO round : rounds) {
            // The page class is chosen from the round's view type, falling back to the base class.
            RoundDetailCorbatFragment fragment = createFragment(round);
            Bundle b = new Bundle();
            b.putSerializable("round", round);
            if (competition != null) {
                b.putSerializable("competition", competition);
            }
            fragment.setArguments(b);
            fragments.add(fragment);
        }

        // Titles are read from the same rounds list the fragments were built from, so position i
        // names fragment i.
        adapterViewPager =  new TTCMenuFragmentAdapter(getChildFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return rounds.get(position).getTitle();
            }
        };

        viewPager.setAdapter(adapterViewPager);
        // A limit equal to the page count keeps every round page alive; with 5 rounds no page is
        // destroyed while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());

        viewPager.setPageMargin(TTDimensionsUtil.dpToPx(16));

        // The 24dp side padding with clipping off lets the neighbouring pages peek in at the
        // edges, 16dp apart.
        viewPager.setClipChildren(false);
        viewPager.setClipToPadding(false);

        viewPager.setPadding(TTDimensionsUtil.dpToPx(24), 0, TTDimensionsUtil.dpToPx(24), 0);

        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                // Worked values: the centred page (position 0) gets 1 + 0.16 = 1.16, a page one
                // step away gets 0 + 0.16 = 0.16, and halfway (0.5) gets 0.66.
                view.setAlpha(Math.abs(Math.abs(position)-1) + 0.16f);
            }
        });

        // One-element array so the anonymous listener can update the last selected index; it
        // starts at 0 because the pager starts on the first page.
        final int[] pageSelected = {0};
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Selecting the page already recorded does nothing, so a page is not hidden and
                // shown again.
                if (pageSelected[0] != i) {
                    adapterViewPager.getFragments().get(pageSelected[0]).unvisible();
                    adapterViewPager.getFragments().get(i).visible();

                    loadOffset();

                    pageSelected[0] = i;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Marks the first shown page visible without waiting for a selection event.
        adapterViewPager.getFragments().get(viewPager.getCurrentItem()).visible();

        tabsLayout.setupWithViewPager(viewPager);
        tabsLayout.setVisibility(View.VISIBLE);
        tabsLayout.setTabTextColors(TTColor.textLight(0.3), TTColor.textLight());

        // A zero indicator height hides the underline; the background is tinted by multiplying
        // with the secondary colour.
        tabsLayout.setSelectedTabIndicatorHeight(0);
        tabsLayout.getBackground().setColorFilter(new PorterDuffColorFilter(TTColor.secondary(), PorterDuff.Mode.MULTIPLY));

        tabsLayout.setupFont(TTFont.getInstance().pathForVariable(TTFontVariable.bold));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tabsLayout.setElevation(16);
        }

        // After 500 ms the pager moves to each round flagged current, so if rounds 1 and 3 are
        // both current it ends on 3; with none it stays on 0. Each move goes through
        // onPageSelected, which updates visibility and neighbours.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int position = 0;
                for (TTSRoundDTO round : rounds) {
                    if (round.isCurrent()){
                        viewPager.setCurrentItem(position);
                        adapterViewPager.getFragments().get(viewPager.getCurrentItem()).visible();
                    }
                    position++;
                }
            }
        }, 500);
    }

    /**
     * Builds the class name by putting the round's view type in front of RoundDetailCorbatFragment
     * in this package. The class needs a public no-argument constructor. A missing class, a
     * missing constructor or a failed cast all end in the plain RoundDetailCorbatFragment.
     */
    private RoundDetailCorbatFragment createFragment(TTSRoundDTO round){
        try {
            Class<?> c = Class.forName("com.obrinex.ttsprts.app.view.fragment.tournament.round."+round.getViewType()+"RoundDetailCorbatFragment");
            Constructor<?> cons = c.getConstructor();
            return (RoundDetailCorbatFragment) cons.newInstance();
        }
        catch (Exception e){}

        return new RoundDetailCorbatFragment();
    }

    @Override
    public void visible() {
        super.visible();
        if (adapterViewPager != null && adapterViewPager.getFragments() != null) {
            adapterViewPager.getFragments().get(viewPager.getCurrentItem()).visible();
            loadOffset();
        }
    }

    /**
     * Marks only the pages beside the current one visible, not the current page itself. With 3
     * rounds, index 0 marks only 1, and index 2 marks only 1.
     */
    public void loadOffset(){
        int index = viewPager.getCurrentItem();

        if (index+1 < rounds.size()) {
            adapterViewPager.getFragments().get(index+1).visible();
        }

        if (index-1 >= 0) {
            adapterViewPager.getFragments().get(index-1).visible();
        }
    }
}
