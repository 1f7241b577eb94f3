/*
 * Shows a two-page pager with a rounds list on page 0 and a calendar on page 1, and hands the same
 * competition argument to both. A line updater is started 250 ms after the fragment becomes
 * visible and stopped when it is hidden. While running, it calls autoRefresh on whichever page is
 * current. When the parent is a single-module layout, a Lottie switch icon is added to the
 * parent's right container, and tapping it flips pages while playing half the animation. A page
 * listener keeps the selected flag and the pages' visible/unvisible calls in step with the pager.
 */
package com.obrinex.ttsprts.app.view.fragment.tournament;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSCompetitionDTO;
import com.obrinex.ttsprts.app.view.fragment.standings.calendar.CalendarCorbatFragment;
import com.obrinex.ttsprts.app.view.fragment.standings.calendar.CalendarFragment;
import com.obrinex.ttsprts.app.view.fragment.tournament.round.RoundsCorbatFragment;
import com.obrinex.ttsprts.core.component.LineUpdaterView;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.TTCMenuFragmentAdapter;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTCSingleModuleLayoutFragment;

import java.util.ArrayList;
import java.util.List;

public class TournamentCorbatFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.viewPager)
    protected ViewPager viewPager;
    @BindView(R.id.lineUpdaterView)
    protected LineUpdaterView lineUpdaterView;

    /**
     * Read from the "competition" argument; if it stays null, the child pages get no competition
     * entry.
     */
    private TTSCompetitionDTO competition;
    private List<TTGenericFragment> fragments;
    private LottieAnimationView lottieAnimationView;
    /**
     * True while page 1 is shown; the page listener sets it and the switch click handler reads it
     * to pick a direction.
     */
    private boolean selected = false;
    private final Handler handler = new Handler();
    /**
     * Kept as one instance so unvisible can remove exactly the callback that visible posted.
     */
    private final Runnable startLineUpdater = new Runnable() {
        @Override
        public void run() {
            lineUpdaterView.start();
        }
    };

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_tournament_corbat;
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();

        if (getArguments() != null) {
            competition = (TTSCompetitionDTO) getArguments().getSerializable("competition");
        }

        // Primary colour is the default; it is replaced by a darkened secondary when the
        // round-background-color credential exists.
        viewPager.setBackgroundColor(TTColor.primary());
        if (TTCreatorManager.getInstance().getCredential("round-background-color") != null) {
            viewPager.setBackgroundColor(TTColor.getInstance().darkenColor(TTColor.secondary()));
        }

        // The current item indexes the fragments list directly, because the adapter is built from
        // that same list; before load runs, fragments is null and firing does nothing.
        lineUpdaterView.setListener(new LineUpdaterView.LineUpdaterViewListener() {
            @Override
            public void fired() {
                if (fragments != null) {
                    fragments.get(viewPager.getCurrentItem()).autoRefresh();
                }
            }
        });

        // Only in this case is the Lottie view created; animate is called only from the click
        // listener below, so it never runs without one.
        if (getParentFragment() instanceof TTCSingleModuleLayoutFragment) {
            lottieAnimationView = new LottieAnimationView(getContext());
            lottieAnimationView.setAnimation("animations/switch_fixture.json");
            lottieAnimationView.loop(false);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    TTDimensionsUtil.dpToPx(30),
                    TTDimensionsUtil.dpToPx(30)
            );
            lottieAnimationView.setLayoutParams(layoutParams);
            // 0.25 is the page-0 pose. Going to page 1 plays 0.25→0.75, and returning plays
            // 0.75→1.25, which animate wraps past 1.0 back to 0.25.
            lottieAnimationView.setProgress(0.25f);
            ((TTCSingleModuleLayoutFragment) getParentFragment()).getRightContainerView().addView(lottieAnimationView);

            ((TTCSingleModuleLayoutFragment) getParentFragment()).getRightContainerView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selected) {
                        animate(.75f, 1.25f);
                        // The jump is instant (no smooth scroll); onPageSelected then updates
                        // selected and the pages' visibility.
                        viewPager.setCurrentItem(0, false);
                    } else {
                        animate(.25f, .75f);
                        viewPager.setCurrentItem(1, false);
                    }
                }
            });
        }

        load();
    }

    /**
     * Builds the pages in a fixed order, rounds then calendar; the click handler's indices 0/1 and
     * the selected flag rely on this order.
     */
    private void load() {
        fragments = new ArrayList<>();
        RoundsCorbatFragment roundsCorbatFragment = new RoundsCorbatFragment();
        Bundle bundle = new Bundle();
        if (competition != null) {
            bundle.putSerializable("competition", competition);
        }
        roundsCorbatFragment.setArguments(bundle);
        fragments.add(roundsCorbatFragment);

        CalendarFragment calendarFragment = null;
        TTCSection calendarSection = TTCreatorManager.getInstance().getSection("Calendar");
        if (calendarSection != null) {
            // The factory result must be a CalendarFragment for this cast to succeed.
            calendarFragment = (CalendarFragment) TTCFragmentFactory.getInstance().create(calendarSection, getContext());
        }

        // Falls back to CalendarCorbatFragment when no Calendar section is configured or the
        // factory returns null.
        if (calendarFragment == null) {
            calendarFragment = new CalendarCorbatFragment();
        }

        bundle = new Bundle();
        bundle.putBoolean("all", true);
        if (competition != null) {
            bundle.putSerializable("competition", competition);
        }
        calendarFragment.setArguments(bundle);
        fragments.add(calendarFragment);

        final TTCMenuFragmentAdapter adapterViewPager = new TTCMenuFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapterViewPager);
        // The limit equals the page count (2), so both pages stay alive and switching never
        // recreates them.
        viewPager.setOffscreenPageLimit(fragments.size());

        // A one-element array lets the anonymous listener update the last selected index; it
        // starts at 0 to match the pager's first page.
        final int[] pageSelected = {0};
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int i, final float v, int i1) {
            }

            @Override
            public void onPageSelected(final int index) {
                // Updated before the early return, so the flag is correct even when the same page
                // is reported again.
                selected = index == 1;
                if (pageSelected[0] == index) return;
                // Hides the previously selected page before showing the new one, so only one page
                // is treated as visible.
                adapterViewPager.getFragments().get(pageSelected[0]).unvisible();
                adapterViewPager.getFragments().get(index).visible();
                pageSelected[0] = index;
            }

            @Override
            public void onPageScrollStateChanged(final int i) {
            }
        });
    }

    @Override
    public void visible() {
        super.visible();

        handler.postDelayed(startLineUpdater, 250);

        if (fragments != null) {
            // Only the current page is told it is visible; the offscreen page is left alone.
            fragments.get(viewPager.getCurrentItem()).visible();
        }
    }

    @Override
    public void unvisible() {
        super.unvisible();
        handler.removeCallbacks(startLineUpdater);
        lineUpdaterView.stop();
    }

    private void animate(float from, float to) {
        // Duration is half the full Lottie duration, because each switch covers a 0.5 span of
        // progress.
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(lottieAnimationView.getDuration() / 2);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Float progress = (Float) valueAnimator.getAnimatedValue();

                // Wraps values past the end, e.g. 1.1 becomes 0.1, so a 0.75→1.25 run finishes at
                // the 0.25 start pose.
                if (progress >= 1) {
                    progress -= 1;
                }

                lottieAnimationView.setProgress(progress);
            }
        });
        animator.start();
    }
}
