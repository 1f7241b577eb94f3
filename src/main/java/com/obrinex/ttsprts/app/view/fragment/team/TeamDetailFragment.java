/*
 * Shows one team's squad as a horizontal carousel of players that snaps to one player, under the
 * team cover image, with one tab per distinct short position. The team comes from the "team"
 * argument or, failing that, from TeamSession. onLoadView wires the views and then call() fetches
 * the full team info. That response replaces team, builds sections and the tabs, and fills the
 * adapter. Carousel and tabs follow each other: when the carousel settles it selects the matching
 * position tab, and picking a tab scrolls to the first player of that position. The scroll flag
 * keeps the first path from setting off the second.
 */
package com.obrinex.ttsprts.app.view.fragment.team;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.team.TTSTeamController;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.component.team.player.PlayerAdapter;
import com.obrinex.ttsprts.core.component.CustomTabLayout;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class TeamDetailFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.backgroundImageView)
    protected ImageView backgroundImageView;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.tabsLayout)
    protected CustomTabLayout tabsLayout;

    private PlayerAdapter adapter;
    /**
     * Distinct short positions in first-seen squad order. Tab i shows sections.get(i), so both
     * listeners map between tab positions and this list by index. Only call()'s success sets it.
     */
    private List<String> sections;
    private TTSTeamDTO team;
    /**
     * True only while the scroll listener is selecting a tab itself, so onTabSelected ignores that
     * selection.
     */
    private boolean scroll = false;

    @Override
    protected void onLoadView() {
        // The argument is read only while team is still unset, so a team already replaced by the
        // info response is kept on later loads.
        if (getArguments() != null && team == null) {
            team = (TTSTeamDTO) getArguments().getSerializable("team");
        }
        if (team == null) {
            team = TeamSession.getInstance().getTeam();
        }

        if (team != null) {
            if (team.getCover() != null) {
                Glide.with(this).load(team.getCover()).into(backgroundImageView);
            }

            // A horizontal list with a LinearSnapHelper makes each fling settle with one player
            // centred, which the scroll listener then reads.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            final SnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);

            adapter = new PlayerAdapter(getContext(), TTColor.getInstance().byHex(team.getColor()));
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The centred view is read only once scrolling stops. Its adapter position
                    // indexes into team.getSquad(), the same list that call() hands to the
                    // adapter.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        View centerView = snapHelper.findSnapView(recyclerView.getLayoutManager());
                        if (centerView == null) return;

                        int pos = recyclerView.getLayoutManager().getPosition(centerView);
                        Log.e("Snapped Item Position:", "" + pos);
                        TTSPlayerDTO player = TeamDetailFragment.this.team.getSquad().get(pos);
                        if (player.getPositionShort() != null) {
                            // Example: with sections [GK, DF, MF], a snapped player whose short
                            // position is DF gives index 1 and selects the second tab.
                            int index = sections.indexOf(player.getPositionShort());
                            TabLayout.Tab tab = tabsLayout.getTabAt(index);
                            if (!tab.isSelected()) {
                                // The flag is raised only around select(), which notifies
                                // onTabSelected during the call, so that listener returns early
                                // instead of scrolling the list.
                                scroll = true;
                                tab.select();
                                scroll = false;
                            }
                        }
                    }
                }
            });

            call();
        }
        if (team == null) return;

        // The strip is tinted with the team colour and kept invisible at alpha 0 until call() adds
        // the tabs and fades it in.
        tabsLayout.setTabTextColors(TTColor.textLight(0.3), TTColor.textLight());
        tabsLayout.setSelectedTabIndicatorHeight(0);
        tabsLayout.setSelectedTabIndicatorColor(TTColor.getInstance().byHex(team.getColor()));
        tabsLayout.getBackground().setColorFilter(new PorterDuffColorFilter(TTColor.getInstance().byHex(team.getColor()), PorterDuff.Mode.MULTIPLY));
        tabsLayout.setupFont(TTFont.getInstance().pathForVariable(TTFontVariable.bold));
        tabsLayout.setAlpha(0f);
        tabsLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (scroll) return;
                int index = 0;
                // Scans the squad for the first player whose short position equals the tab's
                // section. Example: tab 1 is "DF" and the squad is [GK, GK, DF], so the list
                // scrolls to index 2. With no match the list stays where it is.
                for (TTSPlayerDTO player : team.getSquad()) {
                    if (sections.get(tab.getPosition()).equals(player.getPositionShort())) {
                        recyclerView.scrollToPosition(index);
                        return;
                    }
                    index++;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
    }

    /**
     * Resolves team the same way as onLoadView, so it also works when called before onLoadView has
     * set team. It falls back to the parent title when no team is found.
     */
    @Override
    public String getTitle() {
        if (getArguments() != null && team == null) {
            team = (TTSTeamDTO) getArguments().getSerializable("team");
        }
        if (team == null) {
            team = TeamSession.getInstance().getTeam();
        }

        if (team != null) {
            return team.getDisplayName().toUpperCase();
        }
        return super.getTitle();
    }

    /**
     * Requests full info for the current team. The response replaces team, so later squad lookups
     * in both listeners use it. The error callback does nothing, which leaves the tabs hidden and
     * the carousel empty.
     */
    private void call() {
        new TTSTeamController(getContext()).info(team, new TTResultListener<TTSTeamDTO>() {
            @Override
            public void success(TTSTeamDTO response) {
                team = response;
                // The LinkedHashSet drops duplicates but keeps first-seen order. Example:
                // positions GK, DF, GK, MF give sections [GK, DF, MF]. Players with a null
                // position get no tab.
                LinkedHashSet<String> positions = new LinkedHashSet<>();
                for (TTSPlayerDTO player : response.getSquad()) {
                    if (player.getPositionShort() != null) {
                        positions.add(player.getPositionShort());
                    }
                }
                sections = new ArrayList<>(positions);
                for (String section : sections) {
                    tabsLayout.addTab(tabsLayout.newTab().setText(section));
                }
                // The font is applied again now that the tabs exist.
                tabsLayout.setupFont(TTFont.getInstance().pathForVariable(TTFontVariable.bold));
                // The fade-in runs only while the strip is still fully transparent.
                if (tabsLayout.getAlpha() == 0f) tabsLayout.animate().alpha(1f).start();

                adapter.setPlayers(team.getSquad());
            }

            @Override
            public void error(TTError error) {

            }
        });
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_team_detail;
    }
}
