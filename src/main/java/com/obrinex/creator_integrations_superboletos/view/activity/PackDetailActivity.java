package com.obrinex.creator_integrations_superboletos.view.activity;

import com.obrinex.creator_integrations_superboletos.view.fragment.PackDetailFragment;

/**
 * Pack screen: PackDetailFragment, which reads the PRESENTATION, PRICE_ZONE and EVENT extras.
 */
public class PackDetailActivity extends GenericAddCodeActivity<PackDetailFragment> {
    @Override
    public Class<PackDetailFragment> getFragmentToAdd() {
        return PackDetailFragment.class;
    }
}
