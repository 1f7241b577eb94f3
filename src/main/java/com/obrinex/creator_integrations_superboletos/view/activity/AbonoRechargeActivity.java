package com.obrinex.creator_integrations_superboletos.view.activity;

import com.obrinex.creator_integrations_superboletos.view.fragment.AbonoRechargeFragment;

/**
 * Season ticket recharge: the code entry screen with AbonoRechargeFragment.
 */
public class AbonoRechargeActivity extends GenericAddCodeActivity<AbonoRechargeFragment> {
    @Override
    public Class<AbonoRechargeFragment> getFragmentToAdd() {
        return AbonoRechargeFragment.class;
    }
}
