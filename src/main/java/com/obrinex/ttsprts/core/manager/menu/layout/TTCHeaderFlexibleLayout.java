/*
 * Picks the flexible-header fragment as a menu module's layout; create returns a bare fragment,
 * and the module reaches it only when the inherited setup is called.
 */
package com.obrinex.ttsprts.core.manager.menu.layout;

import com.obrinex.ttsprts.core.manager.model.TTCModule;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTCHeaderFlexibleModuleLayoutFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTModuleLayoutFragment;

public class TTCHeaderFlexibleLayout extends TTCLayout {
    @Override
    public TTModuleLayoutFragment create(TTCModule module) {
        return new TTCHeaderFlexibleModuleLayoutFragment();
    }
}
