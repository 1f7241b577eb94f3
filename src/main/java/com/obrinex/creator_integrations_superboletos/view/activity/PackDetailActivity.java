package com.obrinex.creator_integrations_superboletos.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.view.fragment.PackDetailFragment;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.view.activity.TTGenericActivity;

import java.util.Objects;

/**
 * Pack screen: PackDetailFragment, which reads the PRESENTATION, PRICE_ZONE and EVENT extras.
 */
public class PackDetailActivity extends TTGenericActivity {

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

        addFragmentWithBackStack(PackDetailFragment.class, false);
    }
}
