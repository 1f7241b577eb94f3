/*
 * Hosts MapFragment under a toolbar whose back button and best-seats switch are passed to a
 * ToolbarListener rather than handled here. onCreate inflates activity_map, colours the toolbar
 * and the switch text, wires both controls, then adds the fragment. The fragment must call
 * setListener before the user touches either control.
 */
package com.obrinex.creator_integrations_superboletos.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.view.fragment.MapFragment;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.view.activity.TTGenericActivity;

import java.util.Objects;

/**
 * Seat map of a held transaction: MapFragment, which reads the TRANSACTION, PRESENTATION, EVENT,
 * PRESENTATION_NAME and FROM_PRESALE extras. The toolbar's back button and its best-seats switch
 * are reported to the listener the fragment sets when it attaches.
 */
public class MapActivity extends TTGenericActivity {

    public interface ToolbarListener {
        void onBackButtonPressed();

        void onBestSeatsChanged(boolean bestSeats);
    }

    /**
     * This must be set before either toolbar control is used, since both handlers call it
     * directly.
     */
    private ToolbarListener listener;

    public void setListener(ToolbarListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getFragmentLayout() {
        return R.id.fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map);

        ImageView backButton = findViewById(R.id.backButton);
        Switch bestSeatsSwitch = findViewById(R.id.bestSeatsSwitch);
        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setBackgroundColor(TTColor.secondary());
        bestSeatsSwitch.setTextColor(TTColor.textLight());
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity does not finish itself here; the listener decides what back means
                // on the map.
                listener.onBackButtonPressed();
            }
        });
        bestSeatsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new switch state is passed on at every change, including a setChecked made
                // from code.
                listener.onBestSeatsChanged(isChecked);
            }
        });

        addFragmentWithBackStack(MapFragment.class, false);
    }
}
