package com.obrinex.ttsprts.app.view.fragment.menu;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obrinex.ttsprts.core.manager.menu.style.TTCMenuStyle;
import com.obrinex.ttsprts.core.manager.model.TTCMenu;

/**
 * The side drawer menu, built by TTCMenuStyle.create through reflection; keep the public
 * constructor taking a TTCMenu. It lies beside its fragment, in the app.
 */
public class TTSideBarMenuStyle extends TTCMenuStyle {

    public TTSideBarMenuStyle(TTCMenu menu) {
        super(menu);
    }

    @Override
    public Fragment load(Context context) {
        TTSideBarMenuFragment fragment = new TTSideBarMenuFragment();
        Bundle args = new Bundle();
        args.putSerializable("menu", getMenu());
        fragment.setArguments(args);
        return fragment;
    }

}
