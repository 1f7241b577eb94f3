/*
 * Wraps the interfaces endpoint as one async call that hands the decoded list of ItemInterface, or
 * a TTError, to the caller's listener.
 */
package com.obrinex.creator_integrations_ticketplus.dao;

import android.content.Context;

import com.obrinex.creator_integrations_ticketplus.model.TTError;
import com.obrinex.creator_integrations_ticketplus.model.TTResultListener;
import com.obrinex.creator_integrations_ticketplus.model.interfaces.ItemInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * One endpoint, "interfaces", which returns a list of ItemInterface.
 */
public class InterfacesDAO extends TTGenericDAO {
    /**
     * Retrofit builds an implementation of this private interface at each getRetrofit().create
     * call, and the path is relative to the base URL.
     */
    private interface InterfacesREST {
        @GET("interfaces")
        Call<List<ItemInterface>> interfaces();
    }

    public InterfacesDAO(Context context) {
        super(context);
    }

    /**
     * No refresh or retry step runs first; the TTCallback, given the listener and the Retrofit
     * instance, decides which of the two callbacks fires.
     */
    public void interfaces(final TTResultListener<List<ItemInterface>> listener) {
        getRetrofit().create(InterfacesREST.class).interfaces().enqueue(new TTCallback<List<ItemInterface>>(new TTResultListener<List<ItemInterface>>() {
            @Override
            public void success(List<ItemInterface> result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }
}
