/*
 * Wraps the forms endpoint as an async call that forwards the decoded ItemFormForTicket, or the
 * TTError, to the caller's listener.
 */
package com.obrinex.creator_integrations_ticketplus.dao;

import android.content.Context;

import com.obrinex.creator_integrations_ticketplus.model.TTError;
import com.obrinex.creator_integrations_ticketplus.model.TTResultListener;
import com.obrinex.creator_integrations_ticketplus.model.events.Tickets.ItemFormForTicket;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * One endpoint, "forms", which returns a single ItemFormForTicket rather than a list.
 */
public class FormsDAO extends TTGenericDAO {
    /**
     * The relative path forms resolves against the base URL from getRetrofit.
     */
    private interface FormsREST{
        @GET("forms")
        Call<ItemFormForTicket> forms();
    }

    public FormsDAO(Context context) {
        super(context);
    }

    /**
     * Sends at once without refreshFlow or a retry, so auth problems come back only as the TTError
     * given to the listener.
     */
    public void forms(final TTResultListener<ItemFormForTicket> listener) {
        getRetrofit().create(FormsREST.class).forms().enqueue(new TTCallback<ItemFormForTicket>(new TTResultListener<ItemFormForTicket>() {
            @Override
            public void success(ItemFormForTicket result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

}
