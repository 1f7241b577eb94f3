/*
 * Shows a team's squad as a swipeable pager with one player detail page per player, kept in step
 * with a selection header. The team comes from the "team" argument, or from TeamSession when that
 * is absent, and it is re-read on every visible call. A non-empty squad is shown directly;
 * otherwise TTSTeamController fetches the team first. load marks the first player selected, fills
 * the header, builds one fragment per player, and swaps in a new pager adapter and page listener.
 * The isScroll flag lets header taps move the pager and swipes move the header without echoing
 * back.
 */
package com.obrinex.ttsprts.app.view.fragment.team.kuga;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.team.TTSTeamController;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.component.team.kuga.PlayerSelectionHeaderAdapter;
import com.obrinex.ttsprts.app.view.component.team.kuga.PlayerSelectionHeaderView;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;

import java.util.ArrayList;
import java.util.List;

public class TeamDetailKugaFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.headerView) protected PlayerSelectionHeaderView headerView;
    @BindView(R.id.viewPager) protected ViewPager viewPager;

    private PlayerFragmentAdapter adapter;
    private TTSTeamDTO team;
    /**
     * True only while a header tap is moving the pager, so onPageSelected does not push that same
     * selection back to the header.
     */
    private boolean isScroll = false;
    /**
     * Kept so the next load can remove it before adding a new one; otherwise every visible call
     * would stack another listener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_team_detail_kuga;
    }

    @Override
    protected void onLoadView() {
        loadTeam();
        headerView.setListener(new PlayerSelectionHeaderAdapter.PlayerSelectionAdapterListener() {
            @Override
            public void onSelected(int position) {
                // ViewPager reports onPageSelected from inside setCurrentItem, so the flag must be
                // set before this call and cleared after it.
                isScroll = true;
                viewPager.setCurrentItem(position);
                isScroll = false;
            }
        });

    }

    private void loadTeam() {
        if (getArguments() != null) {
            // The argument team is preferred; the session team is only a fallback when the
            // argument is absent or null.
            this.team = (TTSTeamDTO) getArguments().getSerializable("team");
        }
        if (this.team == null) {
            this.team = TeamSession.getInstance().getTeam();
        }
    }

    @Override
    public void visible() {
        super.visible();
        // Runs on every visible call, so the pager is rebuilt each time the fragment is made
        // visible.
        call();
    }

    private void call() {
        loadTeam();
        // A team with at least one player skips the request; a null team or an empty squad goes to
        // the controller as it is, even when null.
        if (team != null && team.getSquad().size() > 0) {
            load();
            return;
        }

        new TTSTeamController(getContext()).info(team, new TTResultListener<TTSTeamDTO>() {
            @Override
            public void success(TTSTeamDTO results) {
                team = results;
                load();
            }

            @Override
            public void error(TTError error) {

            }
        });
    }

    private void load() {
        if (team == null) {
            return;
        }
        // The first player is marked before setup so the header shows it as selected, matching
        // page 0 of the new adapter.
        if (team.getSquad().size() > 0) {
            team.getSquad().get(0).setSelected(true);
        }
        headerView.setup(team.getSquad());



        List<TTGenericFragment> fragments = new ArrayList<>();
        // Pages follow squad order, so a page index equals the header position used by the
        // listeners.
        for (TTSPlayerDTO player : team.getSquad()) {
            TTGenericFragment fragment = createPlayerDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("player", player);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        PlayerFragmentAdapter adapter = new PlayerFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (isScroll) {
                    return;
                }
                headerView.select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

    }

    private TTGenericFragment createPlayerDetailFragment() {
        // A "PlayerDetail" section configured in TTCreatorManager replaces the default page; the
        // fragment its factory creates must be a TTGenericFragment, or the cast fails.
        TTCSection section = TTCreatorManager.getInstance().getSection("PlayerDetail");
        if (section != null) {
            return (TTGenericFragment) TTCFragmentFactory.getInstance().create(section, getContext());
        }

        return new PlayerDetailKugaFragment();
    }

    class PlayerFragmentAdapter extends FragmentStatePagerAdapter {

        private List<TTGenericFragment> fragments;

        public PlayerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public PlayerFragmentAdapter(FragmentManager fm, List<TTGenericFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment at that index, so the list order defines the page
            // order.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public List<TTGenericFragment> getFragments() {
            return fragments;
        }

    }

}
