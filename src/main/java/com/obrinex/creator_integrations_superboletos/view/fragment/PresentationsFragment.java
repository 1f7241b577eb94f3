/*
 * Lists the presentations of one event in a pull-to-refresh list and sends a tapped presentation
 * into the matching purchase flow. Loading runs visible(), then call(), then call(eventId). The id
 * comes from the host activity's EVENT_ID extra, or else from the first listed event, and the
 * first item of the fetched detail becomes eventDetail and feeds the adapter. A tap stores the
 * presentation and branches to a pack screen, a presale or season-ticket manager, the
 * automatic-selection screen or a TransactionManager. TransactionManager callbacks build their
 * intents from the stored presentation and eventDetail, so both must be set before a transaction
 * starts.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.controller.EventsController;
import com.obrinex.creator_integrations_superboletos.controller.MapController;
import com.obrinex.creator_integrations_superboletos.manager.PresaleManager;
import com.obrinex.creator_integrations_superboletos.manager.SeasonTicketManager;
import com.obrinex.creator_integrations_superboletos.manager.TransactionManager;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDetailDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDetailItemDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PriceZoneDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionDTO;
import com.obrinex.creator_integrations_superboletos.view.activity.MapActivity;
import com.obrinex.creator_integrations_superboletos.view.activity.PackDetailActivity;
import com.obrinex.creator_integrations_superboletos.view.activity.PaymentActivity;
import com.obrinex.creator_integrations_superboletos.view.activity.PriceZoneActivity;
import com.obrinex.creator_integrations_superboletos.view.adapter.PresentationAdapter;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.io.Serializable;

public class PresentationsFragment extends TTButterKnifeGenericFragment implements PresentationAdapter.PresentationListener,
        AutomaticSelectionFragment.AutSelectionListener, TransactionManager.Listener {

    /**
     * Shared progress dialog, created in onLoadView and driven by showProgress and hideProgress,
     * so those methods need onLoadView to have run first.
     */
    private ProgressDialog dialog;
    /**
     * Presentation last tapped; the intents built afterwards, including those from
     * TransactionManager callbacks, read it from here.
     */
    private EventDetailItemDTO.PresentationDTO presentation;

    private RecyclerView recyclerView;
    private RelativeLayout rootView;
    private SwipeRefreshLayout swipeContainer;
    /**
     * First item of the last loaded event detail, replaced on every refresh; null until
     * call(eventId) first succeeds.
     */
    private EventDetailItemDTO eventDetail;

    private PresentationAdapter adapter;

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_sb_events;
    }

    @Override
    protected void initViews(View view) {
        rootView = view.findViewById(R.id.rootView);
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeContainer = view.findViewById(R.id.swipeContainer);
    }

    @Override
    protected void onLoadView() {
        rootView.setBackgroundColor(TTColor.altSecondary());

        // The user cannot dismiss this dialog, so each showProgress must be matched by
        // hideProgress on both the success and the error path.
        dialog = new ProgressDialog(getContext());
        dialog.setCancelable(false);
        dialog.setMessage(TTDictionary.get("Cargando"));
        setStyledProgressDialog(getContext(), dialog);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new PresentationAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);

        //LISTENER PARA EL REFRESH DEL LAYOUT
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads through the same path as visible(), without setting the indicator
                // again, since SwipeRefreshLayout already shows it during the gesture.
                call();
            }
        });

        visible();
    }

    @Override
    public void visible() {
        super.visible();
        // The spinner is turned on before the request, and every completion path of call() and
        // call(eventId) ends in stopRefresh, including an empty event list.
        swipeContainer.setRefreshing(true);
        call();
    }

    @Override
    public void onPresentationClicked(EventDetailItemDTO.PresentationDTO presentation, String mapURL) {
        this.presentation = presentation;

        // The checks run in this order, so a presentation with included presentations is always
        // treated as a pack even if it is also flagged presale, season-ticket renovation or
        // automatic selection; for example, a presale pack goes to PackDetailActivity.
        if (presentation.getIncludedPresentations() != null && !presentation.getIncludedPresentations().isEmpty()) {
            showPackDetailActivity();
        } else if (presentation.isPresale()) {
            new PresaleManager(getContext(), presentation, eventDetail).start();
        }  else if (presentation.isSeasonTicketRenovation()) {
            new SeasonTicketManager(getContext(), presentation, eventDetail).start();
        } else if (presentation.hasAutomaticSelection()) {
            automaticSelection();
        } else {
            // Default path: the fragment registers itself as listener before start, so the
            // transaction result arrives in its listener callbacks such as showMapActivity,
            // showTransactionDetail or transactionError.
            TransactionManager manager = new TransactionManager(getContext(), presentation, this.eventDetail);
            manager.setListener(this);
            manager.start();
        }
    }

    /**
     * Fetches the price zones for the stored presentation first, then opens PackDetailActivity
     * with the presentation, the event and, when present, the zone list.
     */
    private void showPackDetailActivity() {
        showProgress();
        callPriceZones(this.presentation.getId(), this.presentation.getElementType(), new TTResultListener<PriceZoneDTO>() {
            @Override
            public void success(PriceZoneDTO priceZone) {
                hideProgress();

                Intent intent = new Intent(getActivity(), PackDetailActivity.class);
                intent.putExtra("PRESENTATION", presentation);

                // The zone list is added only when non-null, so the pack screen must cope with a
                // missing PRICE_ZONE extra; the cast needs the list's runtime class to be
                // Serializable.
                if (priceZone.getData() != null)
                    intent.putExtra("PRICE_ZONE", (Serializable) priceZone.getData());

                intent.putExtra("EVENT", eventDetail);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }

            @Override
            public void error(TTError error) {
                hideProgress();
                showError(error);
            }
        });
    }

    /**
     * Uses its own local progress dialog rather than the shared field. It is shown before the
     * price-zone request and cancelled on both outcomes, and only success moves on to
     * PriceZoneActivity.
     */
    private void automaticSelection() {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage(TTDictionary.get("Cargando"));
        dialog.setCancelable(false);
        dialog.show();
        setStyledProgressDialog(getContext(), dialog);
        callPriceZones(this.presentation.getId(), this.presentation.getElementType(), new TTResultListener<PriceZoneDTO>() {
            @Override
            public void success(PriceZoneDTO priceZone) {
                dialog.cancel();
                showAutSelectionDialog(priceZone);
            }

            @Override
            public void error(TTError error) {
                dialog.cancel();
                showError(error);
            }
        });
    }

    /**
     * Opens PriceZoneActivity with the extra keys that PriceZoneFragment.loadArguments reads;
     * FROM_PRESENTATION true makes that fragment start the transaction itself instead of returning
     * a result.
     */
    private void showAutSelectionDialog(PriceZoneDTO priceZone) {
        Intent intent = new Intent(getActivity(), PriceZoneActivity.class);
        intent.putExtra("PRESENTATION", presentation);
        intent.putExtra("FROM_PRESENTATION", true);
        intent.putExtra("EVENT_DETAIL", eventDetail);
        
        // MAP_URL is added only when the event has a map image, and PriceZoneFragment fetches its
        // zone list only when MAP_URL is non-empty.
        if (eventDetail.getMapImage() != null)
            intent.putExtra("MAP_URL", eventDetail.getMapImage());

        startActivity(intent);
    }

    /**
     * Builds a new MapController on each call and delivers the result to the given listener; the
     * pack flow and the automatic-selection flow both pass the stored presentation's id and
     * element type.
     */
    private void callPriceZones(String idPresentation, String elementType, TTResultListener<PriceZoneDTO> listener) {
        MapController controller = new MapController(getContext());
        controller.priceZones(listener, idPresentation, elementType);
    }

    //AutSelectionListener

    @Override
    public void onContinue(PriceZoneDTO.PriceZoneItemDTO priceZone, int quantity) {
        // Starts a transaction for the zone and quantity chosen in the automatic-selection dialog,
        // with this fragment as listener, as in the default tap path.
        TransactionManager manager = new TransactionManager(getContext(), presentation, eventDetail);
        manager.start(priceZone, quantity, "");
        manager.setListener(this);
        manager.start();
    }


    /******************************************Methods****************************************/

    private void showAlertInformationDialog(String title, String message) {
        AlertDialog alert = new AlertDialog.Builder(getContext()).create();
        alert.setTitle(title);
        alert.setMessage(message);
        alert.show();
    }

    /**
     * Loads the detail of the event chosen in the event list (EVENT_ID), else of the first event
     * of the list.
     */
    private void call() {
        if (getActivity().getIntent().getStringExtra("EVENT_ID") != null) {
            call(getActivity().getIntent().getStringExtra("EVENT_ID"));
            return;
        }
        EventsController controller = new EventsController(getContext());
        controller.events(new TTResultListener<EventDTO>() {
            @Override
            public void success(EventDTO events) {
                // With a null or empty event list only the spinner stops, and the adapter keeps
                // what it showed before; with events A, B and C, only the detail of A is loaded.
                if (events != null && events.getData() != null && !events.getData().isEmpty()) {
                    call(events.getData().get(0).getId());
                } else {
                    stopRefresh();
                }
            }

            @Override
            public void error(TTError error) {
                stopRefresh();
                showError(error);
            }
        });
    }

    protected void stopRefresh() {
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
        }
    }

    private void call(String eventId) {
        EventsController controller = new EventsController(getContext());
        controller.eventDetail(new TTResultListener<EventDetailDTO>() {
            @Override
            public void success(EventDetailDTO eventDetail) {
                // Only the first item of the detail response is kept, and the response's data list
                // must be non-empty, because get(0) throws otherwise.
                PresentationsFragment.this.eventDetail = eventDetail.getData().get(0);
                adapter.update(PresentationsFragment.this.eventDetail);
                stopRefresh();
            }

            @Override
            public void error(TTError error) {
                stopRefresh();
                showError(error);
            }
        }, eventId);
    }

    @Override
    public void showProgress() {
        dialog.show();
    }

    @Override
    public void hideProgress() {
        dialog.cancel();
    }

    /**
     * Opens the seat map with element 0 of the transaction data plus the stored presentation, its
     * name and the event.
     */
    @Override
    public void showMapActivity(TransactionDTO transaction) {
        Intent intent = new Intent(getContext(), MapActivity.class);
        intent.putExtra("TRANSACTION", (Serializable) transaction.getData().get(0));
        intent.putExtra("PRESENTATION", presentation);
        intent.putExtra("EVENT", eventDetail);
        intent.putExtra("PRESENTATION_NAME", presentation.getName());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    /**
     * Opens payment with the first transaction item, the presentation and the event, using the
     * same extra keys as showMapActivity but without PRESENTATION_NAME.
     */
    @Override
    public void showTransactionDetail(TransactionDTO transaction) {
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra("TRANSACTION", (Serializable) transaction.getData().get(0));
        intent.putExtra("PRESENTATION", presentation);
        intent.putExtra("EVENT", eventDetail);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    @Override
    public void transactionError(TTError error) {
        showError(error);
    }
}
