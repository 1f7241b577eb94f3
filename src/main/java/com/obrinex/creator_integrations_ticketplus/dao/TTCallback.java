/*
 * Turns Retrofit replies into calls on a TTResultListener: a 2xx reply passes its body to success,
 * a non-2xx reply is parsed into a TTError tagged with the HTTP status, and a transport failure
 * yields an empty TTError.
 */
package com.obrinex.creator_integrations_ticketplus.dao;

import android.content.Context;
import android.util.Log;

import com.obrinex.creator_integrations_ticketplus.TTAplication;
import com.obrinex.creator_integrations_ticketplus.model.TTError;
import com.obrinex.creator_integrations_ticketplus.model.TTResultListener;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TTCallback<T> implements Callback<T> {
    private Context ctx;
    private String TAG = TTCallback.class.getName();
    private TTResultListener<T> listener;
    private Retrofit retrofit;

    public TTCallback(TTResultListener<T> listener, Retrofit retrofit) {
        this.listener = listener;
        this.retrofit = retrofit;
        ctx = TTAplication.getContext();
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // isSuccessful covers codes 200 to 299; a 204 or 205 reply gives a null body to success.
        if (!response.isSuccessful()) {
            try {
                // Uses the Retrofit instance's own converter, so a 404 whose JSON fits TTError
                // arrives with those fields plus statusCode 404.
                Converter<ResponseBody, TTError> errorConverter =
                        retrofit.responseBodyConverter(TTError.class, new Annotation[0]);
                TTError error = errorConverter.convert(response.errorBody());
                error.setStatusCode(response.code());
                this.listener.error(error);
            } catch (Exception e) {
                Log.e(TAG, "error catching");
                TTError error = new TTError();
                error.setStatusCode(response.code());
                this.listener.error(error);
            }
        } else {
            this.listener.success(response.body());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // This TTError carries no status code, unlike the HTTP error paths above.
        this.listener.error(new TTError());
    }
}
