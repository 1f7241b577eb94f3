/*
 * Wraps the login, current-user, sign-up and password-recovery requests of UserDAO behind a
 * connectivity check, and forwards each UserDAO result or TTError to the caller's listener without
 * change. Each method builds its own UserDAO from getContext, so this class holds no state beyond
 * what TTGenericController keeps. When offline, a call fails at once through listener.error with a
 * new TTError and never reaches UserDAO.
 */
package com.obrinex.creator_integrations_ticketplus.controller;

import android.content.Context;

import com.obrinex.creator_integrations_ticketplus.dao.UserDAO;
import com.obrinex.creator_integrations_ticketplus.model.Auth.RequestAuth;
import com.obrinex.creator_integrations_ticketplus.model.Auth.RequestNewAccount;
import com.obrinex.creator_integrations_ticketplus.model.Auth.RequestRecoveryPassword;
import com.obrinex.creator_integrations_ticketplus.model.Auth.ResponseAuth;
import com.obrinex.creator_integrations_ticketplus.model.TTError;
import com.obrinex.creator_integrations_ticketplus.model.TTResultListener;
import com.obrinex.creator_integrations_ticketplus.model.dto.UserDTO;

public class UserController extends TTGenericController {
    public UserController(Context context) {
        super(context);
    }

    /**
     * Sends the login request and passes the ResponseAuth from UserDAO.auth through as is; this
     * controller stores nothing from it.
     */
    public void auth(RequestAuth mRequestAuth, final TTResultListener<ResponseAuth> listener){
        if(!isNetworkingOnline(getContext())){
            listener.error(new TTError());
            return;
        }

        new UserDAO(getContext()).auth(mRequestAuth, new TTResultListener<ResponseAuth>() {
            @Override
            public void success(ResponseAuth result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    /**
     * Takes no user argument, so which user is fetched is decided inside UserDAO.retrieveUser and
     * not here.
     */
    public void retrieveUser(final TTResultListener<UserDTO> listener){
        if(!isNetworkingOnline(getContext())){
            listener.error(new TTError());
            return;
        }

        new UserDAO(getContext()).retrieveUser(new TTResultListener<UserDTO>() {
            @Override
            public void success(UserDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    /**
     * Delegates to UserDAO.createUserAccount, and success yields one UserDTO.SingleUserDTO rather
     * than the UserDTO that retrieveUser returns.
     */
    public void createAccount(RequestNewAccount mRequestNewAccount, final TTResultListener<UserDTO.SingleUserDTO> listener){
        if(!isNetworkingOnline(getContext())){
            listener.error(new TTError());
            return;
        }

        new UserDAO(getContext()).createUserAccount(mRequestNewAccount, new TTResultListener<UserDTO.SingleUserDTO>() {
            @Override
            public void success(UserDTO.SingleUserDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    /**
     * Delegates to UserDAO.recoveryUserPassword; the result is typed Object, so this signature
     * promises callers nothing about its shape.
     */
    public void recoveryPassword(RequestRecoveryPassword mRequestRecoveryPassword, final TTResultListener<Object> listener){
        if(!isNetworkingOnline(getContext())){
            listener.error(new TTError());
            return;
        }

        new UserDAO(getContext()).recoveryUserPassword(mRequestRecoveryPassword, new TTResultListener<Object>() {
            @Override
            public void success(Object result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

}
