/*
 * Presents the games as a swipeable cover flow, one ESGameCoverFragment page per game, and saves
 * the games the user marks as selected. onLoadView sets up the pager and the button, then calls
 * call(). call() fetches the games into items, preselects those listed in the logged-in user's
 * "networks" property, and then has reload() build the pages. Each page writes its selection back
 * onto its item, and onNext joins the selected keys into a comma-separated string in TeamSession.
 * With a step listener set, onNext hands over to the next step; without one, it sends the networks
 * itself and finishes the activity on success.
 */
package com.obrinex.ttsprts.app.view.fragment.login.onboarding.esports;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.game.TTSGameController;
import com.obrinex.ttsprts.app.controller.user.UserController;
import com.obrinex.ttsprts.app.model.TTCoverFlowDTO;
import com.obrinex.ttsprts.app.model.TTSGameDTO;
import com.obrinex.ttsprts.app.util.CoverTransformer;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.model.idp.User;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.TTCMenuFragmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ESSelectGameCoverFlowConfigurationFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.viewPager)
    protected ViewPager viewPager;
    @BindView(R.id.nextButton)
    protected Button nextButton;
    @BindView(R.id.footerView)
    protected ConstraintLayout footerView;
    @BindView(R.id.onBoardingframeLayout)
    protected FrameLayout frameLayout;

    @Override
    protected void onLoadView() {
        super.onLoadView();

        viewPager.setPageMargin(TTDimensionsUtil.dpToPx(0));
        CoverTransformer mCoverTransformer = new CoverTransformer(0.15f, 0f, 0f, 0f );
        // Passing true draws pages from last to first, so where pages overlap, an earlier page is
        // drawn over a later one.
        viewPager.setPageTransformer(true, mCoverTransformer);
        viewPager.setOffscreenPageLimit(10);

        // A one-element array lets the anonymous listener update the shown index, which a captured
        // local int could not; it starts at 0 to match the pager's first page.
        final int[] pageSelected = {0};

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Reselecting the current page is ignored, so visible() and unvisible() run only
                // on an actual change.
                if(pageSelected[0] == position) {
                    return;
                }

                // The adapter is null until reload() has set one, for example while games are
                // still loading; its fragment list is indexed by page position.
                TTCMenuFragmentAdapter adapter = (TTCMenuFragmentAdapter) viewPager.getAdapter();

                if(adapter != null && adapter.getFragments() != null) {
                    // The page being left is hidden before the new one is shown. pageSelected
                    // moves only when an adapter exists.
                    adapter.getFragments().get(pageSelected[0]).unvisible();
                    adapter.getFragments().get(position).visible();
                    pageSelected[0] = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        call();

        if(getArguments() != null) {
            // The bundle default covers a missing or null value; the null check below covers a
            // fragment created without any arguments.
            nextButtonTitle = getArguments().getString("nextButtonTitle", TTDictionary.get("ONBOARDING_DONE_BUTTON"));
        }

        if(nextButtonTitle == null) {
            nextButtonTitle = TTDictionary.get("ONBOARDING_DONE_BUTTON");
        }

        nextButton.setText(nextButtonTitle);
        nextButton.setTextSize(14);
        nextButton.setTextColor(TTColor.secondary());
        nextButton.setAllCaps(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            nextButton.setStateListAnimator(null);
        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNext();
            }
        });

        TTFont.applyFont(getContext(), nextButton, TTFontVariable.bold);

        GradientDrawable drawable = new GradientDrawable();
        // Here the stroke is 1dp scaled to pixels and the corner radius is zero, which gives a
        // square button with a density-scaled border.
        drawable.setStroke(TTDimensionsUtil.dpToPx(1), TTColor.secondary());
        drawable.setColor(TTColor.textLight());
        drawable.setCornerRadius(TTDimensionsUtil.dpToPx(0));

        nextButton.setBackground(drawable);

        footerView.setBackgroundColor(TTColor.textLight());
    }

    /**
     * Example: with items a (selected), b (not selected) and c (selected), networks becomes "a,c".
     * Items with no key are skipped. When nothing is selected, or items is still null, the click
     * does nothing.
     */
    protected void onNext() {
        List<String> keys = new ArrayList<>();
        if(items == null) {
            return;
        }
        for(TTCoverFlowDTO coverFlowDTO : items) {
            if(coverFlowDTO.getKey() != null && coverFlowDTO.isSelected()) {
                keys.add(coverFlowDTO.getKey());
            }
        }

        if(!keys.isEmpty()) {
            // The joined keys are stored before either branch runs, so TeamSession holds them
            // whichever path follows.
            TeamSession.getInstance().setNetworks(TextUtils.join(",", keys));
            if(this.listener != null) {
                this.listener.onNext();
            } else {
                // With no step listener, this screen stands alone. It submits the networks and, on
                // success, marks TeamSession for reload and closes the host activity if the
                // fragment is still attached. An error leaves the activity open.
                TeamSession.getInstance().sendNetworks(getContext(), new TTResultListener<User>() {
                    @Override
                    public void success(User object) {
                        TeamSession.getInstance().setNeedsReload(true);
                        if(ESSelectGameCoverFlowConfigurationFragment.this.getActivity() != null) {
                            ESSelectGameCoverFlowConfigurationFragment.this.getActivity().finish();
                        }
                    }

                    @Override
                    public void error(TTError error) {
                    }
                });
            }
        }
    }

    /**
     * Game list shared by call(), reload() and onNext(); it is null until the first successful
     * fetch.
     */
    protected List<TTCoverFlowDTO> items;

    /**
     * Loads games first, each a cover. If the user is logged in, fetches the user and preselects the items whose
     * key appears in the "networks" property. If loading the games fails, reload()
     * is not called.
     */
    protected void call() {
        new TTSGameController(getContext()).allGames(new TTResultListener<List<TTSGameDTO>>() {
            @Override
            public void success(List<TTSGameDTO> games) {
                // TTSGameDTO is a TTCoverFlowDTO, so the fetched games are copied into a new list
                // of the wider type that the rest of the class uses.
                items = new ArrayList<TTCoverFlowDTO>(games);
                // Without a login provider or a logged-in user, pages are built straight from the
                // fetched games with their own selection state.
                if(TTCreatorManager.getInstance().getLoginProvider() != null && TTCreatorManager.getInstance().getLoginProvider().isLogged()) {
                    UserController userController = new UserController(getContext());
                    userController.me(new TTResultListener<User>() {
                        @Override
                        public void success(User object) {
                            String networks = object.property("networks");
                            if(networks != null) {
                                // Example: networks "a,b" selects the items keyed a and b and
                                // deselects every other keyed item. Keys are not trimmed, so "a,
                                // b" yields " b", which does not match b.
                                List<String> keys = Arrays.asList(networks.split(","));
                                for(TTCoverFlowDTO dto : items) {
                                    if(dto.getKey() != null) {
                                        dto.setSelected(keys.contains(dto.getKey()));
                                    }
                                }
                            }

                            reload();
                        }

                        // A failed profile fetch still builds the pages, only without
                        // preselection.
                        @Override
                        public void error(TTError error) {
                            reload();
                        }
                    });
                } else {
                    reload();
                }

            }

            @Override
            public void error(TTError error) {
            }
        });
    }

    /**
     * Rebuilds every page from items and replaces the pager's adapter; before the first successful
     * fetch it does nothing.
     */
    protected void reload() {
        if(items == null) {
            return;
        }

        List<TTGenericFragment> fragments = new ArrayList<>();
        for(final TTCoverFlowDTO game : items) {
            final ESGameCoverFragment esGameCoverFragment = new ESGameCoverFragment();
            Bundle args = new Bundle();
            args.putSerializable("game", game);
            esGameCoverFragment.setArguments(args);
            fragments.add(esGameCoverFragment);
            esGameCoverFragment.setListener(new ESGameCoverFragment.ESGameCoverFragmentListener() {
                @Override
                public void onChange(TTCoverFlowDTO coverFlowDTO) {
                    // Copies the selection from the DTO the page reports onto this loop's item in
                    // items, which is the list onNext reads.
                    game.setSelected(coverFlowDTO.isSelected());
                }
            });
        }

        viewPager.setAdapter(new TTCMenuFragmentAdapter(getChildFragmentManager(), fragments));

        // The page listener reacts only to a change of page, so the first page is marked visible
        // here; an empty game list leaves the pager with no pages.
        if(!fragments.isEmpty()) {
            fragments.get(0).visible();
        }
    }

    private String nextButtonTitle;

    /**
     * Set by ESStepsKugaFragment when this screen runs as a step; it decides what onNext does
     * after the keys are saved.
     */
    private ESStepsKugaFragment.ESStepFragmentListener listener;

    public ESStepsKugaFragment.ESStepFragmentListener getListener() {
        return listener;
    }

    public void setListener(ESStepsKugaFragment.ESStepFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_esselect_game_cover_flow_configuration;
    }
}
