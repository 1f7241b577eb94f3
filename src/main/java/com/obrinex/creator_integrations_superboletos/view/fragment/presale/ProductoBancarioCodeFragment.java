/*
 * Code-entry screen that asks for digits, takes its title and hint from string resources, and
 * limits the field length.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment.presale;

import android.text.InputFilter;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.view.fragment.AddCodeFragment;

public class ProductoBancarioCodeFragment extends AddCodeFragment {
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public String getTitle() {
        return getString(R.string.enter_digits_title);
    }

    @Override
    public String getHint() {
        return getString(R.string.first_six_digits);
    }

    @Override
    protected void onLoadView() {
        // setFilters replaces any filters already on the field, and LengthFilter(6) drops
        // characters typed or pasted past the sixth.
        super.onLoadView();

        //Agrego el filter
        codeEditText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(6)});
    }
}
