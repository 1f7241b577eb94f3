package com.obrinex.ttsprts.app.util.webView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.Screens;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Links tapped in a CMS page (PageDetail's web view): web links stay, others go to the app that takes them. */
@RunWith(RobolectricTestRunner.class)
public class UriIntentHandlerTest extends Screens {

    @Test
    public void aPagesLinkStaysInThePageOpensTheStoreOrFallsBackToItsWebAddress() {
        TTCSectionActivity page = Screens.open("PageDetail");
        WebView web = page.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();

        assertFalse(client.shouldOverrideUrlLoading(web, "https://club.example/historia"));

        // A music app that is not installed: its page in the store.
        assertTrue(client.shouldOverrideUrlLoading(web, "spotify:album:club-himno"));
        Intent store = shadowOf(page).getNextStartedActivity();
        assertEquals("market", store.getData().getScheme());
        assertEquals("com.spotify.music", store.getData().getQueryParameter("id"));

        // An intent link that no app takes: its fallback address in the page.
        assertTrue(client.shouldOverrideUrlLoading(web, "intent://entradas/42#Intent;scheme=clubtickets;package=com.example.tickets;"
                + "S.browser_fallback_url=https%3A%2F%2Fclub.example%2Fentradas;end"));
        assertEquals("https://club.example/entradas", shadowOf(web).getLastLoadedUrl());
    }
}
