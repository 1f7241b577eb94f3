/*
 * Code-entry screen on AddCodeFragment that uses the shared code string as both title and hint;
 * its progress hooks have empty bodies.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment.presale;

import android.text.InputType;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.view.fragment.AddCodeFragment;

public class CodigoCodeFragment extends AddCodeFragment {
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected void onLoadView() {
        super.onLoadView();
        // Runs after super.onLoadView, so this plain-text type is the one left in effect on the
        // field.
        codeEditText.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public String getTitle() {
        return getString(R.string.code);
    }

    @Override
    public String getHint() {
        return getString(R.string.code);
    }

}
