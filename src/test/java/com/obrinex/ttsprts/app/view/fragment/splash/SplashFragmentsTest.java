/*
 * Robolectric tests for the splash screens started by the main activity. walk resets the app,
 * rewrites the configuration's splash entry, and builds the main activity. It then takes the
 * fragment the activity shows and waits until the module activity is started. The returned
 * fragment lets callers check which class drew each style. Two failure paths are covered: a seeded
 * ad creative the splash cannot draw must still lead on to the menu, and a missing network must
 * show a dialog.
 */
package com.obrinex.ttsprts.app.view.fragment.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonParser;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.splash.TTSprtsLogoView;
import com.obrinex.ttsprts.core.view.activity.TTCMainActivity;
import com.obrinex.ttsprts.core.view.activity.TTCModuleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class SplashFragmentsTest extends AppTesting {

    /** Starts the app with a splash of the given style and returns it once it has moved on to the menu. */
    private static Fragment walk(String viewStyle, boolean showLogo) throws Exception {
        // Reset first, because one test calls walk several times in a row with different styles.
        AppTesting.reset();
        AppTesting.configure(app -> {
            app.getAsJsonObject("version").add("splash", JsonParser.parseString("[{\"className\": \"Splash\", \"viewStyle\": \"" + viewStyle + "\"}]"));
            // showLogo is added as a credential only when asked for. Only the Classic walk uses
            // it, to check the logo view.
            if (showLogo) app.getAsJsonArray("credentials").add(JsonParser.parseString("{\"key\": \"showLogo\", \"value\": \"true\"}"));
        });
        TTCMainActivity main = Robolectric.buildActivity(TTCMainActivity.class).setup().get();
        // The splash fragment is taken before the wait, while it is still the main activity's
        // fragment.
        Fragment splash = main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The style name is the assertion message, so a timeout names the style that stalled.
        assertTrue(viewStyle, AppTesting.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        // This call removes the intent that was only peeked at above.
        assertEquals(TTCModuleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        return splash;
    }

    @Test
    public void everySplashStyleShowsItsScreenAndGoesOnToTheMenu() throws Exception {
        assertTrue(walk("Generic", false) instanceof SplashGenericFragment);
        Fragment classic = walk("Classic", true);
        assertTrue(classic instanceof SplashClassicFragment);
        ViewGroup logo = classic.getView().findViewById(R.id.ttsprtsLogoContainerView);
        assertTrue(logo.getChildAt(0) instanceof TTSprtsLogoView);
        assertTrue(walk("Kuga", false) instanceof SplashKugaFragment);
        assertTrue(walk("Cooper", false) instanceof SplashCooperFragment);
    }

    @Test
    public void aSplashAdThatCannotBeShownStillGoesOnToTheMenu() throws Exception {
        // A programmatic creative, which the splash's ad views cannot draw.
        Servers.seed("adserver.example", "creatives", "{\"spaceID\": \"44\", \"creativityID\": \"p-1\", \"campaignID\": \"p\","
                + " \"creativityType\": \"Splash\", \"contentType\": \"Static\", \"dataMap\": {\"siteID\": \"1\"}}");
        // The ad path has no assertion of its own. The handover to the module activity that walk
        // asserts is the whole check.
        assertTrue(walk("Generic", false) instanceof SplashGenericFragment);
    }

    @Test
    public void aTeamAppWhoseTeamsCannotBeFetchedSaysWhy() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so the finally block can restore it.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        try {
            Robolectric.buildActivity(TTCMainActivity.class).setup();
            // This wait passes an explicit timeout, unlike the other waitFor calls.
            assertTrue(AppTesting.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("No tienes internet.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        } finally {
            shadowOf(network).setActiveNetworkInfo(online);
        }
    }
}
