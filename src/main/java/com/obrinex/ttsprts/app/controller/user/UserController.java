/*
 * Exposes user-account operations by forwarding each request to a fresh UserDAO built from this
 * controller's context and creator manager. Every public method first checks connectivity with
 * isNetworkingOnline. When offline it reports an error straight to the caller's listener, titled
 * with the app name, and never creates the DAO. When online, the DAO's result reaches the caller
 * through an anonymous listener that passes success and error through unchanged. The one local
 * decision is in me, which answers a guest login with a placeholder user instead of calling the
 * server.
 */
package com.obrinex.ttsprts.app.controller.user;

import android.content.Context;
import android.text.Editable;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.dao.user.UserDAO;
import com.obrinex.ttsprts.app.model.TTSPointDTO;
import com.obrinex.ttsprts.app.model.TTSSocialNetworkDTO;
import com.obrinex.ttsprts.core.controller.TTGenericController;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.model.idp.TokenDTO;
import com.obrinex.ttsprts.core.model.idp.User;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.List;

/**
 * Declares no fields of its own; the context and creator manager come from TTGenericController
 * through getContext and getCreatorManager.
 */
public class UserController extends TTGenericController {

    public UserController(Context context) {
        super(context);
    }

    /**
     * Fetches the list of social networks. The caller gets either the offline error or the DAO's
     * result, never both from this method, because the offline branch never reaches the DAO.
     */
    public void networks(final TTResultListener<List<TTSSocialNetworkDTO>> listener) {
        // The offline error is delivered synchronously, before this method returns, so callers
        // must be ready for the listener to fire inside the call itself.
        if (!isNetworkingOnline(getContext())) {
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
        }
        else {
            // A new UserDAO is built for every request rather than kept in a field; the wrapper
            // listener only relays its two callbacks.
            new UserDAO(getContext(), getCreatorManager()).networks(new TTResultListener<List<TTSSocialNetworkDTO>>() {
                @Override
                public void success(List<TTSSocialNetworkDTO> response) {
                    listener.success(response);
                }

                @Override
                public void error(TTError error) {
                    listener.error(error);
                }
            });
        }
    }

    /**
     * Reports the event identified by eventID and hands back the resulting TTSPointDTO; the ID is
     * forwarded untouched, with no null or empty check here.
     */
    public void sendEvent(String eventID, final TTResultListener<TTSPointDTO> listener) {
        if (!isNetworkingOnline(getContext())) {
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
        }
        else {
            new UserDAO(getContext(), getCreatorManager()).sendEvent(eventID, new TTResultListener<TTSPointDTO>() {
                @Override
                public void success(TTSPointDTO response) {
                    listener.success(response);
                }

                @Override
                public void error(TTError error) {
                    listener.error(error);
                }
            });
        }
    }

    /**
     * Returns the current user's profile. The connectivity check runs before the guest check, so a
     * guest who is offline still gets the no-internet error rather than the placeholder.
     */
    public void me(final TTResultListener<User> listener) {
        if (!isNetworkingOnline(getContext())) {
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
        }
        else {
            // A guest is recognised only when a login provider is set and reports isGuest; with no
            // provider at all, the request goes to the server like a signed-in user's.
            if (getCreatorManager().getLoginProvider() != null && getCreatorManager().getLoginProvider().isGuest()) {
                // The placeholder user is built locally with a fixed nickname and image address
                // and returned synchronously. No other fields are set, so they keep whatever
                // defaults User gives them.
                User user = new User();
                user.setNickname("Anonimo");
                user.setImageURL("https://cdn.example/assets/empty.png");
                listener.success(user);
            }
            else {
                new UserDAO(getContext(), getCreatorManager()).me(new TTResultListener<User>() {
                    @Override
                    public void success(User response) {
                        listener.success(response);
                    }

                    @Override
                    public void error(TTError error) {
                        listener.error(error);
                    }
                });
            }
        }
    }

    /**
     * The listener comes first here, unlike the other methods. UserDAO.token takes it first too,
     * with the redirect URI, client ID and refresh token after it, so keep the order when
     * forwarding.
     */
    public void token(final TTResultListener<TokenDTO> listener, String redirectURI, String clientID, String refreshToken) {
        // Token requests also need connectivity; offline callers get the same error as the other
        // methods, and no request is made.
        if (!isNetworkingOnline(getContext())) {
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
        }
        else {
            new UserDAO(getContext(), getCreatorManager()).token(new TTResultListener<TokenDTO>() {
                @Override
                public void success(TokenDTO response) {
                    listener.success(response);
                }

                @Override
                public void error(TTError error) {
                    listener.error(error);
                }
            }, redirectURI, clientID, refreshToken);
        }
    }

    /**
     * Uploads a new avatar given as a base64 string; the DAO's answer is the updated User, passed
     * on as is.
     */
    public void avatar(String base64, final TTResultListener<User> listener) {
        if (!isNetworkingOnline(getContext())) {
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
        }
        else {
            new UserDAO(getContext(), getCreatorManager()).avatar(base64, new TTResultListener<User>() {
                @Override
                public void success(User response) {
                    listener.success(response);
                }

                @Override
                public void error(TTError error) {
                    listener.error(error);
                }
            });
        }
    }

    /**
     * The profile fields arrive as the same Editable objects the caller holds and are forwarded
     * without being turned into strings here.
     */
    public void update(Editable nickname, Editable firstName, Editable lastName, final TTResultListener<User> listener) {
        if (!isNetworkingOnline(getContext())) {
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
        }
        else {
            new UserDAO(getContext(), getCreatorManager()).update(nickname, firstName, lastName, new TTResultListener<User>() {
                @Override
                public void success(User response) {
                    listener.success(response);
                }

                @Override
                public void error(TTError error) {
                    listener.error(error);
                }
            });
        }
    }

    /**
     * Moves the user to the team with newTeamId and returns the updated User from the DAO, with no
     * check on the ID in this method.
     */
    public void changeTeam(String newTeamId, final TTResultListener<User> listener) {
        if (!isNetworkingOnline(getContext())) {
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
        }
        else {
            new UserDAO(getContext(), getCreatorManager()).changeTeam(newTeamId, new TTResultListener<User>() {
                @Override
                public void success(User response) {
                    listener.success(response);
                }

                @Override
                public void error(TTError error) {
                    listener.error(error);
                }
            });
        }
    }

    /**
     * Saves the social network data given as a single string whose format is whatever
     * UserDAO.saveNetworks expects; the updated User comes back on success.
     */
    public void saveNetworks(final String data, final TTResultListener<User> listener) {
        if (!isNetworkingOnline(getContext())) {
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
        }
        else {
            new UserDAO(getContext(), getCreatorManager()).saveNetworks(data, new TTResultListener<User>() {
                @Override
                public void success(User response) {
                    listener.success(response);
                }

                @Override
                public void error(TTError error) {
                    listener.error(error);
                }
            });
        }
    }
}
