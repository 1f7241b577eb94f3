/*
 * Wraps the user and authentication endpoints: token requests, reading the user, creating an
 * account and starting password recovery. Each method builds a proxy of the private REST
 * interface, enqueues the call through TTCallback and passes the result or TTError straight to the
 * caller's listener; request objects are sent as JSON bodies via the Gson converter of the
 * parent's Retrofit. Because every call passes through the parent's header interceptor, even the
 * token request carries a stored Authorization header when one exists.
 */
package com.obrinex.creator_integrations_ticketplus.dao;

import android.content.Context;

import com.obrinex.creator_integrations_ticketplus.model.Auth.RequestAuth;
import com.obrinex.creator_integrations_ticketplus.model.Auth.RequestNewAccount;
import com.obrinex.creator_integrations_ticketplus.model.Auth.RequestRecoveryPassword;
import com.obrinex.creator_integrations_ticketplus.model.Auth.ResponseAuth;
import com.obrinex.creator_integrations_ticketplus.model.TTError;
import com.obrinex.creator_integrations_ticketplus.model.TTResultListener;
import com.obrinex.creator_integrations_ticketplus.model.dto.UserDTO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class UserDAO extends TTGenericDAO {

    public UserDAO(Context context) {
        super(context);
    }

    /**
     * Posts the grant request as given; this method does not store the returned token, which the
     * parent's token flows do through LibAuthUtil.
     */
    public void auth(RequestAuth request, final TTResultListener<ResponseAuth> listener) {
        getRetrofit().create(UserREST.class).auth(request).enqueue(new TTCallback<>(new TTResultListener<ResponseAuth>() {
            @Override
            public void success(ResponseAuth o) {
                listener.success(o);
            }

            @Override
            public void error(TTError e) {
                listener.error(e);
            }
        }, getRetrofit()));
    }

    /**
     * Reads the user at the fixed path users/2 and returns it as UserDTO.
     */
    public void retrieveUser(final TTResultListener<UserDTO> listener) {
        getRetrofit().create(UserREST.class).retrieveUser().enqueue(new TTCallback<>(new TTResultListener<UserDTO>() {
            @Override
            public void success(UserDTO o) {
                listener.success(o);
            }

            @Override
            public void error(TTError e) {
                listener.error(e);
            }
        }, getRetrofit()));
    }

    public void createUserAccount(RequestNewAccount account, final TTResultListener<UserDTO.SingleUserDTO> listener) {
        getRetrofit().create(UserREST.class).createUserAccount(account).enqueue(new TTCallback<>(new TTResultListener<UserDTO.SingleUserDTO>() {
            @Override
            public void success(UserDTO.SingleUserDTO singleUserDTO) {
                listener.success(singleUserDTO);
            }

            @Override
            public void error(TTError e) {
                listener.error(e);
            }
        }, getRetrofit()));
    }

    /**
     * The reply type is Object, so Gson yields a generic map, list, string, number or boolean
     * shaped like the JSON.
     */
    public void recoveryUserPassword(RequestRecoveryPassword account, final TTResultListener<Object> listener) {
        getRetrofit().create(UserREST.class).recoveryPassword(account).enqueue(new TTCallback<>(new TTResultListener<Object>() {
            @Override
            public void success(Object result) {
                listener.success(result);
            }

            @Override
            public void error(TTError e) {
                listener.error(e);
            }
        }, getRetrofit()));
    }

    /**
     * Paths are relative to the base URL from getBaseURL in the parent class.
     */
    private interface UserREST {

        @GET("users/2")
        Call<UserDTO> retrieveUser();

        @POST("auth/token")
        Call<ResponseAuth> auth(@Body RequestAuth request);

        @POST("auth/users")
        Call<UserDTO.SingleUserDTO> createUserAccount(@Body RequestNewAccount request);

        @POST("auth/users/password")
        Call<Object> recoveryPassword(@Body RequestRecoveryPassword request);
    }
}
