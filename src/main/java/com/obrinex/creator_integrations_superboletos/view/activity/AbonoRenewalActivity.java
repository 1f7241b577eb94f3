package com.obrinex.creator_integrations_superboletos.view.activity;

import com.obrinex.creator_integrations_superboletos.view.fragment.AbonoRenewalFragment;

/**
 * Season ticket renewal: the code entry screen with AbonoRenewalFragment.
 */
public class AbonoRenewalActivity extends GenericAddCodeActivity<AbonoRenewalFragment> {
    @Override
    public Class<AbonoRenewalFragment> getFragmentToAdd() {
        return AbonoRenewalFragment.class;
    }
}
