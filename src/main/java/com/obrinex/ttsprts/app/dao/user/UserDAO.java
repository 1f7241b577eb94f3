/*
 * Calls a user REST service through Retrofit. Each public method creates a UserREST proxy from
 * getRetrofit(), enqueues one call and passes the TTCallback's success or error on to the caller's
 * listener. getHeaders adds a bearer token from the current login session and an API key
 * credential to the request headers. me and sendEvent first run refreshFlow, which checks the
 * login provider and configuration. When the session is not valid, refreshFlow asks UserController
 * for a new token with the stored refresh token and writes the result back into the session before
 * the request is made. The nested classes are the request bodies for the update and properties
 * calls.
 */
package com.obrinex.ttsprts.app.dao.user;

import android.content.Context;
import android.text.Editable;

import com.obrinex.creator_integrations_login.TTCLoginProvider;
import com.obrinex.creator_integrations_login.TTCLoginSession;
import com.obrinex.ttsprts.app.controller.user.UserController;
import com.obrinex.ttsprts.app.model.TTSPointDTO;
import com.obrinex.ttsprts.app.model.TTSSocialNetworkDTO;
import com.obrinex.ttsprts.core.dao.TTCallback;
import com.obrinex.ttsprts.core.dao.TTGenericDAO;
import com.obrinex.ttsprts.core.manager.TTCLoginConfiguration;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.model.idp.TokenDTO;
import com.obrinex.ttsprts.core.model.idp.User;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class UserDAO extends TTGenericDAO {

    @Override
    protected String getBaseURL() {
        return "https://production-users.appvendor.example/api/";
    }

    public UserDAO(Context context, TTCreatorManager creatorManager) {
        super(context, creatorManager);
    }

    /**
     * Starts from the parent's headers. Authorization is added only when the provider, its session
     * and the access token are all non-null, and apiKey is added only when the "ttusers-idp-key"
     * credential exists, so a guest with no session still gets the apiKey header.
     */
    @Override
    protected Map<String, String> getHeaders() {
        Map<String,String> headers = super.getHeaders();

        if (TTCreatorManager.getInstance().getLoginProvider() != null && TTCreatorManager.getInstance().getLoginProvider().getLoginSession() != null && TTCreatorManager.getInstance().getLoginProvider().getLoginSession().getAccessToken() != null) {
            String access = TTCreatorManager.getInstance().getLoginProvider().getLoginSession().getAccessToken();
            if (access != null) {
                headers.put("Authorization", "Bearer " + access);
            }
        }
        String apiKey = TTCreatorManager.getInstance().getCredential("ttusers-idp-key");
        if (apiKey != null) {
            headers.put("apiKey", apiKey);
        }

        return headers;
    }

    public void networks(final TTResultListener<List<TTSSocialNetworkDTO>> listener) {
        getRetrofit().create(UserREST.class).networks().enqueue(new TTCallback<List<TTSSocialNetworkDTO>>(new TTResultListener<List<TTSSocialNetworkDTO>>() {
            @Override
            public void success(List<TTSSocialNetworkDTO> ttsSocialNetworkDTOs) {
                listener.success(ttsSocialNetworkDTOs);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * No request is made unless refreshFlow reports true. On false the listener gets a TTError
     * with status 401 and the localized "not authorized" text. For example, with no login provider
     * set, the error is reported at once and users/me is never called.
     */
    public void me(final TTResultListener<User> listener) {
        refreshFlow(new CompletitionListener() {
            @Override
            public void Result(boolean result) {
                if (!result) {
                    TTError error = new TTError();
                    error.setStatusCode(401);
                    error.setMessage(TTDictionary.get("No autorizado."));
                    listener.error(error);
                    return;
                }
                getRetrofit().create(UserREST.class).me().enqueue(new TTCallback<User>(new TTResultListener<User>() {
                    @Override
                    public void success(User user) {
                        listener.success(user);
                    }

                    @Override
                    public void error(TTError error) {
                        listener.error(error);
                    }
                }, getRetrofit()));
            }
        });
    }

    /**
     * Reports false when the provider, its session or the login configuration is null. It reports
     * true at once when the provider says it is valid. Otherwise it needs a non-null endpoint,
     * client ID and redirect URI before it tries a refresh-token exchange. Any failure in that
     * exchange also reports false. The completion listener is called exactly once on each path.
     */
    private void refreshFlow(CompletitionListener completitionListener) {
        TTCLoginProvider loginProvider = TTCreatorManager.getInstance().getLoginProvider();
        TTCLoginConfiguration loginConfiguration = TTCreatorManager.getInstance().getLoginConfiguration();
        if ((loginProvider == null) || (loginProvider != null && loginProvider.getLoginSession() == null) || (loginConfiguration == null)) {
            completitionListener.Result(false);
        } else if (loginProvider.isValid()) {
            completitionListener.Result(true);
        } else {
            if ((loginConfiguration.getEndpoint() == null) || (loginConfiguration.getClientID() == null) || (loginConfiguration.getRedirectURI() == null)) {
                completitionListener.Result(false);
            } else {
                String endpoint = loginConfiguration.getEndpoint();
                String clientID = loginConfiguration.getClientID();
                String redirectURI = loginConfiguration.getRedirectURI();
                // UserController.token takes the listener first, then the redirect URI, the client
                // ID and the refresh token from the current session.
                new UserController(getContext()).token(new TTResultListener<TokenDTO>() {
                    @Override
                    public void success(TokenDTO tokenDTO) {
                        // The session is read again from the manager, updated in place with the
                        // new access token, refresh token and expiry, and set back on the provider
                        // before the caller continues.
                        TTCLoginSession session = TTCreatorManager.getInstance().getLoginProvider().getLoginSession();
                        session.setAccessToken(tokenDTO.getAccessToken());
                        session.setRefreshToken(tokenDTO.getRefreshToken());
                        session.setExpiresIn(tokenDTO.getExpiresOn());
                        TTCreatorManager.getInstance().getLoginProvider().setLoginSession(session);
                        // Result(true) is called only after the new token is stored, so the
                        // request that follows can read it through getHeaders.
                        completitionListener.Result(true);
                    }

                    @Override
                    public void error(TTError error) {
                        completitionListener.Result(false);
                    }
                }, redirectURI, clientID, loginProvider.getLoginSession().getRefreshToken());
            }
        }
    }

    /**
     * Posts a form-encoded refresh_token grant to the refresh URL stored in the session. The scope
     * is the configured scope plus " offline_access", so a configured scope "api.read" is sent as
     * "api.read offline_access". A null login provider, session or configuration makes this throw
     * a NullPointerException before any request is made.
     */
    public void token(final TTResultListener<TokenDTO> listener, String redirectURI, String clientID, String refreshToken) {
        String refreshURL = TTCreatorManager.getInstance().getLoginProvider().getLoginSession().getRefreshURL();
        String scopes = TTCreatorManager.getInstance().getLoginConfiguration().getScope() + " offline_access";
        getRetrofit().create(UserREST.class).token(refreshURL, redirectURI, clientID, "refresh_token", scopes,  refreshToken).enqueue(new TTCallback<TokenDTO>(new TTResultListener<TokenDTO>() {
            @Override
            public void success(TokenDTO tokenDTO) {
                listener.success(tokenDTO);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * Sends the image as a base64 string in the "file" form field, with the file name "avatar.jpg"
     * and the type "jpg" fixed here.
     */
    public void avatar(String base64, final TTResultListener<User> listener) {
        getRetrofit().create(UserREST.class).avatar(base64, "avatar.jpg", "jpg").enqueue(new TTCallback<User>(new TTResultListener<User>() {
            @Override
            public void success(User user) {
                listener.success(user);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * The Editable values are turned into strings by UserRequest. Any null argument leaves that
     * field null in the body.
     */
    public void update(Editable nick, Editable firtsName, Editable lastName, final TTResultListener<User> listener) {
        getRetrofit().create(UserREST.class).update(new UserRequest(nick, firtsName, lastName)).enqueue(new TTCallback<User>(new TTResultListener<User>() {
            @Override
            public void success(User user) {
                listener.success(user);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * Sends a single key/value property, with the key "team", to users/properties. getProperties
     * creates the list on first use, so add works with the no-argument constructor.
     */
    public void changeTeam(String newTeamId, final TTResultListener<User> listener) {
        UserREST rest = getRetrofit().create(UserREST.class);

        PropertiesRequest propertiesRequest = new PropertiesRequest();
        RequestPropertyUser requestPropertyUser = new RequestPropertyUser("team", newTeamId);
        propertiesRequest.getProperties().add(requestPropertyUser);

        rest.properties(propertiesRequest).enqueue(new TTCallback<User>(new TTResultListener<User>() {
            @Override
            public void success(User user) {
                listener.success(user);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * Same as changeTeam but with the key "networks". All the network IDs travel together as the
     * one string value the caller passes.
     */
    public void saveNetworks(String networksIds, final TTResultListener<User> listener) {
        UserREST rest = getRetrofit().create(UserREST.class);

        PropertiesRequest propertiesRequest = new PropertiesRequest();
        RequestPropertyUser requestPropertyUser = new RequestPropertyUser("networks", networksIds);
        propertiesRequest.getProperties().add(requestPropertyUser);

        rest.properties(propertiesRequest).enqueue(new TTCallback<User>(new TTResultListener<User>() {
            @Override
            public void success(User user) {
                listener.success(user);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * Runs refreshFlow first, like me. When it reports false, nothing is sent and neither listener
     * method is called.
     */
    public void sendEvent(final String name, final TTResultListener<TTSPointDTO> listener) {
        refreshFlow(new CompletitionListener(){

            @Override
            public void Result(boolean result) {
                if (!result) {
                    return;
                }
                getRetrofit().create(UserREST.class).sendEvent(name).enqueue(new TTCallback<TTSPointDTO>(new TTResultListener<TTSPointDTO>() {
                    @Override
                    public void success(TTSPointDTO ttsPointDTO) {
                        listener.success(ttsPointDTO);
                    }

                    @Override
                    public void error(TTError error) {
                        listener.error(error);
                    }
                }, getRetrofit()));
            }
        });
    }

    /**
     * Retrofit interface for the service. The avatar, event and token calls send form fields,
     * while update and properties send a body object.
     */
    private interface UserREST {

        @GET("users/me")
        Call<User> me();

        @GET("users/networks")
        Call<List<TTSSocialNetworkDTO>> networks();

        @POST("users/update")
        Call<User> update(@Body UserRequest request);

        @POST("users/properties")
        Call<User> properties(@Body PropertiesRequest request);

        @FormUrlEncoded
        @POST("users/avatar")
        Call<User> avatar(@Field("file") String file, @Field("fileName") String fileName, @Field("type") String type);

        @FormUrlEncoded
        @POST("fun/event")
        Call<TTSPointDTO> sendEvent(@Field("event") String name);

        @FormUrlEncoded
        @POST()
        Call<TokenDTO> token(@Url String refreshURL, @Field("redirect_uri") String redirect, @Field("client_id") String clientID, @Field("grant_type") String grantType, @Field("scope") String scope, @Field("refresh_token") String refreshToken);
    }

    /**
     * Inner, non-static class, so each instance is tied to an enclosing UserDAO. It is built from
     * the form's Editable fields in update.
     */
    public class UserRequest implements Serializable {
        private String nickname;
        private String firstName;
        private String lastName;

        public UserRequest(Editable nick, Editable firtsName, Editable lastName) {
            if (nick != null) {
                this.nickname = nick.toString();
            }
            if (firtsName != null) {
                this.firstName = firtsName.toString();
            }
            if (lastName != null) {
                this.lastName = lastName.toString();
            }
        }

        public String getNickname() {
            return nickname;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }
    }

    /**
     * Body for users/properties, holding a list of key/value pairs. changeTeam and saveNetworks
     * each add exactly one pair.
     */
    public class PropertiesRequest implements Serializable {

        private List<RequestPropertyUser> properties;

        public PropertiesRequest(List<RequestPropertyUser> properties) {
            this.properties = properties;
        }

        public PropertiesRequest() {
        }

        /**
         * Returns the live list, creating an empty ArrayList if none is set, so callers can add to
         * it directly.
         */
        public List<RequestPropertyUser> getProperties() {
            if (properties == null) {
                properties = new ArrayList<RequestPropertyUser>();
            }
            return properties;
        }

        public void setProperties(List<RequestPropertyUser> properties) {
            this.properties = properties;
        }
    }

    /**
     * One key/value pair of a properties request. The setters and the no-argument constructor let
     * it be filled in after it is created.
     */
    public class RequestPropertyUser implements Serializable {

        private String key;
        private String value;

        public RequestPropertyUser(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public RequestPropertyUser() {

        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Callback for refreshFlow. true means the session can be used for the request that follows.
     */
    private interface CompletitionListener {
        void Result(boolean result);
    }
}
