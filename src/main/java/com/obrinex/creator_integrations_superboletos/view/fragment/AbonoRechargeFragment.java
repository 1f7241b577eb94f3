/*
 * Lets the user enter a season-ticket recharge code, checks it with PresaleController, and on
 * success shows a non-cancelable AbonoRechargePopupFragment with the first returned item. The
 * popup reports back through this fragment as its listener. onContinueRecharge and onContinue then
 * build a TransactionManager from the inherited presentation and eventDetail plus the stored item,
 * and start it. A ProgressDialog covers the validation call.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment;

import android.app.FragmentManager;
import android.app.ProgressDialog;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.controller.PresaleController;
import com.obrinex.creator_integrations_superboletos.manager.TransactionManager;
import com.obrinex.creator_integrations_superboletos.model.dto.PresaleDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PriceZoneDTO;
import com.obrinex.creator_integrations_superboletos.view.fragment.presale.AbonoRechargePopupFragment;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;

public class AbonoRechargeFragment extends AddCodeFragment implements AbonoRechargePopupFragment.Listener {

    private ProgressDialog dialog;
    /**
     * First item of the last successful validation; both transaction paths pass it to the
     * TransactionManager, so they depend on validate having succeeded first.
     */
    private PresaleDTO.PresaleItemDTO item;

    @Override
    public String getTitle() {
        return getString(R.string.enter_season_ticket_recharge_title);
    }

    @Override
    public String getHint() {
        return getString(R.string.season_ticket_recharge_code);
    }

    @Override
    public void validate() {
        showProgress();
        new PresaleController(getContext()).validate(new TTResultListener<PresaleDTO>() {
            @Override
            public void success(PresaleDTO data) {
                hideProgress();
                if (!data.getData().isEmpty() && data.getData().get(0) != null) {
                    item = data.getData().get(0);
                    showRechargePopupDialog(item);
                }
            }

            @Override
            public void error(TTError error) {
                hideProgress();
                showError(error);
            }
        }, presentation.getPresaleID(), presentation.getPresaleType(), codeEditText.getText().toString(), presentation.getId(), presentation.getElementType());
    }

    private void showRechargePopupDialog(PresaleDTO.PresaleItemDTO data) {
        // Returns without showing anything when the fragment is no longer attached to an activity.
        if (getActivity() == null || getActivity().getFragmentManager() == null) return;
        FragmentManager fm = getActivity().getFragmentManager();
        AbonoRechargePopupFragment rechargePopup = AbonoRechargePopupFragment.newInstance(data);
        rechargePopup.setCancelable(false);
        // With this fragment as listener and cancelling turned off, the popup's choice comes back
        // through onContinue or onContinueRecharge.
        rechargePopup.setListener(this);
        rechargePopup.show(fm, "RECHARGE_POPUP");
    }

    @Override
    protected void continueWithTransaction() {
        // Presentations with automatic selection go to the inherited automaticSelection. Otherwise
        // the manager is given the item and presale mode and this fragment as listener, and the
        // no-argument start is called last.
        if (presentation.hasAutomaticSelection()) {
            automaticSelection();
        } else {
            TransactionManager transactionManager = new TransactionManager(getContext(), presentation, eventDetail);
            transactionManager.start(item, true);
            transactionManager.setPresale();
            transactionManager.setListener(this);
            transactionManager.start();
        }
    }


    @Override
    public void onContinue(PriceZoneDTO.PriceZoneItemDTO selectedZone, int counter) {
        TransactionManager transactionManager = new TransactionManager(getContext(), presentation, eventDetail);
        // Unlike continueWithTransaction, this sets the presale with the typed code and passes the
        // zone and ticket counter chosen in the popup before the item.
        transactionManager.setPresale(codeEditText.getText().toString());
        transactionManager.start(selectedZone, counter, "");
        transactionManager.start(item, true);
        transactionManager.setListener(this);
        transactionManager.start();
    }

    @Override
    public void onContinueRecharge() {
        continueWithTransaction();
    }

    @Override
    public void showProgress() {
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
