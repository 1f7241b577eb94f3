/*
 * Shows the receipt for one finished purchase: a styled summary screen, the ticket and product
 * tables, and download or mail buttons for passes. onLoadView styles every label, builds the
 * progress dialog, reads the ids from the hosting activity's intent, wires the finish button and
 * then asks TransactionController for the transaction detail. On success, setup fills the tables
 * and text views from the first detail item and builds the pass buttons at runtime. Both requests
 * share transactionID and the single progressDialog, which is shown before each request and closed
 * in each callback.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.controller.TransactionController;
import com.obrinex.creator_integrations_superboletos.model.dto.HistoryDetailDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.ResendEmailDTO;
import com.obrinex.creator_integrations_superboletos.view.adapter.ProductsTableAdapter;
import com.obrinex.creator_integrations_superboletos.view.adapter.TicketsTableAdapter;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.activity.TTCModuleActivity;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class ConfirmationFragment extends TTButterKnifeGenericFragment {

    /**
     * Read from the hosting activity's "TRANSACTION_ID" extra in loadArguments; it identifies the
     * transaction for both the detail request and the mail resend.
     */
    private String transactionID;
    /**
     * Read from the "USER_ID" extra; it is sent only with the mail resend request, next to
     * transactionID.
     */
    private String userID;
    /**
     * Comes from the intent, not from the server response; setup writes it into zoneTV only when
     * it is non-null.
     */
    private String regionName;

    //Top container

    private TextView titleTV, subtitleTV;

    //Comprobante container

    private TextView comprobanteTV, transactionHintTV, transactionNumberTV;

    //Detalle container

    private TextView detailTitleTV;

    //Event detail

    private TextView presentationName, recintoTV, datePurchaseTV, ticketsAmountTV;
    private TextView ticketsTitleTV;

    //Boletos section

    private TextView zoneTV, sectionTitleTV, seatTitleTV, amountTitleTV;
    private RecyclerView ticketsRecycler;

    //Productos section

    private TextView productsTitleTV, productTitleTV;
    private RecyclerView productsRecycler;

    //Totals section

    private View separator;
    private TextView subtotalTV;
    private TextView otherTV, otherFirstTV, otherSecondTV;
    private TextView serviceFeeTitleTV, productAmountTV, serviceFeeTV, totalTV;

    //Container

    private RelativeLayout comprobanteHeaderContainer, detailHeaderContainer;
    private LinearLayout ticketHeaderContainer, productsHeaderContainer, otherHeaderContainer;
    private CardView totalContainer;

    //Resend

    private Button resendBTN;

    //Dialog

    private ProgressDialog progressDialog;

    //PassbookView
    private LinearLayout passbookView;
    private TextView downloadTextView;

    @Override
    protected int getMainLayout() {
        // Every id that initViews looks up must exist in this layout, or findViewById yields null
        // and the styling in onLoadView fails on that field.
        return R.layout.fragment_confirmation;
    }

    @Override
    protected void initViews(View view) {
        // Only caches view references; all text, colours and fonts are applied later in
        // onLoadView, which expects every field here to be set.
        titleTV = view.findViewById(R.id.titleTV);
        subtitleTV = view.findViewById(R.id.subtitleTV);
        comprobanteTV = view.findViewById(R.id.comprobanteTV);
        transactionHintTV = view.findViewById(R.id.transactionHintTV);
        transactionNumberTV = view.findViewById(R.id.transactionNumberTV);
        detailTitleTV = view.findViewById(R.id.detailTitleTV);
        presentationName = view.findViewById(R.id.presentationName);
        recintoTV = view.findViewById(R.id.recintoTV);
        datePurchaseTV = view.findViewById(R.id.datePurchaseTV);
        ticketsAmountTV = view.findViewById(R.id.ticketsAmountTV);
        ticketsTitleTV = view.findViewById(R.id.ticketsTitleTV);
        zoneTV = view.findViewById(R.id.zoneTV);
        sectionTitleTV = view.findViewById(R.id.sectionTitleTV);
        seatTitleTV = view.findViewById(R.id.seatTitleTV);
        amountTitleTV = view.findViewById(R.id.amountTitleTV);
        productsTitleTV = view.findViewById(R.id.productsTitleTV);
        productTitleTV = view.findViewById(R.id.productTitleTV);
        amountTitleTV = view.findViewById(R.id.amountTitleTV);
        subtotalTV = view.findViewById(R.id.subtotalTV);
        otherTV = view.findViewById(R.id.otherTV);
        otherFirstTV = view.findViewById(R.id.otherFirstTV);
        otherSecondTV = view.findViewById(R.id.otherSecondTV);
        totalTV = view.findViewById(R.id.totalTV);
        productAmountTV = view.findViewById(R.id.productAmountTV);
        serviceFeeTV = view.findViewById(R.id.serviceFeeTV);
        serviceFeeTitleTV = view.findViewById(R.id.serviceFeeTitleTV);
        comprobanteHeaderContainer = view.findViewById(R.id.comprobanteHeaderContainer);
        detailHeaderContainer = view.findViewById(R.id.detailHeaderContainer);
        ticketHeaderContainer = view.findViewById(R.id.ticketHeaderContainer);
        productsHeaderContainer = view.findViewById(R.id.productsHeaderContainer);
        otherHeaderContainer = view.findViewById(R.id.otherHeaderContainer);
        totalContainer = view.findViewById(R.id.totalContainer);
        resendBTN = view.findViewById(R.id.resendBTN);
        ticketsRecycler = view.findViewById(R.id.ticketsRecycler);
        productsRecycler = view.findViewById(R.id.productsRecycler);
        separator = view.findViewById(R.id.separator);
        passbookView = view.findViewById(R.id.passbookView);
        downloadTextView = view.findViewById(R.id.downloadTextView);
    }

    @Override
    protected void onLoadView() {
        //Top container
        titleTV.setTextColor(TTColor.textDark());
        // setTextSize(float) takes scaled pixels (sp), so these sizes follow the user's font
        // scale.
        titleTV.setTextSize(21.3f);
        titleTV.setText(TTDictionary.get("¡Gracias por su compra!"));
        TTFont.applyFont(getContext(), titleTV, TTFontVariable.bold);

        subtitleTV.setTextColor(TTColor.textDark(.4));
        subtitleTV.setTextSize(12);
        subtitleTV.setText(TTDictionary.get("Transacción realizada con éxito"));
        TTFont.applyFont(getContext(), subtitleTV, TTFontVariable.light);

        //Comprobante container

        comprobanteTV.setTextColor(TTColor.textLight());
        comprobanteTV.setTextSize(14);
        comprobanteTV.setText(TTDictionary.get("Comprobante"));
        TTFont.applyFont(getContext(), comprobanteTV, TTFontVariable.bold);

        transactionHintTV.setTextColor(TTColor.textDark());
        transactionHintTV.setTextSize(14);
        transactionHintTV.setText(TTDictionary.get("TRANSACCIÓN N°: "));
        TTFont.applyFont(getContext(), transactionHintTV, TTFontVariable.light);

        transactionNumberTV.setTextColor(TTColor.textDark());
        transactionNumberTV.setTextSize(14);
        // No text is set here; setup fills in the number once the detail response arrives.
        TTFont.applyFont(getContext(), transactionNumberTV, TTFontVariable.bold);

        //Detalle container

        comprobanteHeaderContainer.setBackgroundColor(TTColor.textDark(.4));
        detailHeaderContainer.setBackgroundColor(TTColor.textDark(.4));

        detailTitleTV.setTextColor(TTColor.textLight());
        detailTitleTV.setTextSize(14);
        detailTitleTV.setText(TTDictionary.get("Detalle de su compra"));
        TTFont.applyFont(getContext(), detailTitleTV, TTFontVariable.bold);

        productAmountTV.setTextColor(TTColor.textLight());
        productAmountTV.setTextSize(14);
        productAmountTV.setText(TTDictionary.get("Monto"));
        TTFont.applyFont(getContext(), productAmountTV, TTFontVariable.bold);

        //Event detail

        presentationName.setTextColor(TTColor.textDark());
        presentationName.setTextSize(12);
        // The four event-detail views get only styling here; setup writes their text, and any
        // field that is null in the response keeps the layout's text.
        TTFont.applyFont(getContext(), presentationName, TTFontVariable.light);

        recintoTV.setTextColor(TTColor.textDark());
        recintoTV.setTextSize(12);
        TTFont.applyFont(getContext(), recintoTV, TTFontVariable.light);

        datePurchaseTV.setTextColor(TTColor.textDark());
        datePurchaseTV.setTextSize(12);
        TTFont.applyFont(getContext(), datePurchaseTV, TTFontVariable.light);

        ticketsAmountTV.setTextColor(TTColor.textDark());
        ticketsAmountTV.setTextSize(12);
        TTFont.applyFont(getContext(), ticketsAmountTV, TTFontVariable.light);

        //Boletos section

        ticketsTitleTV.setTextColor(TTColor.textDark());
        ticketsTitleTV.setTextSize(16);
        ticketsTitleTV.setText(TTDictionary.get("Boletos"));
        TTFont.applyFont(getContext(), ticketsTitleTV, TTFontVariable.bold);

        zoneTV.setTextColor(TTColor.textDark(.4));
        zoneTV.setTextSize(12);
        // Text comes later from regionName in setup.
        TTFont.applyFont(getContext(), zoneTV, TTFontVariable.light);

        ticketHeaderContainer.setBackgroundColor(TTColor.textDark(.4));

        sectionTitleTV.setTextColor(TTColor.textLight());
        sectionTitleTV.setTextSize(14);
        sectionTitleTV.setText(TTDictionary.get("Sección"));
        TTFont.applyFont(getContext(), sectionTitleTV, TTFontVariable.bold);

        seatTitleTV.setTextColor(TTColor.textLight());
        seatTitleTV.setTextSize(14);
        seatTitleTV.setText(TTDictionary.get("Asiento"));
        TTFont.applyFont(getContext(), seatTitleTV, TTFontVariable.bold);

        amountTitleTV.setTextColor(TTColor.textLight());
        amountTitleTV.setTextSize(14);
        amountTitleTV.setText(TTDictionary.get("Monto"));
        TTFont.applyFont(getContext(), amountTitleTV, TTFontVariable.bold);

        //Productos section

        productsTitleTV.setTextColor(TTColor.textDark());
        productsTitleTV.setTextSize(16);
        productsTitleTV.setText(TTDictionary.get("Productos"));
        TTFont.applyFont(getContext(), productsTitleTV, TTFontVariable.bold);

        productsHeaderContainer.setBackgroundColor(TTColor.textDark(.4));

        productTitleTV.setTextColor(TTColor.textLight());
        productTitleTV.setTextSize(14);
        productTitleTV.setText(TTDictionary.get("Producto"));
        TTFont.applyFont(getContext(), productTitleTV, TTFontVariable.bold);

        amountTitleTV.setTextColor(TTColor.textLight());
        amountTitleTV.setTextSize(14);
        amountTitleTV.setText(TTDictionary.get("Monto"));
        TTFont.applyFont(getContext(), amountTitleTV, TTFontVariable.bold);


        //Totals section

        subtotalTV.setTextColor(TTColor.textDark());
        // Subtotal and total texts are written by setup with a "$" prefix; only the look is set
        // here.
        subtotalTV.setTextSize(16);
        TTFont.applyFont(getContext(), subtotalTV, TTFontVariable.bold);

        separator.setBackgroundColor(TTColor.textDark(.4));

        otherTV.setTextColor(TTColor.textDark());
        otherTV.setTextSize(16);
        otherTV.setText(TTDictionary.get("Otros"));
        TTFont.applyFont(getContext(), otherTV, TTFontVariable.bold);

        otherHeaderContainer.setBackgroundColor(TTColor.textDark(.4));

        otherFirstTV.setTextColor(TTColor.textLight());
        otherFirstTV.setTextSize(14);
        otherFirstTV.setText(TTDictionary.get("Producto"));
        TTFont.applyFont(getContext(), otherFirstTV, TTFontVariable.bold);

        otherSecondTV.setTextColor(TTColor.textLight());
        otherSecondTV.setTextSize(14);
        otherSecondTV.setText(TTDictionary.get("Monto"));
        TTFont.applyFont(getContext(), otherSecondTV, TTFontVariable.bold);

        //Totals container

        serviceFeeTitleTV.setTextColor(TTColor.textDark());
        serviceFeeTitleTV.setTextSize(12);
        serviceFeeTitleTV.setText(TTDictionary.get("Cargo por servicio"));
        TTFont.applyFont(getContext(), serviceFeeTitleTV, TTFontVariable.light);

        serviceFeeTV.setTextColor(TTColor.textDark());
        serviceFeeTV.setTextSize(12);
        TTFont.applyFont(getContext(), serviceFeeTV, TTFontVariable.light);

        totalTV.setTextColor(TTColor.textDark());
        totalTV.setTextSize(16);
        TTFont.applyFont(getContext(), totalTV, TTFontVariable.bold);

        //Resend

        resendBTN.setBackgroundColor(TTColor.secondary());
        resendBTN.setTextColor(TTColor.textLight());
        resendBTN.setTextSize(20);
        // This button ends the flow instead of resending mail; see setListeners.
        resendBTN.setText(TTDictionary.get("FINALIZAR"));
        TTFont.applyFont(getContext(), resendBTN, TTFontVariable.bold);

        //Dialog

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(TTDictionary.get("Cargando"));
        progressDialog.setCancelable(false);
        setStyledProgressDialog(getContext(), progressDialog);

        //Recycler

        ticketsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        productsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        downloadTextView.setTextColor(TTColor.textDark(.4));
        downloadTextView.setTextSize(12);
        downloadTextView.setText(TTDictionary.get("DESCARGAR BOLETOS"));
        downloadTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        TTFont.applyFont(getContext(), downloadTextView, TTFontVariable.light);

        //Flow

        loadArguments();
        setListeners();
        call();
    }

    private void loadArguments() {
        // getActivity() is null while the fragment is detached; the three ids then stay null and
        // the detail request goes out with a null transactionID.
        if (getActivity() != null) {
            transactionID = getActivity().getIntent().getStringExtra("TRANSACTION_ID");
            userID = getActivity().getIntent().getStringExtra("USER_ID");
            regionName = getActivity().getIntent().getStringExtra("REGION_NAME");
        }
    }

    private void setListeners() {
        // Returns to TTCModuleActivity; with CLEAR_TOP plus SINGLE_TOP, if an instance is already
        // in the task, the activities above it are finished and that instance gets the intent in
        // onNewIntent instead of being recreated.
        resendBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), TTCModuleActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
    }

    /**
     * Reached only from the "ENVIAR POR CORREO" buttons built in setup; success only closes the
     * dialog and shows no message, while an error closes it and shows the error through the base
     * fragment.
     */
    private void resendEmail() {
        showProgress();
        new TransactionController(getContext()).resendPurchaseMail(new TTResultListener<ResendEmailDTO>() {
            @Override
            public void success(ResendEmailDTO data) {
                hideProgress();
            }

            @Override
            public void error(TTError error) {
                hideProgress();
                showError(error);
            }
        }, transactionID, userID);
    }

    /**
     * Loads the detail for transactionID; only the first element of the response list is used, and
     * an empty list leaves the screen styled but unfilled, with no message.
     */
    private void call() {
        showProgress();
        new TransactionController(getContext()).historyDetail(new TTResultListener<HistoryDetailDTO>() {
            @Override
            public void success(HistoryDetailDTO data) {
                hideProgress();
                if (!data.getData().isEmpty()) {
                    setup(data.getData().get(0));
                }
            }

            @Override
            public void error(TTError error) {
                hideProgress();
                showError(error);
            }
        }, transactionID);
    }

    /**
     * Builds the screen from one detail item: attaches the two table adapters, rebuilds the pass
     * buttons, then writes each text field whose value is non-null.
     */
    private void setup(HistoryDetailDTO.HistoryDetailItemDTO historyDetailItemDTO) {
        ticketsRecycler.setAdapter(new TicketsTableAdapter(getContext(), historyDetailItemDTO.getTickets()));
        productsRecycler.setAdapter(new ProductsTableAdapter(getContext(), historyDetailItemDTO.getProducts()));

        // Hidden first, so it becomes visible only when the loop meets at least one pass with a
        // URL.
        passbookView.setVisibility(View.GONE);
        
        // For each passbook, one download button per pass with a URL is added, then one mail
        // button; two passbooks with two URL passes each give 2 + 1 + 2 + 1 = 6 buttons. Mail
        // buttons are added even when no pass has a URL, but the container then stays hidden.
        if(historyDetailItemDTO.getPassbook() != null && !historyDetailItemDTO.getPassbook().isEmpty()){
            for(HistoryDetailDTO.HistoryDetailItemDTO.PassbookDTO passbookDTO : historyDetailItemDTO.getPassbook()){
                for (final HistoryDetailDTO.HistoryDetailItemDTO.PassbookDTO.PassDTO passDTO : passbookDTO.getPasses()) {
                    // Passes without a URL get no button and do not make the container visible.
                    if(passDTO.getUrl() == null){
                        continue;
                    }
                    passbookView.setVisibility(View.VISIBLE);
                    final Button button = new Button(getContext());
                    // Each button fills the width, is 40dp high and sits 4dp below the previous
                    // one; dpToPx turns these into pixels for the device's density.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TTDimensionsUtil.dpToPx(40));
                    params.topMargin = TTDimensionsUtil.dpToPx(4);
                    button.setPadding(TTDimensionsUtil.dpToPx(10), 0, TTDimensionsUtil.dpToPx(10), 0);
                    button.setLayoutParams(params);

                    button.setText(TTDictionary.get("DESCARGAR"));

                    // A seat name, when present, replaces the default "DESCARGAR" label.
                    if(passDTO.getPassSeatName() != null){
                        button.setText(passDTO.getPassSeatName());
                    }

                    // Puts the download icon on the left of the label, 5dp away from the text.
                    button.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.download), null, null, null);
                    button.setCompoundDrawablePadding(TTDimensionsUtil.dpToPx(5));

                    button.setBackgroundResource(R.drawable.rounded_corners);

                    // The cast requires R.drawable.rounded_corners to inflate to a
                    // GradientDrawable (a shape drawable); setColor then changes its fill while
                    // keeping the rounded outline.
                    GradientDrawable drawable = (GradientDrawable) button.getBackground();
                    drawable.setColor(TTColor.secondary());

                    button.setTextSize(16);
                    button.setTextColor(TTColor.textLight());
                    TTFont.applyFont(getContext(), button, TTFontVariable.light);

                    // passDTO is final so the listener can capture it; the tap opens the pass URL
                    // through ACTION_VIEW, leaving the app that handles the link to the system.
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(passDTO.getUrl()));
                            startActivity(intent);
                        }
                    });

                    passbookView.addView(button);
                }


                // Mail button for this passbook, added after its pass buttons; it is built the
                // same way as those but has no icon.
                final Button button = new Button(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TTDimensionsUtil.dpToPx(40));
                params.topMargin = TTDimensionsUtil.dpToPx(4);
                button.setLayoutParams(params);

                button.setText(TTDictionary.get("ENVIAR POR CORREO"));

                button.setBackgroundResource(R.drawable.rounded_corners);
                button.setPadding(TTDimensionsUtil.dpToPx(10), 0, TTDimensionsUtil.dpToPx(10), 0);

                GradientDrawable drawable = (GradientDrawable) button.getBackground();
                // Filled with textDark(.4) instead of secondary(), which sets it apart from the
                // download buttons.
                drawable.setColor(TTColor.textDark(.4));

                button.setTextSize(16);
                button.setTextColor(TTColor.textLight());
                TTFont.applyFont(getContext(), button, TTFontVariable.light);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resends mail for the whole transaction (transactionID and userID),
                        // whichever passbook's button was tapped.
                        resendEmail();
                    }
                });

                passbookView.addView(button);
            }
        }

        // Each value is written only when non-null; otherwise the view keeps whatever text it
        // already had.
        if (historyDetailItemDTO.getTransactionNumber() != null) {
            transactionNumberTV.setText(historyDetailItemDTO.getTransactionNumber());
        }
        if (historyDetailItemDTO.getEventName() != null) {
            // replaceAll treats "_" as a regex that matches only the underscore, so
            // "GRAN_CONCIERTO_2" becomes "GRAN CONCIERTO 2".
            presentationName.setText(historyDetailItemDTO.getEventName().replaceAll("_", " "));
        }
        if (historyDetailItemDTO.getVenueName() != null) {
            recintoTV.setText(TTDictionary.get("Recinto: ") + historyDetailItemDTO.getVenueName());
        }
        if (historyDetailItemDTO.getPurchaseDate() != null) {
            datePurchaseTV.setText(TTDictionary.get("Fecha de compra: ") + historyDetailItemDTO.getPurchaseDate());
        }
        if (historyDetailItemDTO.getTickets() != null) {
            // Shows the ticket list size; three tickets put 3 after the label.
            ticketsAmountTV.setText(TTDictionary.get("Cantidad de boletos: ") + historyDetailItemDTO.getTickets().size());
        }
        if (historyDetailItemDTO.getSubtotal() != null) {
            // The value is appended through its string form with no number formatting, right after
            // the "$" in the label.
            subtotalTV.setText(TTDictionary.get("Subtotal: $") + historyDetailItemDTO.getSubtotal());
        }
        if (historyDetailItemDTO.getTotal() != null) {
            totalTV.setText(TTDictionary.get("TOTAL: $") + historyDetailItemDTO.getTotal());
        }
        if (regionName != null) {
            zoneTV.setText(regionName);
        }
        if (historyDetailItemDTO.getServiceFee() != null) {
            // Unlike the subtotal and total, this "$ " prefix does not go through TTDictionary and
            // has a space after the sign.
            serviceFeeTV.setText("$ " + historyDetailItemDTO.getServiceFee());
        }
    }

    //region Utils

    private void showProgress() {
        // Relies on progressDialog having been created in onLoadView; an earlier call would find
        // it null.
        progressDialog.show();
    }

    private void hideProgress() {
        // cancel() dismisses the dialog and also fires any cancel listener set on it.
        progressDialog.cancel();
    }

    //endregion
}
