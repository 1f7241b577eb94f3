package com.obrinex.ttsprts.app.view.fragment.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.ScreenTesting;
import com.obrinex.ttsprts.core.CoreConfig;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebSectionsTest extends AppTesting {

    @Override
    public void setUp() throws Exception {
        AppTesting.reset();
        CoreConfig.load(CoreConfig.resource("/team-fans.json"));
    }

    /** The page a web section loads once a menu shows it (the section is created by the factory, as a menu page is). */
    private static String shown(String className, String analyticsTag) {
        TTCSection section = ScreenTesting.section(className, null);
        section.setAnalyticsTag(analyticsTag);
        TTGenericFragment fragment = ScreenTesting.shownInMenu(section);
        return shadowOf((WebView) fragment.getView().findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void webViewsShowTheirTag() {
        assertEquals("https://cdn.example/club/history.html", shown("WebView", "https://cdn.example/club/history.html"));
        // Without a signed-in user the ticket page gets no access token.
        assertEquals("https://cdn.example/tickets/index.html", shown("BoleteaWebView", "https://cdn.example/tickets/index.html"));
    }

    @Test
    public void theTicketPageGetsTheSignedInUsersAccessToken() throws Exception {
        // The shipped configuration has the login provider.
        AppTesting.configure(app -> { });
        AppTesting.logIn();
        assertEquals("https://cdn.example/tickets/index.html?atb2c=access-1", shown("BoleteaWebView", "https://cdn.example/tickets/index.html"));
    }
}
