/*
 * Tests for sections whose content comes only from the section's analytics tag. Each one is opened
 * by class name with no view style through ScreenTesting, and the fragment it shows is returned.
 * For EmptyLottie the tag names the animation to play. For Test the fragment is a TestFragment
 * with an empty container. For WebView and BoleteaWebView the tag is the URL loaded, and
 * BoleteaWebView adds the signed-in user's access token as an atb2c query parameter.
 */
package com.obrinex.ttsprts.app.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.ScreenTesting;
import com.obrinex.ttsprts.app.view.fragment.test.TestFragment;
import com.obrinex.ttsprts.core.CoreConfig;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
/** The sections that show a placeholder (the empty Lottie screen and the test screen) or the web page their tag names. */
public class PlainSectionsTest extends AppTesting {

    /**
     * Only state is reset and the configuration loaded here, since these screens are checked
     * without any seeded server data.
     */
    @Override
    public void setUp() throws Exception {
        AppTesting.reset();
        CoreConfig.load(CoreConfig.resource("/team-fans.json"));
    }

    private static Fragment open(String className, String analyticsTag) {
        // The section is built with a null view style, and the tag set next is the only thing each
        // screen is given to work with.
        TTCSection section = ScreenTesting.section(className, null);
        section.setAnalyticsTag(analyticsTag);
        return ScreenTesting.shown((TTCSectionActivity) ScreenTesting.open(section, null));
    }

    @Test
    public void theTagNamesTheAnimationItPlays() {
        Fragment empty = open("EmptyLottie", "select_player");
        LottieAnimationView animation = empty.getView().findViewById(R.id.emptyLottieView);
        // The composition loads asynchronously. A non-null value means an animation named
        // "select_player" was found and parsed.
        assertTrue(AppTesting.waitFor(() -> animation.getComposition() != null));
    }

    @Test
    public void theTestScreenIsAnEmptyContainer() {
        Fragment test = open("Test", null);
        assertTrue(test instanceof TestFragment);
        assertTrue(test.getView().findViewById(R.id.containerView) != null);
    }

    /** The page a web section loads. */
    private static String page(String className, String analyticsTag) {
        // The shadow WebView records the last URL passed to loadUrl, so no page is actually
        // fetched.
        return shadowOf((WebView) open(className, analyticsTag).getView().findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void webViewsShowTheirTag() {
        assertEquals("https://cdn.example/club/history.html", page("WebView", "https://cdn.example/club/history.html"));
        // Without a signed-in user the ticket page gets no access token.
        assertEquals("https://cdn.example/tickets/index.html", page("BoleteaWebView", "https://cdn.example/tickets/index.html"));
    }

    @Test
    public void theTicketPageGetsTheSignedInUsersAccessToken() throws Exception {
        // The shipped configuration has the login provider.
        AppTesting.configure(app -> { });
        AppTesting.logIn();
        // The signed-in user's token "access-1" is appended to the tag's URL as the atb2c query
        // parameter.
        assertEquals("https://cdn.example/tickets/index.html?atb2c=access-1", page("BoleteaWebView", "https://cdn.example/tickets/index.html"));
    }
}
