package com.obrinex.creator_integrations_superboletos.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.view.fragment.ConfirmationFragment;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.view.activity.TTGenericActivity;

import java.util.Objects;

/**
 * Purchase receipt: ConfirmationFragment, which reads the TRANSACTION_ID, USER_ID and REGION_NAME
 * extras.
 */
public class ConfirmationActivity extends TTGenericActivity {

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

        addFragmentWithBackStack(ConfirmationFragment.class, false);
    }
}
