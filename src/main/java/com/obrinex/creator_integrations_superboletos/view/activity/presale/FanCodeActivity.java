/*
 * Points the generic add-code screen at FanCodeFragment by returning that class as the fragment it
 * hosts.
 */
package com.obrinex.creator_integrations_superboletos.view.activity.presale;

import com.obrinex.creator_integrations_superboletos.view.activity.GenericAddCodeActivity;
import com.obrinex.creator_integrations_superboletos.view.fragment.presale.FanCodeFragment;

public class FanCodeActivity extends GenericAddCodeActivity<FanCodeFragment> {
    @Override
    public Class<FanCodeFragment> getFragmentToAdd() {
        return FanCodeFragment.class;
    }
}
