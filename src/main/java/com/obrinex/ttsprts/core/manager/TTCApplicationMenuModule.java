/*
 * Module that shows the version's menu: rootFragment builds a menu style from it and returns the
 * fragment that style loads, falling back to the base result, null, when there is no menu or no
 * style can be made for it.
 */
package com.obrinex.ttsprts.core.manager;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.obrinex.ttsprts.core.manager.menu.style.TTCMenuStyle;
import com.obrinex.ttsprts.core.manager.model.TTCMenu;
import com.obrinex.ttsprts.core.manager.model.TTCVersion;

public class TTCApplicationMenuModule extends  TTCApplicationModule {

    private TTCMenu menu;

    private TTCMenuStyle menuStyle;

    public TTCApplicationMenuModule(TTCVersion version) {
        super(version);
        this.menu = version.getMenu();
    }

    @Override
    public Fragment rootFragment(Context context) {
        if (this.menu != null) {
            // A new style is created on each call from the menu and the given context.
            TTCMenuStyle menuStyle = TTCMenuStyle.create(this.menu, context);
            if (menuStyle != null) {
                return menuStyle.load(context);
            }
        }
        return super.rootFragment(context);
    }

}
