/*
 * Fragment that shows the fragment_test layout and exposes its FrameLayout container to
 * subclasses; its view-load and visibility hooks do nothing.
 */
package com.obrinex.ttsprts.app.view.fragment.test;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class TestFragment extends TTButterKnifeGenericFragment {

    /**
     * Set by TestFragment_ViewBinding when views are bound, and set back to null on unbind.
     */
    @BindView(R.id.containerView)
    protected FrameLayout containerView;

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_test;
    }

    @Override
    protected void onLoadView() {

    }

    @Override
    public void visible() {

    }
}
