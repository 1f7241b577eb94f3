package com.obrinex.creator_integrations_superboletos.view.activity;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.view.fragment.PaymentFragment;

/**
 * Checkout of a held transaction: PaymentFragment, which reads the TRANSACTION, PRESENTATION,
 * EVENT and REGION_NAME extras. Back, from the toolbar or the device, goes to the fragment, which
 * asks before cancelling the transaction.
 */
public class PaymentActivity extends GenericAddCodeActivity<PaymentFragment> {
    @Override
    public Class<PaymentFragment> getFragmentToAdd() {
        return PaymentFragment.class;
    }

    @Override
    public void onBackPressed() {
        ((PaymentFragment) getSupportFragmentManager().findFragmentById(R.id.fragment)).onBack();
    }
}
