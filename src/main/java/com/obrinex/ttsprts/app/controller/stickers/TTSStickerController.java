/*
 * Loads sticker data through TTSStickerDAO: the list of sticker packs, the list of filter packs,
 * and the JSON content of one pack by id. Every method checks connectivity first. When offline it
 * hands the listener a TTError from the dictionary's offline message, titled with the app name,
 * then returns without calling the DAO. When online, a new DAO is built from the context and
 * creator manager for that one call, and its success or error is forwarded unchanged.
 */
package com.obrinex.ttsprts.app.controller.stickers;

import android.content.Context;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.TTSprtsGenericController;
import com.obrinex.ttsprts.app.dao.sticker.TTSStickerDAO;
import com.obrinex.ttsprts.app.model.TTSStickerJsonPackDTO;
import com.obrinex.ttsprts.app.model.TTSStickerPackDTO;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.List;

public class TTSStickerController extends TTSprtsGenericController{

    public TTSStickerController(Context context) {
        super(context);
    }

    /**
     * Packs come back as the DAO delivers them; no sorting or filtering happens here.
     */
    public void list(final TTResultListener<List<TTSStickerPackDTO>> listener){
        if (!isNetworkingOnline(getContext())) {
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."),getContext().getResources().getString(R.string.app_name)));
            return;
        }
        TTSStickerDAO dao = new TTSStickerDAO(getContext(),getCreatorManager());
        dao.list(new TTResultListener<List<TTSStickerPackDTO>>() {
            @Override
            public void success(List<TTSStickerPackDTO> stickerPackDTOS) {
                listener.success(stickerPackDTOS);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    /**
     * The pack id goes to the DAO as given, and the result is a TTSStickerJsonPackDTO, a different
     * type from the pack summaries that list returns.
     */
    public void download(String packId, final TTResultListener<TTSStickerJsonPackDTO> listener){
        if (!isNetworkingOnline(getContext())) {
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."),getContext().getResources().getString(R.string.app_name)));
            return;
        }
        TTSStickerDAO dao = new TTSStickerDAO(getContext(),getCreatorManager());
        dao.download(packId, new TTResultListener<TTSStickerJsonPackDTO>() {
            @Override
            public void success(TTSStickerJsonPackDTO stickerJsonPackDTO) {
                listener.success(stickerJsonPackDTO);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    /**
     * Yields TTSStickerPackDTO items like list does, but from the DAO's separate listFilters
     * request.
     */
    public void listFilters(final TTResultListener<List<TTSStickerPackDTO>> listener){
        if (!isNetworkingOnline(getContext())) {
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."),getContext().getResources().getString(R.string.app_name)));
            return;
        }
        TTSStickerDAO dao = new TTSStickerDAO(getContext(),getCreatorManager());
        dao.listFilters(new TTResultListener<List<TTSStickerPackDTO>>() {
            @Override
            public void success(List<TTSStickerPackDTO> stickerPackDTOS) {
                listener.success(stickerPackDTOS);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }
}
