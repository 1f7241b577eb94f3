/*
 * Puts a connectivity check in front of FormsDAO.forms. When offline, the listener gets a
 * no-argument TTError at once; otherwise a new FormsDAO is created and its result or error is
 * passed straight through.
 */
package com.obrinex.creator_integrations_ticketplus.controller;

import android.content.Context;

import com.obrinex.creator_integrations_ticketplus.dao.FormsDAO;
import com.obrinex.creator_integrations_ticketplus.model.TTError;
import com.obrinex.creator_integrations_ticketplus.model.TTResultListener;
import com.obrinex.creator_integrations_ticketplus.model.events.Tickets.ItemFormForTicket;

public class FormsController extends TTGenericController {

    public FormsController(Context pContext) {
        super(pContext);
    }

    /**
     * Calls FormsDAO.forms with no event or ticket id, and the result is one ItemFormForTicket
     * rather than a list.
     */
    public void interfaces(final TTResultListener<ItemFormForTicket> listener) {
        // Verifying Connection
        if (!super.isNetworkingOnline(super.getContext())) {
            listener.error(new TTError());
            return;
        }

        // Calling DAO
        new FormsDAO(super.getContext()).forms(new TTResultListener<ItemFormForTicket>() {
            @Override
            public void success(ItemFormForTicket pData) {
                listener.success(pData);
            }
            @Override
            public void error(TTError pError) { listener.error(pError); }

        });
    }

}
