/*
 * Fetches price zones for a presentation by checking connectivity, then delegating to a new MapDAO
 * and relaying its result to the caller's listener.
 */
package com.obrinex.creator_integrations_superboletos.controller;

import android.content.Context;

import com.obrinex.creator_integrations_superboletos.dao.MapDAO;
import com.obrinex.creator_integrations_superboletos.model.dto.PriceZoneDTO;
import com.obrinex.ttsprts.core.controller.TTGenericController;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;

public class MapController extends TTGenericController {

    public MapController(Context c) {
        super(c);
    }

    /**
     * presentationId and elementType are handed to MapDAO in this order, listener first.
     */
    public void priceZones(final TTResultListener<PriceZoneDTO> listener, String presentationId, String elementType) {
        // When offline the listener gets a TTDictionary-based error and the method returns before
        // any DAO is built.
        if (!(isNetworkingOnline(getContext()))) {
            listener.error(TTError.errorFromMessage(TTDictionary.get("No tienes internet")));
            return;
        }

        MapDAO dao = new MapDAO(getContext(), getCreatorManager());
        // The anonymous listener forwards success and error unchanged, so the caller sees whatever
        // PriceZoneDTO or TTError the DAO produces.
        dao.priceZones(new TTResultListener<PriceZoneDTO>() {
            @Override
            public void success(PriceZoneDTO object) {
                listener.success(object);
            }

            @Override
            public void error(TTError ttError) {
                listener.error(ttError);
            }
        }, presentationId, elementType);
    }

}
