/*
 * Points the generic add-code screen at AbonoCodeFragment by returning that class as the fragment
 * it hosts.
 */
package com.obrinex.creator_integrations_superboletos.view.activity.presale;

import com.obrinex.creator_integrations_superboletos.view.activity.GenericAddCodeActivity;
import com.obrinex.creator_integrations_superboletos.view.fragment.presale.AbonoCodeFragment;

public class AbonoCodeActivity extends GenericAddCodeActivity<AbonoCodeFragment> {
    @Override
    public Class<AbonoCodeFragment> getFragmentToAdd() {
        return AbonoCodeFragment.class;
    }
}
