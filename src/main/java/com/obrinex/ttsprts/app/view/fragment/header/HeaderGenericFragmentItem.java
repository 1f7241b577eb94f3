/*
 * Base for one header page: subclasses give a layout and fill their views in setupView, which runs
 * after the parent's onLoadView finishes.
 */
package com.obrinex.ttsprts.app.view.fragment.header;

import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public abstract class HeaderGenericFragmentItem extends TTButterKnifeGenericFragment {

    @Override
    protected abstract int getMainLayout();

    protected abstract void setupView();

    @Override
    protected void onLoadView(){
        super.onLoadView();

        setupView();
    }

}
