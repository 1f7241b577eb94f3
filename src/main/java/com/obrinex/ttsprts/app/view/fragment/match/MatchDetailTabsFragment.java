/*
 * Shows a match as swipeable tabs whose pages are chosen per competition. onLoadView reads the
 * "match" argument, styles the tab strip and calls load. load asks getTabs for the pages and wires
 * them into a pager and its tab strip. Each tab name is resolved first against the configured
 * sections and then against the subclass's create methods, so subclasses decide which page each
 * built-in name gets. Pages learn they are shown through visible(), which is called on each page
 * selection and again on resume.
 */
package com.obrinex.ttsprts.app.view.fragment.match;

import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchStatDTO;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.TTCMenuFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MatchDetailTabsFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.superContainerView)
    protected RelativeLayout superContainerView;
    @BindView(R.id.tabsLayout)
    protected TabLayout tabsLayout;
    @BindView(R.id.viewPager)
    protected ViewPager viewPager;

    /**
     * Created in load; while it is null, onResume skips the visibility call.
     */
    private TTCMenuFragmentAdapter adapterViewPager;
    private TTSMatchStatDTO match;
    private List<TTGenericFragment> fragments;

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_match_detail_tabs;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Pages are told they are visible only here and in onPageSelected. On return, no page
        // change fires, so the current page is notified here. It is told in a post, which runs
        // after the pager's next layout: on the first resume the pager makes its pages only there.
        if (adapterViewPager != null && adapterViewPager.getFragments() != null && fragments != null && !fragments.isEmpty()) {
            viewPager.post(() -> adapterViewPager.getFragments().get(viewPager.getCurrentItem()).visible());
        }
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();

        // Must be set before load below, because getTabs reads the match's competition tabs.
        if (getArguments() != null) this.match = (TTSMatchStatDTO) getArguments().get("match");
        TTCreatorManager.getInstance().getStyle().setupTabs(tabsLayout);
        superContainerView.setBackgroundColor(TTColor.textLight());

        load();
    }

    private void load() {
        fragments = getTabs();
        this.adapterViewPager = new TTCMenuFragmentAdapter(getChildFragmentManager(), fragments) {
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // Each tab's text is the title of the page at the same position in the fragments
                // list.
                return MatchDetailTabsFragment.this.fragments.get(position).getTitle();
            }
        };
        this.viewPager.setAdapter(adapterViewPager);
        // Up to three pages on each side of the current one are kept alive, so with the default
        // three tabs no page is destroyed when switching.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapterViewPager.getFragments().get(position).visible();
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        this.tabsLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The strip gets one tab per adapter page, labelled by getPageTitle, and follows the
        // pager's selection.
        this.tabsLayout.setupWithViewPager(this.viewPager);
    }

    // Tabs come from the competition when it defines them, otherwise a default set is used
    private List<TTGenericFragment> getTabs() {
        List<TTGenericFragment> list = new ArrayList<>();
        String tabs = "MatchFullInformation,MatchStatistics,MatchLive";

        if (match != null && match.getCompetitionTabs() != null) {
            tabs = match.getCompetitionTabs();
        }

        // Example: the default string gives three names. Entries are not trimmed, so
        // "MatchStatistics, MatchLive" yields " MatchLive", which equals no built-in name.
        String[] tabsAll = tabs.split(",");

        for (String tab : tabsAll) {
            TTGenericFragment fragment = createFragment(tab);
            // Names that resolve to nothing are skipped, so there can be fewer tabs than names,
            // even none.
            if (fragment != null) {
                fragment.setArguments(getArguments());
                list.add(fragment);
            }
        }

        return list;
    }

    private TTGenericFragment createFragment(String tab) {
        TTCSection section = TTCreatorManager.getInstance().getSection(tab);
        // A configured section takes precedence over the built-in page for the same name.
        if (section != null) {
            return (TTGenericFragment) TTCFragmentFactory.getInstance().create(section,getContext());
        } else {
            if (tab.equals("MatchStatistics")) {
                return createMatchStatistics();
            } else if (tab.equals("MatchFullInformation")) {
                return createMatchFullInformation();
            } else if (tab.equals("MatchLive")) {
                return createMatchLive();
            } else if (tab.equals("MatchEvents")) {
                return createMatchEvents();
            } else {
                return null;
            }
        }
    }

    /**
     * Each returns the page this variant uses for the named built-in tab, or null to leave that
     * tab out.
     */
    protected abstract TTGenericFragment createMatchStatistics();
    protected abstract TTGenericFragment createMatchFullInformation();
    protected abstract TTGenericFragment createMatchLive();
    protected abstract TTGenericFragment createMatchEvents();
    protected abstract List<TTGenericFragment> getFragments();
}
