package com.obrinex.adserver.dao;

import com.obrinex.adserver.model.TTError;
import com.obrinex.adserver.util.TTResultListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Adapts a Retrofit callback to TTResultListener: a 2xx answer gives its body to success, any
 * other answer or a failed call gives a TTError to error.
 */
public class TTCallback<T> implements Callback<T> {

    private TTResultListener<T> listener;

    public TTCallback(TTResultListener<T> listener, Retrofit retrofit) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            listener.success(response.body());
        } else {
            listener.error(new TTError(response.code() + " " + response.message()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        listener.error(new TTError(t.getMessage()));
    }
}
