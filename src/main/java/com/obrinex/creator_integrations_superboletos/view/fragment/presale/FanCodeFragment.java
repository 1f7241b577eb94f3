/*
 * Code-entry screen titled with the shared code string but hinted with the fan string. After the
 * base view loads, it switches the field to plain text.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment.presale;

import android.text.InputType;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.view.fragment.AddCodeFragment;

public class FanCodeFragment extends AddCodeFragment {
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public String getTitle() {
        return getString(R.string.code);
    }

    @Override
    public String getHint() {
        return getString(R.string.fan_hint);
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();
        codeEditText.setInputType(InputType.TYPE_CLASS_TEXT);
    }

}
