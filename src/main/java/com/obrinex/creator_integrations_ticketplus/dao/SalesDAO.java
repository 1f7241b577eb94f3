/*
 * Calls the sales endpoints over the Retrofit client built by the parent class and hands each
 * reply to the caller asynchronously. Each public method creates a proxy of the private REST
 * interface, enqueues the call with a TTCallback and forwards success or error unchanged to the
 * caller's listener, so HTTP errors arrive as TTError objects carrying the status code. Bodies are
 * delivered raw as ResponseBody, so callers parse and close them themselves.
 */
package com.obrinex.creator_integrations_ticketplus.dao;

import android.content.Context;

import com.obrinex.creator_integrations_ticketplus.model.TTError;
import com.obrinex.creator_integrations_ticketplus.model.TTResultListener;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class SalesDAO extends TTGenericDAO {

    public SalesDAO(Context context) {
        super(context);
    }

    /**
     * Fetches one sale; on Android, Retrofit runs the callback, and so the listener, on the main
     * thread by default.
     */
    public void saleById(int saleId, TTResultListener<ResponseBody> listener){
        getRetrofit().create(SalesREST.class).saleById(saleId).enqueue(new TTCallback<>(new TTResultListener<ResponseBody>() {
            @Override
            public void success(ResponseBody o) {
                listener.success(o);
            }

            @Override
            public void error(TTError e) {
                listener.error(e);
            }
        }, getRetrofit()));
    }

    public void paymentForSale(int saleId, TTResultListener<ResponseBody> listener){
        getRetrofit().create(SalesREST.class).paymentForSale(saleId).enqueue(new TTCallback<>(new TTResultListener<ResponseBody>() {
            @Override
            public void success(ResponseBody response) {
                listener.success(response);
            }

            @Override
            public void error(TTError e) {
                listener.error(e);
            }
        }, getRetrofit()));
    }

    /**
     * Sends a POST with no request body to the same path that paymentForSale reads, so the sale id
     * is the only input.
     */
    public void createPayment(int saleId, TTResultListener<ResponseBody> listener){
        getRetrofit().create(SalesREST.class).createPayment(saleId).enqueue(new TTCallback<>(new TTResultListener<ResponseBody>() {
            @Override
            public void success(ResponseBody response) {
                listener.success(response);
            }

            @Override
            public void error(TTError e) {
                listener.error(e);
            }
        }, getRetrofit()));
    }

    public void allSales(TTResultListener<ResponseBody> listener){
        getRetrofit().create(SalesREST.class).allSales().enqueue(new TTCallback<>(new TTResultListener<ResponseBody>() {
            @Override
            public void success(ResponseBody o) {
                listener.success(o);
            }

            @Override
            public void error(TTError e) {
                listener.error(e);
            }
        }, getRetrofit()));
    }

    /**
     * Paths are relative to the base URL from getBaseURL, and each sale_id placeholder takes the
     * int argument, so sale 42 becomes sales/42/payments.
     */
    private interface SalesREST {
        @GET("sales/{sale_id}")
        Call<ResponseBody> saleById(@Path("sale_id") int id);

        @GET("sales/{sale_id}/payments")
        Call<ResponseBody> paymentForSale(@Path("sale_id") int id);

        @POST("sales/{sale_id}/payments")
        Call<ResponseBody> createPayment(@Path("sale_id") int id);

        @GET("sales")
        Call<ResponseBody> allSales();
    }
}
