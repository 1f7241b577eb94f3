/*
 * Base for menu layout strategies: each subclass chooses which module fragment create returns, and
 * setup then passes the module to that fragment through its arguments.
 */
package com.obrinex.ttsprts.core.manager.menu.layout;

import android.os.Bundle;

import com.obrinex.ttsprts.core.manager.model.TTCModule;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTModuleLayoutFragment;

public abstract class TTCLayout {

   public abstract TTModuleLayoutFragment create(TTCModule module);

    /**
     * Stores the module as a Serializable under the key module, so the fragment can read it back
     * from its arguments; the new bundle replaces any arguments set before.
     */
    public void setup(TTModuleLayoutFragment fragment, TTCModule module) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("module", module);
        fragment.setArguments(arguments);
    }
}
