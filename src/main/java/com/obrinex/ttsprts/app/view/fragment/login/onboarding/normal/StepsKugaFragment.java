/*
 * Steps fragment for the normal onboarding flow. It reuses the esports steps and only supplies
 * SelectGameCoverFlowConfigurationFragment for the game selection step.
 */
package com.obrinex.ttsprts.app.view.fragment.login.onboarding.normal;

import com.obrinex.ttsprts.app.view.fragment.login.onboarding.esports.ESSelectGameCoverFlowConfigurationFragment;
import com.obrinex.ttsprts.app.view.fragment.login.onboarding.esports.ESStepsKugaFragment;

public class StepsKugaFragment extends ESStepsKugaFragment {
    @Override
    protected ESSelectGameCoverFlowConfigurationFragment getEsSelectGameConfigurationFragment() {
        return new SelectGameCoverFlowConfigurationFragment();
    }
}
