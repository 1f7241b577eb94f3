/*
 * Lets the user pick a price zone from a list under a map image and then a number of seats, taking
 * its inputs from the host activity's intent extras. onLoadView sets up the views, reads MAP_URL,
 * PRESENTATION, FROM_PRESENTATION and EVENT_DETAIL, then fetches the zones and preselects the
 * first one; a row tap replaces that selection. CONTINUAR opens SeatsNumberDialogFragment. Its
 * answer either starts a TransactionManager, whose callbacks this fragment receives, or returns
 * the zone and seat count to the calling activity and finishes it.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.controller.MapController;
import com.obrinex.creator_integrations_superboletos.manager.TransactionManager;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDetailItemDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PriceZoneDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionDTO;
import com.obrinex.creator_integrations_superboletos.view.activity.MapActivity;
import com.obrinex.creator_integrations_superboletos.view.activity.PaymentActivity;
import com.obrinex.creator_integrations_superboletos.view.adapter.PriceZoneAdapter;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.io.Serializable;
import java.util.Objects;

public class PriceZoneFragment extends TTButterKnifeGenericFragment implements SeatsNumberDialogFragment.Listener, TransactionManager.Listener {

    private TextView titleTV;
    private ImageView mapImage;
    private RecyclerView recyclerView;
    private Button continueButton;
    private ConstraintLayout rootView;

    private String mapURL;
    private PriceZoneAdapter adapter;
    private EventDetailItemDTO eventDetail;
    private EventDetailItemDTO.PresentationDTO presentation;
    /**
     * Zone the seat count applies to: the first loaded zone by default, then the last row tapped;
     * null until zones load.
     */
    private PriceZoneDTO.PriceZoneItemDTO currentPriceZone;
    /**
     * True only when the intent carries FROM_PRESENTATION true; it chooses between starting a
     * transaction here and returning a result.
     */
    private boolean fromPresentation = false;
    private ProgressDialog progressDialog;

    @Override
    protected int getMainLayout() {
        return R.layout.price_zone;
    }

    @Override
    protected void initViews(View view) {
        titleTV = view.findViewById(R.id.titleTV);
        mapImage = view.findViewById(R.id.mapImage);
        recyclerView = view.findViewById(R.id.recyclerView);
        continueButton = view.findViewById(R.id.continueBTN);
        rootView = view.findViewById(R.id.rootView);

        // Built in initViews rather than onLoadView, so the dialog already exists when onLoadView
        // ends with call(), which calls showProgress on it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(TTDictionary.get("Cargando"));
        progressDialog.setCancelable(false);
        setStyledProgressDialog(getContext(), progressDialog);
    }

    @Override
    protected void onLoadView() {
        rootView.setBackgroundColor(TTColor.textLight());

        titleTV.setText(TTDictionary.get("Selecciona la zona que deseas"));
        titleTV.setTextColor(TTColor.textDark());
        titleTV.setTextSize(16);
        TTFont.applyFont(getContext(), titleTV, TTFontVariable.light);

        continueButton.setBackgroundColor(TTColor.secondary());
        continueButton.setText(TTDictionary.get("CONTINUAR"));
        continueButton.setTextColor(TTColor.textLight());
        continueButton.setTextSize(20);
        TTFont.applyFont(getContext(), continueButton, TTFontVariable.bold);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getActivity().getFragmentManager();
                // The dialog is shown on the activity's framework FragmentManager, with this
                // fragment registered to receive onSeatsNumberSelected.
                SeatsNumberDialogFragment dialog = SeatsNumberDialogFragment.newInstance(TTDictionary.get("Selección automática de los mejores asientos"), "");
                dialog.setListener(PriceZoneFragment.this);
                dialog.show(fragmentManager, "SEATS_NUMBER_FRAGMENT");
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new PriceZoneAdapter(getContext());
        adapter.setListener(new PriceZoneAdapter.Listener() {
            @Override
            public void onPriceZoneSelected(PriceZoneDTO.PriceZoneItemDTO priceZone) {
                // A row tap only overwrites the current selection; nothing else happens until a
                // seat count is chosen.
                currentPriceZone = priceZone;
            }
        });
        recyclerView.setAdapter(adapter);

        // The intent values must be read before call(), because call() depends on presentation and
        // mapURL.
        loadArguments();
        call();
    }

    private void loadArguments() {
        // Values come from the host activity's intent, not from fragment arguments, and each field
        // keeps its default when its extra is absent.
        if (getActivity() != null && getActivity().getIntent() != null) {
            if (getActivity().getIntent().getStringExtra("MAP_URL") != null) {
                this.mapURL = getActivity().getIntent().getStringExtra("MAP_URL");
                Glide.with(this).load(mapURL).into(mapImage);
            }

            if (getActivity().getIntent().getSerializableExtra("PRESENTATION") != null) {
                this.presentation = (EventDetailItemDTO.PresentationDTO) getActivity().getIntent().getSerializableExtra("PRESENTATION");
            }

            if(getActivity().getIntent().getBooleanExtra("FROM_PRESENTATION", false)) {
                this.fromPresentation = getActivity().getIntent().getBooleanExtra("FROM_PRESENTATION", false);
            }

            if (getActivity().getIntent().getSerializableExtra("EVENT_DETAIL") != null) {
                this.eventDetail = (EventDetailItemDTO) getActivity().getIntent().getSerializableExtra("EVENT_DETAIL");
            }

        }
    }

    /************************************Methods************************************/

    private void call() {
        // Nothing is fetched, and the list stays empty, unless a presentation was passed and
        // MAP_URL is non-empty; for example, an intent without MAP_URL leaves currentPriceZone
        // null, so a later seat choice does nothing.
        if (presentation != null && mapURL != null && !mapURL.isEmpty()) {
            showProgress();
            MapController controller = new MapController(getContext());
            controller.priceZones(new TTResultListener<PriceZoneDTO>() {
                @Override
                public void success(PriceZoneDTO priceZone) {
                    hideProgress();
                    if (priceZone.getData() != null) {
                        adapter.update(priceZone.getData());
                        // The first zone is preselected, so pressing CONTINUAR without tapping a
                        // row still uses a zone; an empty list leaves currentPriceZone unchanged.
                        if (!priceZone.getData().isEmpty())
                            currentPriceZone = priceZone.getData().get(0);
                    }
                }

                @Override
                public void error(TTError error) {
                    hideProgress();
                    showError(error);
                }
            }, presentation.getId(), presentation.getElementType());
        }
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.cancel();
    }

    /**
     * Uses the same extras as PresentationsFragment.showMapActivity but no slide animation; only
     * the first transaction item is passed.
     */
    @Override
    public void showMapActivity(TransactionDTO transaction) {
        Intent intent = new Intent(getContext(), MapActivity.class);
        intent.putExtra("TRANSACTION", (Serializable) transaction.getData().get(0));
        intent.putExtra("PRESENTATION", presentation);
        intent.putExtra("EVENT", eventDetail);
        intent.putExtra("PRESENTATION_NAME", presentation.getName());
        startActivity(intent);
    }

    @Override
    public void showTransactionDetail(TransactionDTO transaction) {
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra("TRANSACTION", (Serializable) transaction.getData().get(0));
        intent.putExtra("PRESENTATION", presentation);
        intent.putExtra("EVENT", eventDetail);
        startActivity(intent);
    }

    @Override
    public void transactionError(TTError error) {
        showError(error);
    }

    @Override
    public void onSeatsNumberSelected(int seatsNumber) {
        // With no zone selected, such as after an empty or failed load, the seat count is dropped
        // without any message.
        if (currentPriceZone != null) {

            /**
             * Se verifica si fue seleccionada desde un boton de Seleccion automatica en PresentationAdapter
             */
            if(fromPresentation) {
                // Starts the transaction here only when an event detail was passed; otherwise the
                // choice is ignored.
                if (eventDetail != null) {
                    TransactionManager transactionManager = new TransactionManager(getContext(), presentation, this.eventDetail);
                    transactionManager.start(currentPriceZone, seatsNumber, "");
                    transactionManager.setListener(this);
                    transactionManager.start();
                }
            } else {
                // Return path: the activity that started this one receives SEATS_NUMBER,
                // PRICE_ZONE_ID and REGION_NAME with RESULT_OK, for example 2 seats with the
                // selected zone's id and name, and then this activity closes.
                Intent intent = new Intent();
                intent.putExtra("SEATS_NUMBER", seatsNumber);
                intent.putExtra("PRICE_ZONE_ID", currentPriceZone.getId());
                intent.putExtra("REGION_NAME", currentPriceZone.getName());
                FragmentActivity activity = getActivity();
                // Throws NullPointerException if the fragment is detached, instead of failing
                // later inside setResult.
                Objects.requireNonNull(activity);
                activity.setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }
    }
}
