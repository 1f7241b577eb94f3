/*
 * Validates presale codes and season-ticket renewals by delegating to a PresaleDAO built per call
 * and forwarding the DAO's result to the caller's listener. Both methods follow the same order:
 * check connectivity, report an error and stop if offline, otherwise create the DAO and pass a
 * wrapper listener plus the raw String arguments.
 */
package com.obrinex.creator_integrations_superboletos.controller;

import android.content.Context;

import com.obrinex.creator_integrations_superboletos.dao.PresaleDAO;
import com.obrinex.creator_integrations_superboletos.model.dto.PresaleDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.SeasonTicketRenewalDTO;
import com.obrinex.ttsprts.core.controller.TTGenericController;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;

public class PresaleController extends TTGenericController {

    public PresaleController(Context c) {
        super(c);
    }

    /**
     * All five Strings reach PresaleDAO by position. Swapping presaleType, presaleCode or
     * presentationId still compiles but sends the wrong fields.
     */
    public void validate(final TTResultListener<PresaleDTO> listener, String presaleId, String presaleType, String presaleCode,String presentationId, String elementType) {
        // Offline is reported through the listener rather than thrown, and the return prevents the
        // DAO request from being made as well.
        if (!(isNetworkingOnline(getContext()))) {
            listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet")));
            return;
        }

        // Each call gets its own PresaleDAO from the inherited context and creator manager; none
        // is cached on the controller.
        PresaleDAO dao = new PresaleDAO(getContext(), getCreatorManager());

        dao.validate(new TTResultListener<PresaleDTO>() {
            @Override
            public void success(PresaleDTO object) {
                listener.success(object);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, presaleId, presaleType, presaleCode, presentationId, elementType);
    }

    /**
     * seasonTicketCode, eventId and presentationId are passed on in this exact order, with no
     * checks here.
     */
    public void validateSeasonTicket(final TTResultListener<SeasonTicketRenewalDTO> listener, String seasonTicketCode, String eventId, String presentationId) {
        if (!(isNetworkingOnline(getContext()))) {
            listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet")));
            return;
        }

        PresaleDAO dao = new PresaleDAO(getContext(), getCreatorManager());

        // The wrapper relays SeasonTicketRenewalDTO or TTError as received; no validation of the
        // three codes happens in this class.
        dao.validateSeasonTicket(new TTResultListener<SeasonTicketRenewalDTO>() {
            @Override
            public void success(SeasonTicketRenewalDTO object) {
                listener.success(object);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, seasonTicketCode, eventId, presentationId);
    }

}
