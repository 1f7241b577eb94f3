/*
 * Module activity whose root fragment is built from the "section" and optional "module" extras of
 * its launching intent, not from the flow. With a module, a layout from TTCModuleLayoutFactory
 * creates and sets up the fragment; otherwise TTCFragmentFactory creates one from the section.
 * Back presses skip the parent's exit handling.
 */
package com.obrinex.ttsprts.core.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCModuleLayoutFactory;
import com.obrinex.ttsprts.core.manager.menu.layout.TTCLayout;
import com.obrinex.ttsprts.core.manager.model.TTCModule;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTModuleLayoutFragment;

public class TTCSectionActivity extends TTCModuleActivity {

    private TTCSection section;

    @Override
    protected Fragment getFragment() {
        // Read first so that the section also reaches the module-path fragment. With no extras it
        // stays null and is passed on as null.
        if(getIntent().getExtras() != null)
            this.section = (TTCSection ) getIntent().getExtras().getSerializable("section");

        //Now using Layout factory
        if(getIntent().getExtras() != null && getIntent().getExtras().getSerializable("module") != null){

            TTCModule module = (TTCModule) getIntent().getExtras().getSerializable("module");
            TTCLayout layout = TTCModuleLayoutFactory.getInstance().create(module, getApplicationContext());
            TTModuleLayoutFragment fragment = layout.create(module);
            layout.setup(fragment, module);

            // Extras are merged only into fragments that already carry arguments. putAll runs
            // first, so the explicit "autoVisible" and "section" values below override any
            // same-named extras.
            if(fragment.getArguments() != null) {
                //Section
                Bundle arguments = fragment.getArguments();

                if(getIntent().getExtras() != null)
                    arguments.putAll(getIntent().getExtras());

                arguments.putBoolean("autoVisible", true);
                arguments.putSerializable("section", this.section);
                fragment.setArguments(arguments);
            }

            return fragment;
        }

        Fragment fragment = TTCFragmentFactory.getInstance().create(this.section, getApplicationContext());

        if(fragment.getArguments() != null) {
            //Section
            Bundle arguments = fragment.getArguments();
            if(getIntent().getExtras() != null)
                arguments.putAll(getIntent().getExtras());

            arguments.putBoolean("autoVisible", true);
            arguments.putSerializable("section", this.section);
            fragment.setArguments(arguments);
        }

        return fragment;
    }

    @Override
    protected boolean customOnBack(){
        // Never consumes the press. TTCModuleActivity.onBackPressed goes straight to the
        // fragment's canGoBack() and the base back handling, with no exit dialog even on an empty
        // back stack.
        return false;
    }
}
