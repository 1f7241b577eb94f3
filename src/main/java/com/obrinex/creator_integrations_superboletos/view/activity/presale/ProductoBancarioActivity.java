/*
 * Points the generic add-code screen at ProductoBancarioCodeFragment by returning that class as
 * the fragment this screen hosts.
 */
package com.obrinex.creator_integrations_superboletos.view.activity.presale;

import com.obrinex.creator_integrations_superboletos.view.activity.GenericAddCodeActivity;
import com.obrinex.creator_integrations_superboletos.view.fragment.presale.ProductoBancarioCodeFragment;

public class ProductoBancarioActivity extends GenericAddCodeActivity<ProductoBancarioCodeFragment> {
    @Override
    public Class<ProductoBancarioCodeFragment> getFragmentToAdd() {
        return ProductoBancarioCodeFragment.class;
    }
}
