/*
 * Robolectric tests walk the Kuga onboarding screens. Each test opens the OnBoarding or
 * EsportsOnBoarding section and presses start or login. It then drives the inner step pager, whose
 * first page holds a nested cover pager filled from a stub server. The club onboarding fetches its
 * application from the content-service stub by key, and the esports variant fetches the club's
 * games. Both advance to a sign-in step where a guest reaches the menu. loadEsports adds the
 * esports section and turns Facebook login off before those tests open it.
 */
package com.obrinex.ttsprts.app.view.fragment.login.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.Screens;
import com.obrinex.ttsprts.app.view.fragment.login.onboarding.normal.StepsKugaFragment;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.view.activity.TTCModuleActivity;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.TTCMenuFragmentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingKugaFragmentTest extends Screens {
    /**
     * The host the content stub is registered under; seeded items and received requests are looked
     * up by this name.
     */
    private static final String CMS = "cms.content-service.example";

    @Test
    public void walksFromTheWelcomeThroughTheClubsInterestsToTheSignIn() {
        // Seeds two applications: norte-fz with one asset and fz-1 with two, ids 7 and 8. The
        // screen asks for fz-1, so two covers are expected below.
        Servers.seed(CMS, "applications", "[{\"key\": \"norte-fz\", \"onBoarding\": {\"assets\": [{\"id\": 1, \"video\": {\"url\": \"https://cdn.example/n.mp4\"}}]}},"
                + " {\"key\": \"fz-1\", \"onBoarding\": {\"assets\": [{\"id\": 7, \"video\": {\"url\": \"https://cdn.example/7.mp4\"}, \"image\": {\"url\": \"https://cdn.example/7.png\"}},"
                + " {\"id\": 8, \"video\": {\"url\": \"https://cdn.example/8.mp4\"}}]}}]");
        TTCSectionActivity onBoarding = Screens.open("OnBoarding");
        onBoarding.findViewById(R.id.startButton).performClick();
        Screens.drawn(onBoarding);
        // After start, the step fragment sits in the activity's fragment container.
        StepsKugaFragment steps = (StepsKugaFragment) onBoarding.getSupportFragmentManager().findFragmentById(R.id.fragment);
        ViewPager stepPager = steps.getView().findViewById(R.id.viewPager);

        // The first step shows one cover a video of the club's onboarding application.
        assertTrue(AppTesting.waitFor(() -> AppTesting.received(CMS, "/applications", null)));
        // The first request the content server received must carry the key fz-1 as its query.
        Map<String, String> request = Servers.received(CMS).get(0);
        assertEquals("{\"key\":\"fz-1\"}", request.get("query"));
        // The covers are a second pager nested inside the first page of the step pager.
        ViewPager covers = stepPager.getChildAt(0).findViewById(R.id.viewPager);
        assertTrue(AppTesting.waitFor(() -> covers.getAdapter() != null && covers.getAdapter().getCount() == 2));

        // Next leads to the sign-in step, where a guest goes on to the menu.
        stepPager.findViewById(R.id.nextButton).performClick();
        Screens.drawn(onBoarding);
        // Next moved the step pager from page 0 to the sign-in page, index 1.
        assertEquals(1, stepPager.getCurrentItem());
        steps.getView().findViewById(R.id.guestButton).performClick();
        assertTrue(TTCreatorManager.getInstance().getLoginProvider().isGuest());
        // As on the login screen, a team is stored after the guest click, so the test polls before
        // checking the menu start.
        assertTrue(AppTesting.waitFor(() -> TeamSession.getInstance().getTeam() != null));
        assertEquals(TTCModuleActivity.class.getName(), shadowOf(onBoarding).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClubWithNoOnboardingApplicationGetsAnEmptyCoverFlow() {
        TTCSectionActivity onBoarding = Screens.open("OnBoarding");
        onBoarding.findViewById(R.id.startButton).performClick();
        Screens.drawn(onBoarding);
        StepsKugaFragment steps = (StepsKugaFragment) onBoarding.getSupportFragmentManager().findFragmentById(R.id.fragment);
        ViewPager covers = ((ViewPager) steps.getView().findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.viewPager);
        // Nothing is seeded on the content stub, so the cover adapter is set but holds zero pages.
        assertTrue(AppTesting.waitFor(() -> covers.getAdapter() != null));
        assertEquals(0, covers.getAdapter().getCount());
    }

    /** The shipped configuration with the esports onboarding among its sections. */
    private static void loadEsports() throws Exception {
        // Appends an EsportsOnBoarding entry with the Kuga style to generals, then applies the
        // enable-facebook-login credential, set to false, to the same configuration.
        Screens.load(app -> {
            JsonObject section = new JsonObject();
            section.addProperty("className", "EsportsOnBoarding");
            section.addProperty("viewStyle", "Kuga");
            app.getAsJsonObject("version").getAsJsonArray("generals").add(section);
            // credential yields a configuration edit; calling accept applies it inside this single
            // load.
            Screens.credential("enable-facebook-login", "false").accept(app);
        });
    }

    @Test
    public void theEsportsCoverFlowShowsACoverAGameAndKeepsThePickedOnesAsTheNetworks() throws Exception {
        loadEsports();
        TTCSectionActivity onBoarding = Screens.open("EsportsOnBoarding");
        onBoarding.findViewById(R.id.startButton).performClick();
        Screens.drawn(onBoarding);
        Fragment steps = onBoarding.getSupportFragmentManager().findFragmentById(R.id.fragment);
        ViewPager stepPager = steps.getView().findViewById(R.id.viewPager);

        // The club's three games for the configuration, a cover each; the eSports one is picked.
        assertTrue(AppTesting.waitFor(() -> AppTesting.received(AppTesting.CLUB, "club/gamesForConfiguration", null)));
        ViewPager covers = stepPager.getChildAt(0).findViewById(R.id.viewPager);
        // The club stub answers with three games, and one cover fragment is built for each.
        assertTrue(AppTesting.waitFor(() -> covers.getAdapter() != null && covers.getAdapter().getCount() == 3));
        Screens.drawn(onBoarding);
        // The third cover, at index 2, is the eSports game. Clicking the first child of its add
        // button picks it.
        TTGenericFragment esports = ((TTCMenuFragmentAdapter) covers.getAdapter()).getFragments().get(2);
        ((ViewGroup) esports.getView().findViewById(R.id.addButton)).getChildAt(0).performClick();

        // Next keeps its key as the user's networks and goes on to the sign-in.
        stepPager.getChildAt(0).findViewById(R.id.nextButton).performClick();
        // Next stores the picked game's key as the user's networks before it changes step.
        assertEquals("atlas-es", TeamSession.getInstance().getNetworks());
        Screens.drawn(onBoarding);
        assertEquals(1, stepPager.getCurrentItem());
    }

    @Test
    public void theEsportsWelcomeOffersTheSignInsTheClubEnablesAndLetsAGuestIn() throws Exception {
        loadEsports();
        TTCSectionActivity onBoarding = Screens.open("EsportsOnBoarding");
        // The welcome page of the esports onboarding shows first, before any button is pressed.
        assertEquals("Bienvenido", ((TextView) onBoarding.findViewById(R.id.titleTextView)).getText().toString());

        // "Ya tengo cuenta" leads to the sign-in step: Facebook is turned off, e-mail stays without a
        // credential; a guest goes on to the menu.
        Button login = onBoarding.findViewById(R.id.loginButton);
        assertEquals("Ya tengo cuenta", login.getText().toString());
        login.performClick();
        Screens.drawn(onBoarding);
        // Google and e-mail buttons show, while Facebook is GONE because the credential turned it
        // off.
        assertEquals(View.VISIBLE, onBoarding.findViewById(R.id.googleButton).getVisibility());
        assertEquals(View.GONE, onBoarding.findViewById(R.id.facebookButton).getVisibility());
        assertEquals(View.VISIBLE, onBoarding.findViewById(R.id.emailButton).getVisibility());
        onBoarding.findViewById(R.id.guestButton).performClick();
        assertTrue(TTCreatorManager.getInstance().getLoginProvider().isGuest());
        // The menu is started after the guest click returns, so the test waits for the recorded
        // intent.
        assertTrue(AppTesting.waitFor(() -> shadowOf(onBoarding).peekNextStartedActivity() != null));
        assertEquals(TTCModuleActivity.class.getName(), shadowOf(onBoarding).getNextStartedActivity().getComponent().getClassName());
    }
}
