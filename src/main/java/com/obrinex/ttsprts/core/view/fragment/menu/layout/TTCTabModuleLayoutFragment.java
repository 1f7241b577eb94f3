/*
 * Shows every section of a module as a tab page, with an optional toolbar above the tabs.
 * onLoadView reads the module through the superclass. It then shows an upper-cased, styled title,
 * or hides the toolbar when the module has no title. Next it builds one fragment per section and
 * binds them to a ViewPager and a TabLayout. Page titles are read from the sections by position.
 * The selected page's fragment is told it is visible either through visible() or when a page is
 * selected.
 */
package com.obrinex.ttsprts.core.view.fragment.menu.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obrinex.ttsprts.core.R;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.manager.style.TTCStyle;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.TTCMenuFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class TTCTabModuleLayoutFragment extends TTModuleLayoutFragment {


    protected Toolbar toolbar;
    protected TextView toolbarTitleTextView;
    protected TabLayout tabsLayout;
    protected ViewPager viewPager;
    protected ImageView topShadowImageView;
    protected ImageView dropShadowImageView;
    protected FrameLayout extraContainerView;
    /**
     * Built in setupTabsAndViewPager; stays null when the module or its section list is missing.
     */
    private TTCMenuFragmentAdapter adapterViewPager;
    protected ImageView toolbarImageView;
    protected ImageView iconImageView;
    protected LinearLayout titleActionView;

    public TTCMenuFragmentAdapter getAdapterViewPager() {
        return adapterViewPager;
    }

    @Override
    protected void initViews(View v) {
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        toolbarTitleTextView = (TextView) v.findViewById(R.id.toolbarTitleTextView);
        toolbarImageView = (ImageView) v.findViewById(R.id.toolbarImageView);
        tabsLayout = (TabLayout) v.findViewById(R.id.tabsLayout);
        viewPager = (ViewPager) v.findViewById(R.id.viewPager);
        topShadowImageView = (ImageView) v.findViewById(R.id.topShadowImageView);
        dropShadowImageView = (ImageView) v.findViewById(R.id.dropShadowImageView);
        extraContainerView = (FrameLayout) v.findViewById(R.id.extraContainerView);
        titleActionView = (LinearLayout) v.findViewById(R.id.titleActionView);
        iconImageView = (ImageView) v.findViewById(R.id.iconImageView);
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_layout_tab;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void visible() {
        super.visible();
        // Forwards visibility only to the fragment of the currently selected page, if there is one.
        if (adapterViewPager != null && !adapterViewPager.getFragments().isEmpty()) {
            // Indexes the adapter's list by pager position, which relies on one fragment per page
            // in the same order.
            adapterViewPager.getFragments().get(viewPager.getCurrentItem()).visible();
        }
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();
        // Only when the module has a title is the toolbar styled and filled; otherwise the whole
        // toolbar is hidden.
        if (getTitle() != null) {
            TTCStyle.current().setupToolbar(toolbar, getContext());
            TTCStyle.current().loadTitleTextView(toolbarTitleTextView, getTitle(), getContext());
        }
        else {
            toolbar.setVisibility(View.GONE);
        }
        setupTabsAndViewPager();
        // Hidden on every view load, while dropShadowImageView and extraContainerView are left as
        // laid out.
        topShadowImageView.setVisibility(View.GONE);
    }

    public String getTitle() {
        // Upper-cases the module title, so "Results" becomes "RESULTS"; null when the module or
        // its title is missing, which makes onLoadView hide the toolbar.
        return getModule() != null && getModule().getTitle() != null ? getModule().getTitle().toUpperCase() : null;
    }

    protected void setupTabsAndViewPager() {
        List<TTGenericFragment> fragments = getFragments();
        if (fragments == null) return;
        // The adapter uses the child fragment manager, so the pages belong to this fragment;
        // getPageTitle reads titles by position.
        adapterViewPager = new TTCMenuFragmentAdapter(getChildFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return TTCTabModuleLayoutFragment.this.getTitle(position);
            }
        };
        viewPager.setAdapter(adapterViewPager);
        // A limit equal to the page count, for example 5 for 5 pages, keeps every page alive
        // instead of destroying and recreating pages while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Earlier listeners are removed first, so a repeated setup does not leave a listener that
        // reads an old adapter.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tells the newly selected page it is visible; the page being left is not told
                // anything here.
                adapterViewPager.getFragments().get(position).visible();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        TTCStyle.current().setupTabs(tabsLayout);
        // Up to 3 tabs share the width in fixed mode; 4 or more scroll, so 5 sections give
        // MODE_SCROLLABLE.
        if (fragments.size() > 3) {
            tabsLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabsLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // Runs last, so the tabs are built from the adapter already set on the pager and take
        // their labels from getPageTitle.
        tabsLayout.setupWithViewPager(viewPager);
    }

    /**
     * Reads the title by index from the module's sections, so it matches the pages only while
     * every section produced a TTGenericFragment, because getFragments drops any other type.
     */
    protected String getTitle(int position) {
        return getModule().getSections().get(position).getTitle();
    }


    /**
     * Creates one fragment per section in list order. Returns null without a module or section
     * list, and an empty list for zero sections.
     */
    protected List<TTGenericFragment> getFragments() {

        if (getModule() != null && getModule().getSections() != null) {
            List<TTGenericFragment> sections = new ArrayList<>();
            for (TTCSection s : getModule().getSections()) {
                Fragment f = TTCFragmentFactory.getInstance().create(s, getContext());
                // Each page gets this layout's arguments (a competition, say), as the single
                // layout hands them to its section.
                if (f.getArguments() != null && getArguments() != null) {
                    f.getArguments().putAll(getArguments());
                }
                // Fragments of any other type are skipped, so the page count can be lower than the
                // section count.
                if (f instanceof TTGenericFragment) {
                    sections.add((TTGenericFragment) f);
                }
            }
            return sections;
        }
        return null;
    }

    @Override
    public View getTitleActionView() {
        return titleActionView;
    }

    @Override
    public void setIconVisibility(int visibility){
        iconImageView.setVisibility(visibility);
    }
}
