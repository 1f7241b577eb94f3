/*
 * Base for the module layouts: it reads the TTCModule from the "module" argument when the view
 * loads and offers helpers the subclasses share. Subclasses call super.onLoadView() first, so
 * getModule() is filled before they build sections. The toolbar, title action view and icon hooks
 * do nothing here; layouts that have those views override them.
 */
package com.obrinex.ttsprts.core.view.fragment.menu.layout;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obrinex.ttsprts.core.R;
import com.obrinex.ttsprts.core.manager.model.TTCModule;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public abstract class TTModuleLayoutFragment extends TTButterKnifeGenericFragment {

    private TTCModule module;

    @Override
    protected void onLoadView() {
        if (getArguments() != null) {
            try {
                // A missing key gives null. A value of another type makes the cast throw, which is
                // caught and printed, leaving module null.
                module = (TTCModule) getArguments().getSerializable("module");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public TTCModule getModule() {
        return module;
    }

    /**
     * Adds f to containerView, tagged by class name, with no animation and no back stack entry.
     */
    protected void showNoAnimationAndBackStack(Fragment f) {
        String name = f.getClass().getName();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.containerView, f, name);
        ft.commit();
    }

    /**
     * Passes the result on to every fragment in the child fragment manager.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(getChildFragmentManager().getFragments() != null) {
            for (Fragment f : getChildFragmentManager().getFragments()) {
                f.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public Toolbar getToolbar(){
        return null;
    }

    public View getTitleActionView(){
        return null;
    }

    public void setIconVisibility(int visibility){

    }
}
