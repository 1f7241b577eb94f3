/*
 * Lists installable filter packs in StickersFragment's screen, fetching them through
 * TTSStickerController.listFilters. Tapping a pack that has a link logs an analytics event when
 * its title and id are present. The link then opens through an app chooser, but only for http and
 * https schemes.
 */
package com.obrinex.ttsprts.app.view.fragment.instagram;

import android.content.Intent;
import android.net.Uri;

import com.microsoft.appcenter.analytics.Analytics;
import com.obrinex.ttsprts.app.controller.stickers.TTSStickerController;
import com.obrinex.ttsprts.app.model.TTSStickerPackDTO;
import com.obrinex.ttsprts.app.view.fragment.stickers.StickersFragment;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstagramFilterFragment extends StickersFragment {

    @Override
    protected void call() {
        // The loader started here is stopped explicitly only in the error callback below.
        startLoader();
        TTSStickerController controller = new TTSStickerController(getContext());

        controller.listFilters(new TTResultListener<List<TTSStickerPackDTO>>() {
            @Override
            public void success(List<TTSStickerPackDTO> response) {
                loadItems(response);
            }

            @Override
            public void error(TTError error) {
                stopLoader();
            }
        });
    }

    @Override
    protected void checkWhitelisted() {
        //does nothing
    }

    @Override
    protected void onTap(TTSStickerPackDTO pack) {
        if ( pack.getLink() != null ) {


            // Capture label, action and filter id when the user taps a filter row
            if (pack.getTitle() != null && pack.getId() != null) {
                Map<String, String> params = new HashMap<>();
                params.put("label", pack.getTitle());
                params.put("action", "install");
                params.put("instagramFilterID", pack.getId());

                Analytics.trackEvent("instagramFilters", params);
            }
            Uri uri = Uri.parse(pack.getLink());
            handleOpenURL(uri);
        }
    }

    protected void handleOpenURL(Uri uri) {

        String url_scheme = uri.getScheme();

        // Comparing the constant first handles a null scheme. Links with any other scheme, or
        // none, are ignored without feedback.
        if("http".equals(url_scheme) || "https".equals(url_scheme)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The chooser lets the user pick the app that opens the link; "Abrir en:" is its
            // title.
            Intent chooser = Intent.createChooser(intent, "Abrir en:");
            startActivity(chooser);
        }
    }
}
