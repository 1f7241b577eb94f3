/*
 * Tab host that shows the sign-in form and the sign-up form side by side. It strips the parent
 * layout's toolbar, shadows and tab colours so that only the tab labels show over the screen
 * behind it. getFragments fills the title list in the same order as the fragments, and getTitle
 * reads from that list by index.
 */
package com.obrinex.ttsprts.app.view.fragment.login.signin.corbat;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTCTabModuleLayoutFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SignCorbatTabsFragment extends TTCTabModuleLayoutFragment {

    private List<String> titles;

    @Override
    protected void onLoadView() {
        super.onLoadView();

        // Until getFragments replaces it, the list is empty, so getTitle returns null for any
        // index.
        titles = new ArrayList<>();

        toolbar.setVisibility(View.GONE);
        topShadowImageView.setVisibility(View.GONE);
        dropShadowImageView.setVisibility(View.GONE);
        tabsLayout.setBackgroundColor(Color.TRANSPARENT);
        tabsLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
    }

    protected String getSectionName(){
        return "Calendar";
    }

    @Override
    protected List<TTGenericFragment> getFragments() {
        // Index 0 labels the first fragment added below and index 1 the second. Adding a fragment
        // without a matching title makes get(i) throw for that index.
        this.titles = Arrays.asList("INGRESAR", "REGISTRARME");
        List<TTGenericFragment> fragments = new ArrayList<>();

        fragments.add(new SignInFormCorbatFragment());
        fragments.add(new SignUpFormCorbatFragment());

        return fragments;
    }

    protected void decorateBundle(Bundle bundle) {
        bundle.putBoolean("results", false);
    }
    @Override
    protected String getTitle(int i) {
        // For i = 1 this yields "REGISTRARME". An index past the end throws
        // IndexOutOfBoundsException instead of returning null.
        if (this.titles!=null&&!this.titles.isEmpty()){
            return this.titles.get(i);
        }
        return null;
    }
}
