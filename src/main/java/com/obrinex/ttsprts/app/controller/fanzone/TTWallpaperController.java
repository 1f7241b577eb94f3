/*
 * Fetches a team's wallpapers through a new TTSWallpaperDAO and forwards the DAO's result or error
 * to the caller's listener. When offline, it reports a no-internet error instead.
 */
package com.obrinex.ttsprts.app.controller.fanzone;

import android.content.Context;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.TTSprtsGenericController;
import com.obrinex.ttsprts.app.dao.fanzone.TTSWallpaperDAO;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.model.WallpaperDTO;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.List;

public class TTWallpaperController extends TTSprtsGenericController{

    public TTWallpaperController(Context context) {
        super(context);
    }

    /**
     * The listener comes before limit and offset here, while the DAO takes it last. Both Integers
     * are forwarded as-is and may be null.
     */
    public void getWallpapers(TTSTeamDTO team, final TTResultListener<List<WallpaperDTO>> listener, Integer limit, Integer offset){
        if(isNetworkingOnline(getContext())){
            TTSWallpaperDAO dao = new TTSWallpaperDAO(getContext(), getCreatorManager());

            // The DAO key is the team's wallpaper tags, or null when there is no team. A null team
            // therefore queries the DAO with a null key instead of failing here.
            String wallpaperKey = team != null && team.getWallpapersTags() != null ? team.getWallpapersTags() : null;

            dao.getWallpapers(wallpaperKey, limit, offset, new TTResultListener<List<WallpaperDTO>>() {
                @Override
                public void success(List<WallpaperDTO> wallpapers) {
                    listener.success(wallpapers);
                }

                @Override
                public void error(TTError error) {
                    listener.error(error);
                }
            });

        } else {
            // The offline error reaches the listener synchronously, and no DAO is created.
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
        }
    }
}
