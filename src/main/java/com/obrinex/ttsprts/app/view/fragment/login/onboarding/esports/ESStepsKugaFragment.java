/*
 * Runs the esports onboarding as a two-page pager, with game selection first and the login screen
 * second. Each step's listener drives the flow. The first listener advances both the navigation
 * indicator and the pager; the second calls last() on the creator manager's flow. Page visibility
 * is switched as pages change, and activity results go to whichever step is current.
 */
package com.obrinex.ttsprts.app.view.fragment.login.onboarding.esports;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.esports.ESStepKugaNavigationView;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.TTCMenuFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class ESStepsKugaFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.backgroundContainerView)
    protected FrameLayout backgroundContainerView;
    @BindView(R.id.viewPager)
    protected ViewPager viewPager;
    @BindView(R.id.navigationView)
    protected ESStepKugaNavigationView navigationView;

    private TTCMenuFragmentAdapter adapterViewPager;
    private ImageView backgroundImageView;

    @Override
    protected void onLoadView() {
        super.onLoadView();

        adapterViewPager = new TTCMenuFragmentAdapter(getChildFragmentManager(), getFragments());

        viewPager.setAdapter(adapterViewPager);
        // The fake drag is never ended, so the pager ignores real swipes and moves only through
        // setCurrentItem.
        viewPager.beginFakeDrag();
        viewPager.setClipToPadding(false);
        // A limit of 3 exceeds the two pages, so both steps stay alive while moving between them.
        viewPager.setOffscreenPageLimit(3);

        // Holds the shown page index in an array so the anonymous listener can change it; 0
        // matches the start page.
        final int[] pageSelected = {0};
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                if(pageSelected[0] == position) {
                    return;
                }

                // Relies on the adapter's list order matching pager positions, as built in
                // getFragments.
                adapterViewPager.getFragments().get(pageSelected[0]).unvisible();
                adapterViewPager.getFragments().get(position).visible();
                pageSelected[0] = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

        });

    }

    private List<TTGenericFragment> getFragments() {
        List<TTGenericFragment> fragments = new ArrayList<>();

        // Obtained through the overridable factory method, so a subclass can supply a different
        // first step.
        ESSelectGameCoverFlowConfigurationFragment esSelectGameConfigurationFragment = this.getEsSelectGameConfigurationFragment();
        esSelectGameConfigurationFragment.setListener(new ESStepFragmentListener() {
            @Override
            public void onNext() {
                // Moves the step indicator and the pager together so they stay aligned; from page
                // 0 this reaches the login page at position 1.
                navigationView.nextCurrent();
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        });

        fragments.add(esSelectGameConfigurationFragment);

        ESOnBoardingLoginFragment esOnBoardingLoginFragment = new ESOnBoardingLoginFragment();
        esOnBoardingLoginFragment.setListener(new ESStepFragmentListener() {
            @Override
            public void onNext() {
                // The login step ends the onboarding by calling last() on the creator manager's
                // flow.
                TTCreatorManager.getInstance().getFlow().last();
            }
        });

        fragments.add(esOnBoardingLoginFragment);

        return fragments;
    }

    protected ESSelectGameCoverFlowConfigurationFragment getEsSelectGameConfigurationFragment() {
        return new ESSelectGameCoverFlowConfigurationFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment at the pager's current position receives the result, so a result that
        // arrives while the other page is shown goes to that page instead.
        adapterViewPager.getFragments().get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_steps_kuga;
    }

    /**
     * Callback a step invokes when it is done; the owner that sets it decides what moving on
     * means.
     */
    public interface ESStepFragmentListener {
        void onNext();
    }

}
