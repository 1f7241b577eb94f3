/*
 * Starts AdsWebViewActivity with a call-to-action URL, a theme and a toolbar color. It checks that
 * the web view loads that URL, that the toolbar takes the color, and that the share item sends the
 * URL through a chooser. It also checks that another page under the same URL leaves the activity
 * open, while starting the controlreturn page finishes it.
 */
package com.obrinex.ttadserver.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.obrinex.ttadserver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class AdsWebViewActivityTest {

    @Test
    public void showsTheCallToActionSharesItAndClosesOnTheReturnPage() {
        Intent intent = new Intent().putExtra("url", "https://cdn.example/offer").putExtra("theme", "black")
                .putExtra("toolbarColor", "#FF00897B");
        AdsWebViewActivity activity = Robolectric.buildActivity(AdsWebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.ads_web_view);
        assertEquals("https://cdn.example/offer", shadowOf(webView).getLastLoadedUrl());
        Toolbar toolbar = activity.findViewById(R.id.ads_web_view_toolbar);
        // The extra #FF00897B is read as ARGB, giving the int 0xFF00897B.
        assertEquals(0xFF00897B, ((ColorDrawable) toolbar.getBackground()).getColor());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the real share intent under EXTRA_INTENT.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://cdn.example/offer", shared.getStringExtra(Intent.EXTRA_TEXT));

        // The client's onPageStarted is called directly, since Robolectric's WebView loads no
        // pages.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://cdn.example/offer/done", null);
        assertFalse(activity.isFinishing());
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://cdn.example/controlreturn?ok=1", null);
        assertTrue(activity.isFinishing());
    }
}
