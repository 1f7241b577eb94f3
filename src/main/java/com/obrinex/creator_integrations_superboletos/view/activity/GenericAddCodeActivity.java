/*
 * Hosts one fragment under a toolbar. onCreate inflates the layout, colours the toolbar, hides its
 * title, wires the back button to onBackPressed, and adds the fragment the subclass names into
 * R.id.fragment.
 */
package com.obrinex.creator_integrations_superboletos.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.view.activity.TTGenericActivity;

import java.util.Objects;

/**
 * A toolbar with a back button over the fragment the subclass names (code entry, pack, payment,
 * receipt). The fragment reads its extras from this activity's intent.
 */
public abstract class GenericAddCodeActivity<F extends Fragment> extends TTGenericActivity {

    public abstract Class<F> getFragmentToAdd();

    @Override
    protected int getFragmentLayout() {
        return R.id.fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView must run before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_price_zone);

        ImageView backButton = findViewById(R.id.backButton);
        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setBackgroundColor(TTColor.secondary());
        setSupportActionBar(toolbar);
        // setSupportActionBar must come first, or there is no action bar and requireNonNull throws
        // here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through onBackPressed so that a subclass override, as PaymentActivity
                // has, also handles the toolbar button.
                onBackPressed();
            }
        });

        addFragmentWithBackStack(getFragmentToAdd(), false);
    }
}
