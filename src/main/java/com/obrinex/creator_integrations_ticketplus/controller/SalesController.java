/*
 * Exposes four sale and payment requests to callers. Each one first checks connectivity, then
 * hands off to SalesDAO and forwards the result or TTError to the caller's listener without
 * change. Every method builds a new SalesDAO from getContext, so the controller keeps nothing
 * between calls. When offline, the listener gets its single error callback at once on the calling
 * thread; when online, whether and when it fires is left to SalesDAO.
 */
package com.obrinex.creator_integrations_ticketplus.controller;

import android.content.Context;

import com.obrinex.creator_integrations_ticketplus.dao.SalesDAO;
import com.obrinex.creator_integrations_ticketplus.model.TTError;
import com.obrinex.creator_integrations_ticketplus.model.TTResultListener;

import okhttp3.ResponseBody;

/**
 * The constructor only passes the context up to TTGenericController, and every method reads it
 * back through getContext for both the connectivity check and the DAO.
 */
public class SalesController extends TTGenericController {
    public SalesController(Context context) {
        super(context);
    }

    /**
     * Looks up a sale by saleId. The ResponseBody arrives raw, so the caller parses it and must
     * close it.
     */
    public void saleById(int saleId, final TTResultListener<ResponseBody> listener){
        // When isNetworkingOnline is false, the listener receives a freshly built TTError and the
        // method returns, so no SalesDAO is created and no request is sent.
        if(!isNetworkingOnline(getContext())){
            listener.error(new TTError());
            return;
        }

        // The wrapping listener only relays, and success hands on the same ResponseBody object it
        // was given.
        new SalesDAO(getContext()).saleById(saleId, new TTResultListener<ResponseBody>() {
            @Override
            public void success(ResponseBody result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    /**
     * Fetches payment data for the sale identified by saleId and returns the undecoded
     * ResponseBody.
     */
    public void paymentForSale(int saleId, final TTResultListener<ResponseBody> listener){
        if(!isNetworkingOnline(getContext())){
            listener.error(new TTError());
            return;
        }

        // This has the same offline guard and pass-through shape as saleById; only the SalesDAO
        // method called is different.
        new SalesDAO(getContext()).paymentForSale(saleId, new TTResultListener<ResponseBody>() {
            @Override
            public void success(ResponseBody result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    /**
     * Sends the create-payment request for saleId. Any TTError from SalesDAO reaches the
     * listener untouched.
     */
    public void createPayment(int saleId, final TTResultListener<ResponseBody> listener){
        if(!isNetworkingOnline(getContext())){
            listener.error(new TTError());
            return;
        }

        new SalesDAO(getContext()).createPayment(saleId, new TTResultListener<ResponseBody>() {
            @Override
            public void success(ResponseBody result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    /**
     * Lists sales with no id or filter argument, using the same offline guard and relay as the
     * per-sale methods, so the caller again gets an undecoded ResponseBody.
     */
    public void allSales(final TTResultListener<ResponseBody> listener){
        if(!isNetworkingOnline(getContext())){
            listener.error(new TTError());
            return;
        }

        new SalesDAO(getContext()).allSales(new TTResultListener<ResponseBody>() {
            @Override
            public void success(ResponseBody result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

}
