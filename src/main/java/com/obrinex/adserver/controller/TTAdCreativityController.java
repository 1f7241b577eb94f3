package com.obrinex.adserver.controller;

import android.content.Context;

import com.obrinex.adserver.dao.TTAdCreativityDAO;
import com.obrinex.adserver.model.TTAdContentDTO;
import com.obrinex.adserver.model.TTError;
import com.obrinex.adserver.util.TTResultListener;

/**
 * Thin layer over TTAdCreativityDAO. Each call builds a new DAO from the stored context.
 */
public class TTAdCreativityController extends TTGenericController {

    public TTAdCreativityController(Context context) {
        super(context);
    }

    public TTAdContentDTO loadContentDTOWithDownloadedData(TTAdContentDTO content) {
        TTAdCreativityDAO creativityDAO = new TTAdCreativityDAO(this.getContext());

        return creativityDAO.loadContentDTOWithDownloadedData(content);
    }

    /**
     * Success and error are forwarded to the caller's listener unchanged. With manifestOnly true,
     * only the manifest is requested.
     */
    public void downloadContent(TTAdContentDTO content, Boolean manifestOnly, TTResultListener<TTAdContentDTO> listener) {
        TTAdCreativityDAO creativityDAO = new TTAdCreativityDAO(this.getContext());
        creativityDAO.downloadContent(content, manifestOnly, new TTResultListener<TTAdContentDTO>() {
            @Override
            public void success(TTAdContentDTO object) {
                listener.success(object);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    /**
     * Same forwarding as downloadContent, but through the DAO's downloadContentSync.
     */
    public void downloadContentSync(TTAdContentDTO content, Boolean manifestOnly, TTResultListener<TTAdContentDTO> listener) {
        TTAdCreativityDAO creativityDAO = new TTAdCreativityDAO(this.getContext());
        creativityDAO.downloadContentSync(content, manifestOnly, new TTResultListener<TTAdContentDTO>() {
            @Override
            public void success(TTAdContentDTO object) {
                listener.success(object);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }
}
