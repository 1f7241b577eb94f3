/*
 * Inflates the subclass layout, runs initViews, binds ButterKnife fields, then calls onLoadView,
 * so onLoadView sees bound views while initViews runs before binding.
 */
package com.obrinex.ttsprts.core.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class TTButterKnifeGenericFragment   extends TTGenericFragment
{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // Passing false attaches nothing here; the container only supplies layout parameters, and
        // the fragment manager adds the returned view.
        View rootView = inflater.inflate(getMainLayout(), container, false);

        initViews(rootView);

        ButterKnife.bind(this, rootView);

        onLoadView();

        return rootView;
    }

    protected void onLoadView() {}

    protected void initViews(View view){

    }

    protected abstract int getMainLayout();
}
