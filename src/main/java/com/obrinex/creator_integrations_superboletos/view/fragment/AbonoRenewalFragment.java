/*
 * Lets the user enter a season-ticket renewal code and checks it with
 * PresaleController.validateSeasonTicket, using the code, event id and presentation id. On success
 * it shows a non-cancelable AbonoRenewalPopupFragment with the first returned renewal. The popup
 * calls onContinueRenewal with the chosen type, which is stored and then used with the renewal to
 * start a TransactionManager, unless the presentation uses automatic selection. A ProgressDialog
 * covers the validation call.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment;

import android.app.FragmentManager;
import android.app.ProgressDialog;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.controller.PresaleController;
import com.obrinex.creator_integrations_superboletos.manager.TransactionManager;
import com.obrinex.creator_integrations_superboletos.model.dto.SeasonTicketRenewalDTO;
import com.obrinex.creator_integrations_superboletos.view.fragment.presale.AbonoRenewalPopupFragment;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;

public class AbonoRenewalFragment extends AddCodeFragment implements AbonoRenewalPopupFragment.Listener {

    private ProgressDialog dialog;
    /**
     * First item of the last successful validation; it is null until then.
     */
    protected SeasonTicketRenewalDTO.SeasonTicketRenewalItemDTO seasonTicketRenewal;
    /**
     * Set from the popup in onContinueRenewal just before continueWithTransaction reads it.
     */
    private String typeSelected;

    @Override
    public String getTitle() {
        return getString(R.string.enter_season_ticket_renovation_title);
    }

    @Override
    public String getHint() {
        return getString(R.string.season_ticket_renovation_code);
    }

    @Override
    public void validate() {
        showProgress();
        new PresaleController(getContext()).validateSeasonTicket(new TTResultListener<SeasonTicketRenewalDTO>() {
            @Override
            public void success(SeasonTicketRenewalDTO data) {
                hideProgress();
                // An empty result list leaves the screen unchanged once the progress dialog is
                // hidden.
                if (!data.getData().isEmpty() && data.getData().get(0) != null) {
                    seasonTicketRenewal = data.getData().get(0);
                    showRenewalPopupDialog(seasonTicketRenewal);
                }
            }

            @Override
            public void error(TTError error) {
                // Cancels the progress dialog directly, which has the same effect as hideProgress.
                dialog.cancel();
                showError(error);
            }
        }, codeEditText.getText().toString(), eventDetail.getEventID(), presentation.getId());
    }

    private void showRenewalPopupDialog(SeasonTicketRenewalDTO.SeasonTicketRenewalItemDTO data) {
        // Skips the popup when the fragment is detached from its activity.
        if (getActivity() == null || getActivity().getFragmentManager() == null) return;
        FragmentManager fm = getActivity().getFragmentManager();
        AbonoRenewalPopupFragment renewalPopup = AbonoRenewalPopupFragment.newInstance(data);
        renewalPopup.setCancelable(false);
        renewalPopup.setListener(this);
        renewalPopup.show(fm, "RENEWAL_POPUP");
    }

    @Override
    protected void continueWithTransaction() {
        if (presentation.hasAutomaticSelection()) {
            automaticSelection();
        } else {
            TransactionManager transactionManager = new TransactionManager(getContext(), presentation, eventDetail);
            // The renewal and the type chosen in the popup are handed over before the listener is
            // set and the no-argument start runs.
            transactionManager.start(seasonTicketRenewal, typeSelected);
            transactionManager.setListener(this);
            transactionManager.start();
        }
    }

    @Override
    public void onContinueRenewal(String typeSelected) {
        this.typeSelected = typeSelected;
        continueWithTransaction();
    }

    @Override
    public void showProgress() {
        // A new dialog replaces the field on each call; hideProgress cancels that latest one and
        // needs showProgress to have run first.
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
