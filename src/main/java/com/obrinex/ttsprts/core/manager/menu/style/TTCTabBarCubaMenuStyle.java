/*
 * Menu style whose load builds a TTCTabBarMenuCubaFragment; TTCMenuStyle.create reaches it by
 * reflection through its TTCMenu constructor.
 */
package com.obrinex.ttsprts.core.manager.menu.style;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obrinex.ttsprts.core.manager.model.TTCMenu;
import com.obrinex.ttsprts.core.view.fragment.menu.tabbar.TTCTabBarMenuCubaFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.tabbar.TTCTabBarMenuFragment;

public class TTCTabBarCubaMenuStyle extends TTCMenuStyle {

    public TTCTabBarCubaMenuStyle(TTCMenu menu) {
        super(menu);
    }

    @Override
    public Fragment load(Context context) {
        // Create the Fragment
        TTCTabBarMenuFragment fragment = new TTCTabBarMenuCubaFragment();
        // Sets the arguments
        Bundle args = new Bundle();
        // The menu goes in as a Serializable argument under the key menu, since fragment arguments
        // are kept when the system recreates the fragment.
        args.putSerializable("menu", getMenu());
        fragment.setArguments(args);
        return fragment;
    }

}
