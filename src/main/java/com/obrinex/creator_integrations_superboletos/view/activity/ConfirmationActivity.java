package com.obrinex.creator_integrations_superboletos.view.activity;

import com.obrinex.creator_integrations_superboletos.view.fragment.ConfirmationFragment;

/**
 * Purchase receipt: ConfirmationFragment, which reads the TRANSACTION_ID, USER_ID and REGION_NAME
 * extras.
 */
public class ConfirmationActivity extends GenericAddCodeActivity<ConfirmationFragment> {
    @Override
    public Class<ConfirmationFragment> getFragmentToAdd() {
        return ConfirmationFragment.class;
    }
}
