/*
 * Starts TTCMainActivity with a "url" extra, as a push notification would, and waits until the
 * menu starts another activity. It then builds TTSWebViewActivity from that captured intent. The
 * test checks that the WebView loaded the URL with JavaScript on, and that a load error's
 * description is shown as a toast.
 */
package com.obrinex.ttsprts.core.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TTSWebViewActivityTest extends AppTesting {
    /**
     * This value is both the pushed "url" extra and the URL the WebView is expected to have
     * loaded.
     */
    private static final String URL = "https://social.sportsfeed.example/news/7";

    @Test
    public void aPushedLinkOpensInTheInAppBrowserOverTheMenuAndLoadErrorsShowAsToasts() throws Exception {
        // Taking "splash" out of the configuration's "version" object lets the main activity go
        // straight to the menu.
        AppTesting.configure(app -> app.getAsJsonObject("version").remove("splash"));
        Intent push = new Intent(RuntimeEnvironment.getApplication(), TTCMainActivity.class).putExtra("url", URL);
        TTCMainActivity main = Robolectric.buildActivity(TTCMainActivity.class, push).setup().get();

        // A second after the menu shows, the link of the notification opens in the browser.
        assertTrue(AppTesting.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        // peekNextStartedActivity only looks at the intent, while getNextStartedActivity takes it
        // off the queue.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(TTSWebViewActivity.class.getName(), open.getComponent().getClassName());
        // Robolectric does not launch a started activity itself, so the browser is built here from
        // the captured intent.
        TTSWebViewActivity browser = Robolectric.buildActivity(TTSWebViewActivity.class, open).setup().get();
        WebView webView = browser.findViewById(R.id.webView);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // Calls the WebView client's error callback directly, as a failed host lookup would, with
        // the description that the toast must repeat.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", URL);
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }
}
