/*
 * Wraps the creator DAO calls in connectivity and input checks and keeps the logged-in user in the
 * shared UserSession. Each network method first calls isNetworkingOnline. When offline, it reports
 * an error to the caller's listener, built from a dictionary message and the app_name string, and
 * creates no DAO. Otherwise it builds a new CreatorDAO from the context and getCreatorManager()
 * and forwards that DAO's success or error to the caller's listener. getVersion reads the API key
 * of the user that login stored, so a login must succeed before getVersion can reach the DAO.
 */
package com.obrinex.ttsprts.app.controller.creator;

import android.content.Context;
import android.net.Uri;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.dao.creator.CreatorDAO;
import com.obrinex.ttsprts.core.controller.TTGenericController;
import com.obrinex.ttsprts.core.manager.model.TTCApplication;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.model.creator.PushDTO;
import com.obrinex.ttsprts.core.model.creator.TTResultDTO;
import com.obrinex.ttsprts.core.model.creator.UserInfoDTO;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTMediaUtil;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.util.UserSession;

import java.util.List;

public class CreatorController extends TTGenericController {

    public CreatorController(Context context) {
        super(context);
    }


    /**
     * Connectivity is checked before the fields, so going offline with empty fields gives the
     * no-internet error. A whitespace-only value such as " " has length 1 and passes the field
     * check.
     */
    public void login(String user, String password, final TTResultListener<UserInfoDTO> listener) {
        if(isNetworkingOnline(getContext())){
            if(user != null && user.length() != 0 && password != null && password.length() != 0){
                new CreatorDAO(getContext(), getCreatorManager()).login(user, password, new TTResultListener<UserInfoDTO>() {
                    @Override
                    public void success(UserInfoDTO userInfoDTO) {
                        // The user is stored before the caller is notified, so getActiveUser
                        // already returns it inside listener.success.
                        UserSession.getInstance().setUser(userInfoDTO, getContext());
                        listener.success(userInfoDTO);
                    }

                    @Override
                    public void error(TTError error) {
                        listener.error(error);
                    }
                });
            }else{
                // Validation and offline errors reach the listener synchronously on the calling
                // thread, before any DAO exists.
                listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("Debes completar todos los datos."), getContext().getResources().getString(R.string.app_name)));
            }
        }else{
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
        }
    }

    /**
     * Returns the user that login stored through UserSession; logout deletes it.
     */
    public UserInfoDTO getActiveUser(){
        return UserSession.getInstance().getUser(getContext());
    }

    public void logout(){
        UserSession.deleteUser(getContext());
    }

    public void getVersion(final TTResultListener<TTCApplication> listener) {
        if(isNetworkingOnline(getContext())){
            UserInfoDTO dto = getActiveUser();
            // A missing session and a session without an API key both give the Re-login error, so
            // no request is sent without a key.
            if(dto != null && dto.getApplicationApiKey() != null){
                new CreatorDAO(getContext(), getCreatorManager()).getVersion(dto.getApplicationApiKey(), new TTResultListener<TTCApplication>() {
                    @Override
                    public void success(TTCApplication ttcApplication) {
                        listener.success(ttcApplication);
                    }

                    @Override
                    public void error(TTError error) {
                        listener.error(error);
                    }
                });
            }else{
                listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("Re-login"), getContext().getResources().getString(R.string.app_name)));
            }
        }else{
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
        }
    }

    /**
     * Unlike getVersion, this method and sendPush need no active user; only connectivity is
     * checked.
     */
    public void getPushNotifications(final TTResultListener<List<PushDTO>> listener) {
        if(isNetworkingOnline(getContext())){
            new CreatorDAO(getContext(), getCreatorManager()).getPushNotifications(new TTResultListener<List<PushDTO>>() {
                @Override
                public void success(List<PushDTO> pushDTORes) {
                    listener.success(pushDTORes);
                }

                @Override
                public void error(TTError error) {
                    listener.error(error);
                }
            });
        }else{
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
        }
    }

    /**
     * The message is forwarded unchecked, so null or empty text reaches the DAO.
     */
    public void sendPush(String message, final TTResultListener<TTResultDTO> listener) {
        if(isNetworkingOnline(getContext())){
            new CreatorDAO(getContext(), getCreatorManager()).sendPush(message, new TTResultListener<TTResultDTO>() {
                @Override
                public void success(TTResultDTO result) {
                    listener.success(result);
                }

                @Override
                public void error(TTError error) {
                    listener.error(error);
                }
            });
        }else{
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
        }
    }

    /**
     * The media helpers only hand this controller's context to TTMediaUtil. They skip the
     * connectivity check and report through TTMediaUtil's listener types instead of
     * TTResultListener.
     */
    public void handleImage(Uri selectedImage, TTMediaUtil.UriToBitmapListener bitmapListener, TTMediaUtil.ImageEncodeListener listener){
        TTMediaUtil.handleImageUri(getContext(), selectedImage, bitmapListener, listener);

    }

    public void handleVideo(Uri uri, TTMediaUtil.VideoListener listener) {
        TTMediaUtil.handleVideoUri(getContext(), uri, listener);
    }


}
