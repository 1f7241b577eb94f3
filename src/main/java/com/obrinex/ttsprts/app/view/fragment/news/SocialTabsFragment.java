/*
 * Builds one tab per social network from the user controller, each tab a news fragment created
 * from the "LiveNews" section with its network stored in its arguments. setupTabsAndViewPager
 * fetches the networks first and runs the base tab setup in loadTabs only after success; a failed
 * fetch flags the team session, and visible() fetches again the next time the flag is set. Guests
 * see the welcome dialog when the view loads. After tabs are built, a TV manager listener sends
 * the current tab's news to the TV when TV mode turns on, and it is removed when the view is
 * destroyed.
 */
package com.obrinex.ttsprts.app.view.fragment.news;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.obrinex.creator_integrations_login.TTCLoginProvider;
import com.obrinex.ttsprts.app.controller.user.UserController;
import com.obrinex.ttsprts.app.model.TTSSocialNetworkDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.fragment.welcome.WelcomeDialogFragment;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.model.News;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTCTabModuleLayoutFragment;
import com.obrinex.ttsprts.core.view.fragment.tv.TVManager;

import java.util.ArrayList;
import java.util.List;

public class SocialTabsFragment extends TTCTabModuleLayoutFragment {
    /**
     * Null until the first successful fetch; until then getFragments returns an empty list and
     * getTitle returns null.
     */
    private List<TTSSocialNetworkDTO> networks;
    private TVManager.TVManagerListener tvListener;

    @Override
    protected void onLoadView() {
        super.onLoadView();

        toolbar.setVisibility(View.GONE);

        TTCLoginProvider loginProvider = TTCreatorManager.getInstance().getLoginProvider();
        // A missing login provider counts as not a guest.
        boolean isGuest = (loginProvider != null) && loginProvider.isGuest();
        if (isGuest) {
            WelcomeDialogFragment.show(getContext(), getChildFragmentManager());
        }
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void visible() {
        super.visible();

        // The flag is cleared right after the fetch starts; if the error callback runs after that,
        // it sets the flag again, so the retry is kept for the next visible().
        if (TeamSession.getInstance().getNeedsReload()) {
            setupTabsAndViewPager();

            TeamSession.getInstance().setNeedsReload(false);
        }
    }

    /**
     * Replaces the base setup with a fetch; the base setup runs later through the super call in
     * loadTabs, once networks is filled.
     */
    @Override
    protected void setupTabsAndViewPager() {
        UserController controller = new UserController(getContext());
        controller.networks(new TTResultListener<List<TTSSocialNetworkDTO>>() {
            @Override
            public void success(List<TTSSocialNetworkDTO> result) {
                networks = result;

                loadTabs();
            }

            @Override
            public void error(TTError error) {
                TeamSession.getInstance().setNeedsReload(true);
            }
        });
    }

    private void loadTabs() {
        // The base setup calls getFragments and getTitle, which now see the fetched networks.
        super.setupTabsAndViewPager();

        // Takes the tab strip as child 0 of tabsLayout and the title TextView as child 1 of each
        // tab, then turns off all caps so network titles appear as given.
        for (int i =0; i < tabsLayout.getTabCount(); ++i) {
            LinearLayout tabLayoutViewGroup = (LinearLayout) tabsLayout.getChildAt(0);
            LinearLayout innerTabLayoutViewGroup = (LinearLayout) tabLayoutViewGroup.getChildAt(i);
            TextView textView = (TextView) innerTabLayoutViewGroup.getChildAt(1);
            textView.setAllCaps(false);
        }
        visible();

        // Every `loadTabs` call replaces the listener of the previous one, and onDestroyView
        // removes it. When TV mode turns on, the current tab's news is sent to the TV.
        TVManager.getInstance().removeListener(tvListener);
        tvListener = new TVManager.TVManagerListener() {
            @Override
            public void onChange(boolean isActive) {
                // Ignores TV mode turning off, and the case where the pager holds no fragments
                // yet.
                if (!isActive || getAdapterViewPager().getFragments().isEmpty()) {
                    return;
                }

                // The pager's current item indexes the adapter's fragment list; getFragments adds
                // only NewsGenericFragment instances, so the cast holds for fragments built there.
                News news = ((NewsGenericFragment) getAdapterViewPager().getFragments().get(viewPager.getCurrentItem())).getCurrentToTV();
                if (news != null) {
                    TVManager.getInstance().play(news);
                }
            }

            @Override
            public void onStateChange() {

            }
        };
        TVManager.getInstance().addListener(tvListener);
    }

    @Override
    public void onDestroyView() {
        // Without this, the TV manager would keep calling a listener that reaches into this
        // destroyed view's pager.
        TVManager.getInstance().removeListener(tvListener);
        super.onDestroyView();
    }

    @Override
    protected List<TTGenericFragment> getFragments() {
        // All tabs are built from the one "LiveNews" section; the factory creates a new fragment
        // for each network.
        TTCSection section = TTCreatorManager.getInstance().getSection("LiveNews");
        List<TTGenericFragment> fragments = new ArrayList<>();

        if ((section != null) && (networks != null) && (!networks.isEmpty())) {
            for (TTSSocialNetworkDTO network : networks) {
                Fragment fragment = TTCFragmentFactory.getInstance().create(section, getContext());
                // Only news fragments get a tab, since the network is passed to them through their
                // arguments.
                if (fragment instanceof NewsGenericFragment) {
                    NewsGenericFragment newsFragment = (NewsGenericFragment) fragment;

                    // Keeps any arguments the factory already set and adds the network under
                    // "network".
                    Bundle b = newsFragment.getArguments();
                    if (b == null) {
                        b = new Bundle();
                    }
                    b.putSerializable("network", network);
                    newsFragment.setArguments(b);

                    fragments.add((TTGenericFragment) fragment);
                }
            }
        }

        return fragments;
    }

    @Override
    protected String getTitle(int position) {
        String title = null;
        if ((networks != null) && (!networks.isEmpty())) {
            // Tab positions follow the order of networks, the same order getFragments walks, so
            // position 2 gets the third network's title.
            title = networks.get(position).getTitle();
        }

        return title;
    }
}
