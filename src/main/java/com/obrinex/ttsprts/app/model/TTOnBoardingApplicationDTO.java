package com.obrinex.ttsprts.app.model;

import java.util.List;

/**
 * An application of the onboarding CMS with the assets of its onboarding.
 */
public class TTOnBoardingApplicationDTO {

    private OnBoarding onBoarding;

    public OnBoarding getOnBoarding() {
        return onBoarding;
    }

    public static class OnBoarding {

        private List<TTOnBoardingAssets> assets;

        public List<TTOnBoardingAssets> getAssets() {
            return assets;
        }
    }
}
