package com.obrinex.ttsprts.core.dao;

import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Adapts Retrofit callbacks to TTResultListener, so every DAO reports errors as TTError.
 */
public class TTCallback<T> implements Callback<T> {

    protected TTResultListener<T> listener;
    protected Retrofit retrofit;

    public TTCallback(TTResultListener<T> listener, Retrofit retrofit) {
        this.listener = listener;
        this.retrofit = retrofit;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            // The body may be null, e.g. for a 204 reply.
            listener.success(response.body());
            return;
        }
        // A non-2xx reply: its body is read as a TTError with the converter of the success
        // bodies. A body that is not one gives an error with the body's text as its message, or
        // the status and reason when the body is empty; so does a TTError without a message.
        TTError error = null;
        String body = "";
        try {
            body = response.errorBody().string();
            error = (TTError) retrofit.responseBodyConverter(TTError.class, new Annotation[0])
                    .convert(ResponseBody.create(response.errorBody().contentType(), body));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (error == null) {
            error = TTError.errorFromMessage(body.isEmpty() ? null : body);
        }
        if (error.getMessage() == null) {
            error.setMessage(response.code() + " " + response.message());
        }
        error.setStatusCode(response.code());
        listener.error(error);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Transport failures carry the exception's message and no status code.
        listener.error(TTError.errorFromMessage(t.getMessage()));
    }
}
