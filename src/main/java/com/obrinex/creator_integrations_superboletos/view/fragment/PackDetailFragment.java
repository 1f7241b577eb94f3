/*
 * Shows a presentation's detail pages in tabs and starts the purchase flow from its buy button.
 * onLoadView reads PRESENTATION, PRICE_ZONE and EVENT from the host activity's intent, styles the
 * button and tabs, and attaches a PagerAdapter when a presentation was found. A tap routes presale
 * and season-ticket renewal to their managers. Automatic selection fetches price zones and opens
 * PriceZoneActivity. Every other case goes through a TransactionManager, whose Listener callbacks
 * here toggle the shared progress dialog, open MapActivity or PaymentActivity, or show an error.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.controller.MapController;
import com.obrinex.creator_integrations_superboletos.manager.PresaleManager;
import com.obrinex.creator_integrations_superboletos.manager.SeasonTicketManager;
import com.obrinex.creator_integrations_superboletos.manager.TransactionManager;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDetailItemDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PriceZoneDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionDTO;
import com.obrinex.creator_integrations_superboletos.view.activity.MapActivity;
import com.obrinex.creator_integrations_superboletos.view.activity.PaymentActivity;
import com.obrinex.creator_integrations_superboletos.view.activity.PriceZoneActivity;
import com.obrinex.creator_integrations_superboletos.view.adapter.PagerAdapter;
import com.obrinex.ttsprts.core.component.CustomTabLayout;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class PackDetailFragment extends TTButterKnifeGenericFragment implements TransactionManager.Listener, AutomaticSelectionFragment.AutSelectionListener {
    @Override
    protected int getMainLayout() {
        return R.layout.fragment_pack_detail;
    }

    private ViewPager viewPager;
    private CustomTabLayout tabLayout;
    private EventDetailItemDTO.PresentationDTO presentation;
    private EventDetailItemDTO eventDetail;
    private ImageView presentationImage;
    private Button continueBTN;
    /**
     * Shared, non-cancelable progress dialog, shown and hidden only through the TransactionManager
     * callbacks; automaticSelection creates its own separate dialog.
     */
    private ProgressDialog dialog;
    private List<PriceZoneDTO.PriceZoneItemDTO> priceZone;

    @Override
    protected void initViews(View view) {
        viewPager = view.findViewById(R.id.pager);
        tabLayout = view.findViewById(R.id.tablayout);
        presentationImage = view.findViewById(R.id.presentationImage);
        continueBTN = view.findViewById(R.id.continueBTN);
        dialog = new ProgressDialog(getContext());
        dialog.setCancelable(false);
        dialog.setMessage(TTDictionary.get("Cargando"));
        setStyledProgressDialog(getContext(),dialog);
        continueBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first true check wins, so a presentation flagged as both presale and
                // automatic selection takes the presale flow. presentation must already have been
                // loaded by onLoadView when the button is tapped.
                if (presentation.isPresale()) {
                    PresaleManager manager = new PresaleManager(getActivity(),presentation,eventDetail);
                    manager.start();
                } else if (presentation.isSeasonTicketRenovation()) {
                    SeasonTicketManager manager = new SeasonTicketManager(getContext(),presentation,eventDetail);
                    manager.start();
                } else if (presentation.hasAutomaticSelection()) {
                    automaticSelection();

                } else {

                    // Only this branch and onContinue register the fragment as listener, so
                    // progress, navigation and error callbacks come back here only for plain
                    // transactions.
                    TransactionManager manager = new TransactionManager(getContext(),presentation,eventDetail);
                    manager.setListener(PackDetailFragment.this);
                    manager.start();
                }
            }
        });
    }

    @Override
    protected void onLoadView() {
        if (getActivity() != null) {
            if (getActivity().getIntent() != null) {
                // PRESENTATION is cast without a presence check. PRICE_ZONE and EVENT are assigned
                // only when present, so otherwise those fields keep their previous values.
                presentation = (EventDetailItemDTO.PresentationDTO) getActivity().getIntent().getSerializableExtra("PRESENTATION");
                if (getActivity().getIntent().getSerializableExtra("PRICE_ZONE") != null) {
                    priceZone = (List<PriceZoneDTO.PriceZoneItemDTO>) getActivity().getIntent().getSerializableExtra("PRICE_ZONE");
                }
                if (getActivity().getIntent().getSerializableExtra("EVENT") != null) {
                    eventDetail = (EventDetailItemDTO) getActivity().getIntent().getSerializableExtra("EVENT");
                }
            }
        }
        presentationImage.setVisibility(View.GONE);
        continueBTN.setBackgroundColor(TTColor.secondary());
        continueBTN.setTextColor(TTColor.textLight());
        continueBTN.setText(TTDictionary.get("¡COMPRAR!"));
        continueBTN.setTextSize(20f);
        TTFont.applyFont(getContext(), continueBTN, TTFontVariable.bold);
        // scrollable tab mode
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // A zero-height indicator hides the underline, so the selected tab is shown only by full
        // textLight text against the dimmer variant used for the other tabs.
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setBackgroundColor(TTColor.secondary());
        tabLayout.setSelectedTabIndicatorColor(TTColor.textDark());
        tabLayout.setTabTextColors(TTColor.textLight(0.4), TTColor.textLight());
        String boldPath = TTFont.getInstance().pathForVariable(TTFontVariable.bold);
        tabLayout.setupFont(boldPath);
        // With no presentation the pager gets no adapter, and the tab layout linked on the
        // following line has no pages to build tabs from.
        if (presentation != null) {
            PagerAdapter pagerAdapter = new PagerAdapter(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), presentation, priceZone);
            viewPager.setAdapter(pagerAdapter);
        }
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Blocks the screen with a local dialog while price zones for the presentation's id and
     * element type are requested; both the success and error paths cancel it before going on.
     */
    private void automaticSelection() {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage(TTDictionary.get("Cargando"));
        dialog.setCancelable(false);
        setStyledProgressDialog(getContext(), dialog);
        dialog.show();
        MapController controller = new MapController(getContext());
        controller.priceZones(new TTResultListener<PriceZoneDTO>() {
            @Override
            public void success(PriceZoneDTO response) {
                dialog.cancel();
                showAutSelectionDialog(response);
            }

            @Override
            public void error(TTError error) {
                dialog.cancel();
                showError(error);
            }
        },presentation.getId(),presentation.getElementType());
    }
    /**
     * Opens PriceZoneActivity in the from-presentation mode. MAP_URL is added only when the event
     * has a map image, so the receiving screen must handle its absence. eventDetail must be
     * non-null here.
     */
    private void showAutSelectionDialog(PriceZoneDTO response) {
        Intent i = new Intent(getActivity(),PriceZoneActivity.class);
        i.putExtra("PRESENTATION",presentation);
        i.putExtra("FROM_PRESENTATION",true);
        i.putExtra("EVENT_DETAIL",eventDetail);
        if (eventDetail.getMapImage() != null) { i.putExtra("MAP_URL",eventDetail.getMapImage());
        }
        startActivity(i);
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
     * Passes only the first entry of the transaction data, so the data needs at least one element.
     * The cast throws ClassCastException if that element is not Serializable.
     */
    @Override
    public void showMapActivity(TransactionDTO transaction) {
        Intent i = new Intent(getContext(), MapActivity.class);
        i.putExtra("TRANSACTION",(Serializable) transaction.getData().get(0));
        i.putExtra("PRESENTATION",presentation);
        i.putExtra("EVENT", eventDetail);
        i.putExtra("PRESENTATION_NAME", presentation.getName());
        startActivity(i);
        // Applies the slide-in-from-right animation to the activity switch; this needs an attached
        // activity or requireNonNull throws.
        Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
    }

    @Override
    public void showTransactionDetail(TransactionDTO transaction) {
        // Same hand-off as showMapActivity, but to PaymentActivity and without the
        // PRESENTATION_NAME extra.
        Intent i = new Intent(getActivity(), PaymentActivity.class);
        i.putExtra("TRANSACTION",(Serializable) transaction.getData().get(0));
        i.putExtra("PRESENTATION",presentation);
        i.putExtra("EVENT",eventDetail);
        startActivity(i);
        Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
    }

    @Override
    public void transactionError(TTError error) {
        showError(error);
    }

    @Override
    public void onContinue(PriceZoneDTO.PriceZoneItemDTO priceZoneItem, int quantity) {
        TransactionManager manager = new TransactionManager(getContext(),presentation,eventDetail);
        manager.start(priceZoneItem,quantity,"");
        manager.setListener(this);
        manager.start();
    }
}
