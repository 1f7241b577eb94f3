/*
 * Turns the onboarding data fetched by TTOnBoardingDAO into cover-flow items for display. After a
 * connectivity check that reports an offline TTError and stops, it asks the DAO for the
 * application list. It then maps the assets of the first application's onboarding into
 * TTCoverFlowDTO entries, one per asset, in asset order.
 */
package com.obrinex.ttsprts.app.controller.onboarding;

import android.content.Context;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.TTSprtsGenericController;
import com.obrinex.ttsprts.app.dao.onboarding.TTOnBoardingDAO;
import com.obrinex.ttsprts.app.model.TTCoverFlowDTO;
import com.obrinex.ttsprts.app.model.TTOnBoardingApplicationDTO;
import com.obrinex.ttsprts.app.model.TTOnBoardingAssets;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.ArrayList;
import java.util.List;

public class TTOnboardingController extends TTSprtsGenericController {
    public TTOnboardingController(Context context) {
        super(context);
    }

    public void listOnBoardingItems(final TTResultListener<List<TTCoverFlowDTO>> listener){
        if (!isNetworkingOnline(getContext())){
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."),getContext().getResources().getString(R.string.app_name)));
            return;
        }
        TTOnBoardingDAO dao = new TTOnBoardingDAO(getContext(),getCreatorManager());
        dao.onBordingApp(new TTResultListener<List<TTOnBoardingApplicationDTO>>() {
            @Override
            public void success(List<TTOnBoardingApplicationDTO> ttOnBoardingApplicationDTOS) {

                List<TTCoverFlowDTO> coverFlowDTOS = new ArrayList<>();
                // An empty list gives an empty cover flow; otherwise the first application
                // must carry onboarding data.
                if (ttOnBoardingApplicationDTOS.isEmpty()) {
                    listener.success(coverFlowDTOS);
                    return;
                }
                // Only the first application is read; any further entries in the list are ignored.
                for (TTOnBoardingAssets assets : ttOnBoardingApplicationDTOS.get(0).getOnBoarding().getAssets()){
                    TTCoverFlowDTO cover = new TTCoverFlowDTO();
                    // The numeric asset id becomes the key as a string, for example id 7 gives key
                    // "7", and every item starts unselected.
                    cover.setKey(String.valueOf(assets.getId()));
                    cover.setSelected(false);
                    // The video URL is read without a null check, so each asset must carry a
                    // video, while a missing image just leaves the cover URL null.
                    cover.setVideoURL(assets.getVideo().getUrl());
                    cover.setCoverURL(assets.getImage() != null ? assets.getImage().getUrl(): null);
                    coverFlowDTOS.add(cover);
                }

                listener.success(coverFlowDTOS);

            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });

    }
}
