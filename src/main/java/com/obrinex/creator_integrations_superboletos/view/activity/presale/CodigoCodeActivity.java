/*
 * Points the generic add-code screen at CodigoCodeFragment by returning that class as the fragment
 * it hosts.
 */
package com.obrinex.creator_integrations_superboletos.view.activity.presale;

import com.obrinex.creator_integrations_superboletos.view.activity.GenericAddCodeActivity;
import com.obrinex.creator_integrations_superboletos.view.fragment.presale.CodigoCodeFragment;

public class CodigoCodeActivity extends GenericAddCodeActivity<CodigoCodeFragment> {
    @Override
    public Class<CodigoCodeFragment> getFragmentToAdd() {
        return CodigoCodeFragment.class;
    }

}
