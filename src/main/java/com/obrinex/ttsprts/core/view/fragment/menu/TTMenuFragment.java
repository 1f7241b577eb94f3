/*
 * Builds a menu screen from the "menu" argument: when the view loads it starts every beacon
 * integration and creates one module fragment per menu module, and on each resume it opens a
 * pending web URL after a one-second delay. Permission results are forwarded to every integration
 * as well.
 */
package com.obrinex.ttsprts.core.view.fragment.menu;

import android.content.Intent;
import android.os.Handler;

import com.obrinex.creator_integrations.TTCBeaconIntegration;
import com.obrinex.creator_integrations.manager.TTCBeaconIntegrationManager;
import com.obrinex.ttsprts.core.dao.TTDataCached;
import com.obrinex.ttsprts.core.manager.TTCModuleLayoutFactory;
import com.obrinex.ttsprts.core.manager.menu.layout.TTCLayout;
import com.obrinex.ttsprts.core.manager.model.TTCMenu;
import com.obrinex.ttsprts.core.manager.model.TTCModule;
import com.obrinex.ttsprts.core.view.activity.TTSWebViewActivity;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.TTSectionFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTModuleLayoutFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class TTMenuFragment extends TTSectionFragment {

    private TTCMenu menu;

    /**
     * Stays null when there is no menu or the menu has no modules, so getFragments can return
     * null; otherwise it holds one fragment per module in menu order.
     */
    private List<TTGenericFragment> fragments;

    /**
     * A Handler built with no looper argument uses the looper of the thread that constructs the
     * fragment, normally the main thread, so the delayed check runs there and can start an
     * activity.
     */
    private final Handler pendingUrlHandler = new Handler();

    @Override
    protected void onLoadView() {
        super.onLoadView();

        List<TTCBeaconIntegration> integrations =  TTCBeaconIntegrationManager.getInstance().getIntegrations();

        for ( TTCBeaconIntegration integration : integrations ) {
            integration.start(getContext());
        }

        if ( getArguments() != null ) {
            try {
                // A value of the wrong type or one that cannot be read is printed and ignored,
                // leaving menu null and no fragments built.
                menu = (TTCMenu) getArguments().getSerializable("menu");
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if ( menu != null && menu.getModules() != null){
            fragments = new ArrayList<>();
            for ( TTCModule module : menu.getModules() ) {
                TTCLayout layout = TTCModuleLayoutFactory.getInstance().create(module, getContext());
                // The layout creates the fragment and then configures it for the same module;
                // setup must follow create because it receives the created fragment.
                TTModuleLayoutFragment fragment = layout.create(module);
                layout.setup(fragment, module);
                fragments.add(fragment);
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        pendingUrlHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The URL is read when the delayed task runs, not at resume time, so a value
                // cached during that second is still picked up; removing it after the launch opens
                // it only once.
                String url = (String) TTDataCached.getInstance().get("pendingURL");

                if (  url != null ) {
                    Intent intent = new Intent( getContext(), TTSWebViewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);

                    TTDataCached.getInstance().remove("pendingURL");
                }
            }
        }, 1000);
    }

    @Override
    public void onPause() {
        // Cancels the pending check so that pausing within the one-second window launches nothing;
        // the next onResume posts it again.
        pendingUrlHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    public TTCMenu getMenu() {
        return menu;
    }

    public List<TTGenericFragment> getFragments() {
        return fragments;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        List<TTCBeaconIntegration> integrations =  TTCBeaconIntegrationManager.getInstance().getIntegrations();

        for ( TTCBeaconIntegration integration : integrations ) {
            integration.onRequestPermissionsResult(this.getContext(), requestCode, permissions, grantResults);
        }
    }
}
