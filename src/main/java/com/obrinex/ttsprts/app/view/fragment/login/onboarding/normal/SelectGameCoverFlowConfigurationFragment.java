/*
 * Reuses the esports cover-flow game screen but loads its items through the onboarding controller
 * and passes the next action to the listener.
 */
package com.obrinex.ttsprts.app.view.fragment.login.onboarding.normal;

import android.view.View;

import com.obrinex.ttsprts.app.controller.onboarding.TTOnboardingController;
import com.obrinex.ttsprts.app.model.TTCoverFlowDTO;
import com.obrinex.ttsprts.app.view.fragment.login.onboarding.esports.ESSelectGameCoverFlowConfigurationFragment;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.List;

public class SelectGameCoverFlowConfigurationFragment extends ESSelectGameCoverFlowConfigurationFragment {
    @Override
    protected void call() {
        // frameLayout is hidden before the request. On success the result replaces items and
        // reload redraws the screen; on error only the loader is stopped.
        frameLayout.setVisibility(View.GONE);
        new TTOnboardingController(getContext()).listOnBoardingItems(new TTResultListener<List<TTCoverFlowDTO>>() {
            @Override
            public void success(List<TTCoverFlowDTO> result) {
                items = result;
                reload();
            }

            @Override
            public void error(TTError error) {
                stopLoader();
            }
        });
    }

    @Override
    protected void onNext() {
        getListener().onNext();
    }
}
