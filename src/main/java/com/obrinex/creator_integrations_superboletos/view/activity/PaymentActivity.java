package com.obrinex.creator_integrations_superboletos.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.view.fragment.PaymentFragment;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.view.activity.TTGenericActivity;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;

import java.util.Objects;

/**
 * Checkout of a held transaction: PaymentFragment, which reads the TRANSACTION, PRESENTATION,
 * EVENT and REGION_NAME extras. Back, from the toolbar or the device, goes to the fragment, which
 * asks before cancelling the transaction.
 */
public class PaymentActivity extends TTGenericActivity {

    private TTGenericFragment fragment;

    @Override
    protected int getFragmentLayout() {
        return R.id.fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_price_zone);

        ImageView backButton = findViewById(R.id.backButton);
        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setBackgroundColor(TTColor.secondary());
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        fragment = (TTGenericFragment) addFragmentWithBackStack(PaymentFragment.class, false);
    }

    @Override
    public void onBackPressed() {
        fragment.onBack();
    }
}
