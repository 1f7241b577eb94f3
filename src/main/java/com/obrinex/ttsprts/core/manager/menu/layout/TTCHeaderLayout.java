/*
 * Picks the header fragment as a menu module's layout; the fragment receives its module only
 * through the inherited setup called afterwards.
 */
package com.obrinex.ttsprts.core.manager.menu.layout;

import com.obrinex.ttsprts.core.manager.model.TTCModule;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTCHeaderModuleLayoutFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTModuleLayoutFragment;

public class TTCHeaderLayout extends TTCLayout {

    @Override
    public TTModuleLayoutFragment create(TTCModule module) {
        return new TTCHeaderModuleLayoutFragment();
    }
}
