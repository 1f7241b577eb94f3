/*
 * Fetches the ItemInterface list through a fresh InterfacesDAO after a connectivity check. When
 * offline, the listener receives a no-argument TTError at once and no DAO is created.
 */
package com.obrinex.creator_integrations_ticketplus.controller;

import android.content.Context;

import com.obrinex.creator_integrations_ticketplus.dao.InterfacesDAO;
import com.obrinex.creator_integrations_ticketplus.model.TTError;
import com.obrinex.creator_integrations_ticketplus.model.TTResultListener;
import com.obrinex.creator_integrations_ticketplus.model.interfaces.ItemInterface;

import java.util.List;

public class InterfacesController extends TTGenericController {

    public InterfacesController(Context pContext) {
        super(pContext);
    }

    /**
     * Takes no ids; the DAO's list or error is relayed unchanged, and the listener must be
     * non-null because both paths call it.
     */
    public void interfaces(final TTResultListener<List<ItemInterface>> listener) {
        // Verifying Connection
        if (!super.isNetworkingOnline(super.getContext())) {
            listener.error(new TTError());
            return;
        }

        // Calling DAO
        new InterfacesDAO(super.getContext()).interfaces(new TTResultListener<List<ItemInterface>>() {
            @Override
            public void success(List<ItemInterface> pData) {
                listener.success(pData);
            }
            @Override
            public void error(TTError pError) { listener.error(pError); }

        });
    }

}
