/*
 * Screen where the user types a presale code for one presentation before buying tickets;
 * subclasses supply the title and the hint. onLoadView reads the presentation and event detail
 * from the hosting activity's intent, styles the views and wires the continue button to validate.
 * Validation goes to PresaleController; on success the flow either loads price zones and opens
 * PriceZoneActivity (automatic selection) or starts a TransactionManager. TransactionManager
 * reports back through showMapActivity, showTransactionDetail or transactionError, each of which
 * opens the next screen or shows the error.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.controller.MapController;
import com.obrinex.creator_integrations_superboletos.controller.PresaleController;
import com.obrinex.creator_integrations_superboletos.manager.TransactionManager;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDetailItemDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PresaleDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PriceZoneDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionDTO;
import com.obrinex.creator_integrations_superboletos.view.activity.MapActivity;
import com.obrinex.creator_integrations_superboletos.view.activity.PaymentActivity;
import com.obrinex.creator_integrations_superboletos.view.activity.PriceZoneActivity;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.io.Serializable;

public abstract class AddCodeFragment extends TTButterKnifeGenericFragment implements AutomaticSelectionFragment.AutSelectionListener, TransactionManager.Listener {
    //region =============== Views ===============
    protected AppCompatEditText codeEditText;
    protected Button continueButton;
    protected TextView titleTextView;
    //endregion

    //region =============== Data ===============
    protected PresaleDTO.PresaleItemDTO presale;
    protected EventDetailItemDTO.PresentationDTO presentation;
    protected EventDetailItemDTO eventDetail;
    //endregion

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_add_code;
    }

    @Override
    protected void initViews(View mainView) {
        codeEditText = mainView.findViewById(R.id.codeEditText);
        continueButton = mainView.findViewById(R.id.continueButton);
        titleTextView = mainView.findViewById(R.id.titleTextView);
    }

    @Override
    protected void onLoadView() {
        if(getActivity() != null){
            // Both extras must be present in the intent: presentation is dereferenced right away
            // and later for ids, and eventDetail is forwarded to every next screen.
            presentation = (EventDetailItemDTO.PresentationDTO)getActivity().getIntent().getSerializableExtra("PRESENTATION");
            eventDetail = (EventDetailItemDTO)getActivity().getIntent().getSerializableExtra("EVENT_DETAIL");
            titleTextView.setText(presentation.getName());
        }
        titleTextView.setTextColor(TTColor.textDark());
        // setTextSize with a bare number uses scaled pixels, so 24 here and 20 on the button are
        // sp values.
        titleTextView.setTextSize(24);
        TTFont.applyFont(getContext(),titleTextView, TTFontVariable.bold);

        // The edit text underline is tinted with the same secondary color used for the button
        // background.
        ColorStateList backgroundCS = ColorStateList.valueOf(TTColor.secondary());
        codeEditText.setSupportBackgroundTintList(backgroundCS);

        continueButton.setBackgroundColor(TTColor.secondary());
        continueButton.setTextColor(TTColor.textLight());
        continueButton.setText(TTDictionary.get("CONTINUAR"));
        continueButton.setTextSize(20);
        TTFont.applyFont(getContext(),continueButton,TTFontVariable.bold);

        codeEditText.setHint(getHint());

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validate();
            }
        });
    }

    /**
     * The progress dialog cannot be dismissed by the user and is cancelled in both the success and
     * error callbacks. The code text is read when the click happens and sent as is, so an empty
     * field still goes to the server check.
     */
    public void validate(){
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(TTDictionary.get("Cargando"));
        progressDialog.show();
        setStyledProgressDialog(getContext(), progressDialog);
        new PresaleController(getContext()).validate(new TTResultListener<PresaleDTO>() {
            @Override
            public void success(PresaleDTO result) {
                progressDialog.cancel();
                continueWithTransaction();
            }

            @Override
            public void error(TTError error) {
                progressDialog.cancel();
                showError(error);
            }
        }, presentation.getPresaleID(), presentation.getPresaleType(), codeEditText.getText().toString(), presentation.getId(), presentation.getElementType());
    }

    protected void continueWithTransaction(){
        // Presentations with automatic selection skip straight to the price zone screen; the
        // entered code is not carried along on that path.
        if(presentation.hasAutomaticSelection()){
            automaticSelection();
        }else {
            TransactionManager transactionManager = new TransactionManager(getContext(),presentation,eventDetail);
            // The listener is registered before start() so the transaction results arrive in this
            // fragment's callbacks.
            transactionManager.setListener(this);
            // The entered code is passed as the presale value attached to the transaction.
            transactionManager.setPresale(codeEditText.getText().toString());
            transactionManager.start();
        }
    }

    protected void automaticSelection(){
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(TTDictionary.get("Cargando"));
        progressDialog.show();
        setStyledProgressDialog(getContext(), progressDialog);
        new MapController(getContext()).priceZones(new TTResultListener<PriceZoneDTO>() {
            @Override
            public void success(PriceZoneDTO result) {
                progressDialog.cancel();
                showAutSelectionDialog(result);
            }

            @Override
            public void error(TTError error) {
                progressDialog.cancel();
                showError(error);
            }
        },presentation.getId(),presentation.getElementType());
    }

    /**
     * The fetched price zones are not put into the intent; PriceZoneActivity gets only the
     * presentation, the event detail, a flag marking the presentation origin, and the map URL when
     * the event has one.
     */
    protected void showAutSelectionDialog(PriceZoneDTO result){
        Intent activityIntent = new Intent(getActivity(),PriceZoneActivity.class);
        activityIntent.putExtra("PRESENTATION",presentation);
        activityIntent.putExtra("FROM_PRESENTATION", true);
        activityIntent.putExtra("EVENT_DETAIL", eventDetail);
        if(eventDetail.getMapImage() != null){
            activityIntent.putExtra("MAP_URL",eventDetail.getMapImage());
        }
        startActivity(activityIntent);
    }

    @Override
    public void onContinue(PriceZoneDTO.PriceZoneItemDTO selectedZone, int quantity) {
        // Passes the entered code as presale, calls start with the chosen zone, the quantity and
        // an empty string, then registers this fragment as listener and calls the no-argument
        // start.
        TransactionManager transactionManager = new TransactionManager(getContext(),presentation,eventDetail);
        transactionManager.setPresale(codeEditText.getText().toString());
        transactionManager.start(selectedZone,quantity,"");
        transactionManager.setListener(this);
        transactionManager.start();
    }

    @Override
    public void showMapActivity(TransactionDTO transaction) {
        Intent activityIntent = new Intent(getContext(),MapActivity.class);
        // Only the first item of the transaction data is forwarded, so the data list must hold at
        // least one entry. The event detail goes out under the key EVENT here, not EVENT_DETAIL as
        // on the price zone path.
        activityIntent.putExtra("TRANSACTION",(Serializable) transaction.getData().get(0));
        activityIntent.putExtra("PRESENTATION",presentation);
        activityIntent.putExtra("EVENT",eventDetail);
        activityIntent.putExtra("FROM_PRESALE",true);
        startActivity(activityIntent);
        // The hosting activity is finished so Back from the map does not return to the code
        // screen; the transition override follows it to slide the map in from the right.
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
    }

    @Override
    public void showTransactionDetail(TransactionDTO transaction) {
        // Unlike showMapActivity, the hosting activity stays open, so Back from payment returns to
        // this screen.
        Intent activityIntent = new Intent(getActivity(), PaymentActivity.class);
        activityIntent.putExtra("TRANSACTION", (Serializable) transaction.getData().get(0));
        activityIntent.putExtra("PRESENTATION", presentation);
        activityIntent.putExtra("EVENT",eventDetail);
        startActivity(activityIntent);
        getActivity().overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
    }

    @Override
    public void transactionError(TTError error) {
        showError(error);
    }

    @Override
    public abstract String getTitle();
    /**
     * Used as the hint of the code field in onLoadView.
     */
    public abstract String getHint();
}
