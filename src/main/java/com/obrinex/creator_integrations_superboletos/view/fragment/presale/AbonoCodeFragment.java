/*
 * Validates a code the user typed against a presale, then asks the user to confirm before a
 * transaction starts. validate shows a progress dialog and calls PresaleController with the
 * presale ID and type, the typed code, and the presentation's ID and element type. On success the
 * first returned item is stored and shown in an AbonoPresalePopupFragment. That popup reports the
 * keep-seat switch and the continue tap back through its Listener. Continuing either runs
 * automatic selection or builds a TransactionManager that receives the stored item and the
 * keep-seat flag.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment.presale;

import android.app.FragmentManager;
import android.app.ProgressDialog;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.controller.PresaleController;
import com.obrinex.creator_integrations_superboletos.manager.TransactionManager;
import com.obrinex.creator_integrations_superboletos.model.dto.PresaleDTO;
import com.obrinex.creator_integrations_superboletos.view.fragment.AddCodeFragment;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;

/**
 * View por abono en preventa
 */
public class AbonoCodeFragment extends AddCodeFragment implements AbonoPresalePopupFragment.Listener {
    /**
     * Starts true to match the popup's switch, which opens checked. It is set back to true each
     * time a popup is shown, and otherwise changes only when the popup reports a toggle.
     */
    protected boolean keepSeat = true;

    private ProgressDialog dialog;

    /**
     * Item from the latest successful validation. It stays null until one succeeds, and
     * continueWithTransaction then starts the transaction without presale data.
     */
    private PresaleDTO.PresaleItemDTO presale;

    @Override
    public String getTitle() {
        return getString(R.string.enter_abono_title);
    }

    @Override
    public String getHint() {
        return getString(R.string.abono_hint);
    }

    @Override
    public void validate() {
        showProgress();
        new PresaleController(getContext()).validate(new TTResultListener<PresaleDTO>() {
            @Override
            public void success(PresaleDTO response) {
                // Only the first element of the response data is used. If it is missing or null,
                // only the progress dialog is hidden.
                hideProgress();
                if (!response.getData().isEmpty() && response.getData().get(0) != null) {
                    AbonoCodeFragment.this.presale = response.getData().get(0);
                    showPresalePopupDialog(AbonoCodeFragment.this.presale);
                }
            }

            @Override
            public void error(TTError error) {
                // The dialog is hidden before the error is shown, and an item stored by an earlier
                // successful validation is kept.
                hideProgress();
                showError(error);
            }
        }, presentation.getPresaleID(), presentation.getPresaleType(), codeEditText.getText().toString(), presentation.getId(), presentation.getElementType());
    }

    private void showPresalePopupDialog(PresaleDTO.PresaleItemDTO presale) {
        // Without an attached activity no popup is shown, though the validated item has already
        // been stored.
        if (getActivity() != null && getActivity().getFragmentManager() != null) {
            FragmentManager fm = getActivity().getFragmentManager();
            AbonoPresalePopupFragment presaleDialogFragment = AbonoPresalePopupFragment.newInstance(presale);
            presaleDialogFragment.setCancelable(false);
            presaleDialogFragment.setListener(this);
            // Resetting here keeps a toggle from an earlier popup from carrying into this one. If
            // the popup hides its switch, no change is reported and the flag stays true.
            this.keepSeat = true;
            presaleDialogFragment.show(fm, "PRESALE_POPUP");
        }
    }

    @Override
    public void onKeepSeatStatusChanged(boolean status) {
        this.keepSeat = status;
    }

    @Override
    public void onContinue() {
        continueWithTransaction();
    }

    @Override
    protected void continueWithTransaction() {
        // With automatic selection the stored item and the keep-seat flag are not passed anywhere
        // here.
        if(presentation.hasAutomaticSelection()) {
            automaticSelection();
        }
        else {
            final TransactionManager transactionManager = new TransactionManager(getContext(), this.presentation, this.eventDetail);
            // The presale data and flag reach the manager before setPresale, and both come before
            // the listener is attached and the no-argument start runs.
            if(this.presale != null) {
                transactionManager.start(this.presale, this.keepSeat);
                transactionManager.setPresale();
            }
            transactionManager.setListener(this);
            transactionManager.start();
        }
    }

    @Override
    public void showProgress() {
        // A new dialog is created on each call and replaces the reference, so hideProgress cancels
        // only the most recent one.
        dialog = new ProgressDialog(getContext());
        dialog.setCancelable(false);
        dialog.setMessage(TTDictionary.get("Cargando"));
        dialog.show();
        setStyledProgressDialog(getContext(), dialog);
    }

    @Override
    public void hideProgress() {
        dialog.cancel();
    }
}
