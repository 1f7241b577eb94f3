/*
 * Onboarding fragment that reuses the esports flow and only swaps its steps fragment for
 * StepsKugaFragment.
 */
package com.obrinex.ttsprts.app.view.fragment.login.onboarding.normal;

import com.obrinex.ttsprts.app.view.fragment.login.onboarding.esports.ESOnBoardingKugaFragment;
import com.obrinex.ttsprts.app.view.fragment.login.onboarding.esports.ESStepsKugaFragment;

public class OnBoardingKugaFragment extends ESOnBoardingKugaFragment {
    @Override
    protected ESStepsKugaFragment createStepsFragment() {
        return new StepsKugaFragment();
    }
}
