package com.obrinex.adserver.controller;

import android.content.Context;

import com.obrinex.adserver.dao.TTAdServerDAO;
import com.obrinex.adserver.model.TTAdContentDTO;
import com.obrinex.adserver.model.TTError;
import com.obrinex.adserver.util.TTResultListener;

import java.util.List;

public class TTAdServerController extends TTGenericController {

    public TTAdServerController(Context context) {
        super(context);
    }

    /**
     * Every request sends the fixed values "Android", "0", "200x200" and an empty string along
     * with the space and limit. Results and errors pass straight through.
     */
    public void getContentBySpace(String spaceID, String categoryID, Integer resultLimit, TTResultListener<List<TTAdContentDTO>> listener) {
        TTAdServerDAO adServerDAO = new TTAdServerDAO(this.getContext());
        adServerDAO.getContentBySpace(spaceID,
                "Android",
                "0",
                "200x200",
                "",
                resultLimit,
                new TTResultListener<List<TTAdContentDTO>>() {
                    @Override
                    public void success(List<TTAdContentDTO> object) {
                        listener.success(object);
                    }

                    @Override
                    public void error(TTError error) {
                        listener.error(error);
                    }
                });
    }
}
