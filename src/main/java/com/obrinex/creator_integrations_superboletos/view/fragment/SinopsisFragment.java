/*
 * Displays a synopsis passed in through the arguments bundle, using the layout and view lookup
 * hooks of TTButterKnifeGenericFragment. onLoadView styles the text view and then fills it from
 * the arguments.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class SinopsisFragment extends TTButterKnifeGenericFragment {
    private TextView sinopsisTV;
    private String sinopsis;
    public static SinopsisFragment newInstance(String sinopsis){
        Bundle args = new Bundle();
        args.putString("SINOPSIS", sinopsis);
        SinopsisFragment fragment = new SinopsisFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getMainLayout() {
        return R.layout.fragment_sinopsis;
    }

    @Override
    protected void initViews(View mainView) {
        sinopsisTV = mainView.findViewById(R.id.sinopsisTV);
    }

    @Override
    protected void onLoadView() {
        sinopsisTV.setTextColor(TTColor.textDark());
        sinopsisTV.setTextSize(14);
        TTFont.applyFont(getContext(), sinopsisTV, TTFontVariable.light);

        // This relies on initViews having already assigned sinopsisTV. If there are no arguments,
        // the text keeps whatever the layout defines.
        loadArguments();
    }

    private void loadArguments(){
        if(getArguments() != null){
            this.sinopsis = getArguments().getString("SINOPSIS");
            sinopsisTV.setText(sinopsis);
        }
    }
}
