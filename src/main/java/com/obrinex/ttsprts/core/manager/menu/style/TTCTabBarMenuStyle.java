package com.obrinex.ttsprts.core.manager.menu.style;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obrinex.ttsprts.core.manager.model.TTCMenu;
import com.obrinex.ttsprts.core.view.fragment.menu.tabbar.TTCTabBarMenuFragment;

/**
 * The plain tab bar, built by TTCMenuStyle.create through reflection; keep the public constructor
 * taking a TTCMenu.
 */
public class TTCTabBarMenuStyle extends TTCMenuStyle {

    public TTCTabBarMenuStyle(TTCMenu menu) {
        super(menu);
    }

    @Override
    public Fragment load(Context context) {
        TTCTabBarMenuFragment fragment = new TTCTabBarMenuFragment();
        Bundle args = new Bundle();
        args.putSerializable("menu", getMenu());
        fragment.setArguments(args);
        return fragment;
    }

}
