/*
 * Decides whether a finished call counts as success. An HTTP success whose body is absent or has
 * code "200" goes to success, and any other code becomes an error built from the body's message.
 * An HTTP failure is parsed into a TTError from the error body, falling back to the status message
 * if parsing throws.
 */
package com.obrinex.creator_integrations_superboletos.dao;

import com.obrinex.creator_integrations_superboletos.model.dto.GenericDTO;
import com.obrinex.ttsprts.core.dao.TTCallback;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.lang.annotation.Annotation;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Callback for the requests that return generic types
 * @param <T> Type of the response body
 */
public class TTSBCallback<T> extends TTCallback<T> {

    public TTSBCallback(TTResultListener<T> listener, Retrofit retrofit) {
        super(listener, retrofit);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            // Every response type used with this callback must extend GenericDTO, or this cast
            // throws.
            GenericDTO body = (GenericDTO) response.body();
            if (body == null || body.getCode().equals("200")) {
                listener.success(response.body());
            } else {
                TTError error = TTError.errorFromMessage(body.getMessage());
                listener.error(error);
            }
        } else {
            try {
                TTError error = (TTError) retrofit.responseBodyConverter(TTError.class, new Annotation[0]).convert(response.errorBody());
                listener.error(error);
            } catch (Exception e) {
                e.printStackTrace();
                listener.error(TTError.errorFromMessage(response.message()));
            }
        }
    }
}
