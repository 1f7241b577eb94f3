/*
 * Binds the min and max value text views of the normal seat selection layout. The listener setup
 * and onLoadView bodies are empty, so the screen shows the inflated layout with only those two
 * views bound.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment;

import android.view.View;
import android.widget.TextView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class NormalSeatSelectionFragment extends TTButterKnifeGenericFragment {
    @Override
    protected int getMainLayout() {
        return R.layout.fragment_normal_seat_selection;
    }

    private TextView minValueTV;
    private TextView maxValueTV;
    @Override
    protected void initViews(View view) {
        minValueTV = view.findViewById(R.id.minValueTV);
        maxValueTV = view.findViewById(R.id.maxValueTV);
        setupListeners();
    }

    private void setupListeners() {

    }

    @Override
    protected void onLoadView() {

    }
}
