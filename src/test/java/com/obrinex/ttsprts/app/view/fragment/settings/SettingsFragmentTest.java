/*
 * Robolectric tests for the settings section under two configurations. The first test logs in
 * under the default club configuration and checks which rows are hidden. It then turns off the
 * push-notification switch and walks the logged row through log-out and then log-in. The second
 * test turns the app into a league app with a team startup and legal and privacy links, stores a
 * favourite team in the session, and follows the legal, privacy and team rows to the activities
 * they start. In both tests the configuration and the session are set before Screens.open is
 * called.
 */
package com.obrinex.ttsprts.app.view.fragment.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrinex.consola.push.main.TTPush;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.Screens;
import com.obrinex.ttsprts.app.view.fragment.team.TeamStartupCollectionFragment;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.view.activity.TTCModuleActivity;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest extends Screens {

    /**
     * Reads the title of a settings row found by its id. The cast assumes each row passed in has a
     * TextView under titleTextView.
     */
    private static String title(TTCSectionActivity activity, int row) {
        return ((TextView) activity.findViewById(row).findViewById(R.id.titleTextView)).getText().toString();
    }

    @Test
    public void showsTheVersionSwitchesNotificationsAndLogsOutToGuest() {
        AppTesting.logIn();
        TTCSectionActivity activity = Screens.open("Settings");

        // A club application has no favourite-team row; legal and privacy rows need their links.
        assertEquals(View.GONE, activity.findViewById(R.id.teamItemView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.termsItemView).getVisibility());
        // The version text is matched as a whole string, including the leading bar.
        assertNotNull(Screens.text(activity.findViewById(R.id.versionTextView), "| Versión 2.0.3 (959)"));

        // The switch is reached as the first child of the row's container view. A layout that
        // places another view first would make this cast fail.
        SwitchCompat notifications = (SwitchCompat) ((android.view.ViewGroup) activity.findViewById(R.id.notificationsItemView)
                .findViewById(R.id.containerView)).getChildAt(0);
        notifications.performClick();
        // A single click must leave the push singleton reporting notifications as disabled.
        assertFalse(TTPush.getInstance(activity).getNotificationsEnabled());

        // Logging out leaves a guest (guests are allowed), and the row then offers the Login section.
        assertEquals("Cerrar sesión", title(activity, R.id.loggedItemView));
        // The first click logs out in place without starting an activity, and the same row is
        // relabelled.
        activity.findViewById(R.id.loggedItemView).performClick();
        assertEquals("Iniciar sesión", title(activity, R.id.loggedItemView));
        // The second click, now made as a guest, starts the Login section.
        activity.findViewById(R.id.loggedItemView).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("Login", ((TTCSection) login.getSerializableExtra("section")).getClassName());
    }

    @Test
    public void anAppOfSeveralClubsChangesTheFavouriteTeamAndOpensTheLegalAndPrivacyLinks() throws Exception {
        // The league type, the team startup and the two link credentials are all written into the
        // configuration before it is loaded. These are what the team, terms and policy rows rely
        // on in this test.
        Screens.load(app -> {
            app.addProperty("applicationType", "LEAGUE");
            JsonObject version = app.getAsJsonObject("version");
            version.add("splash", JsonParser.parseString("[{\"className\": \"Splash\", \"viewStyle\": \"Classic\"}]"));
            version.add("startups", JsonParser.parseString("[{\"className\": \"TeamStartupCollection\"}]"));
            Screens.credential("legal-url", "https://club.example/legal").accept(app);
            Screens.credential("policy-url", "https://club.example/privacidad").accept(app);
        });
        // Only the team's name is checked on the row; the second argument is left null.
        TeamSession.getInstance().setTeam(AppTesting.team("{\"teamID\": \"rayo\", \"name\": \"Rayo del Sur\"}"), null);
        TTCSectionActivity activity = Screens.open("Settings");

        // The legal and privacy rows open their links in the browser.
        activity.findViewById(R.id.termsItemView).performClick();
        // Browser intents are checked by their data string, not by a component.
        assertEquals("https://club.example/legal", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.policyItemView).performClick();
        assertEquals("https://club.example/privacidad", shadowOf(activity).getNextStartedActivity().getDataString());

        // The favourite-team row names the team and goes back to the flow's team picker.
        assertNotNull(Screens.text(activity.findViewById(R.id.teamItemView), "Rayo del Sur"));
        activity.findViewById(R.id.teamItemView).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The team row starts a module activity. Building that activity from the intent shows
        // which fragment the module opens.
        assertEquals(TTCModuleActivity.class.getName(), picker.getComponent().getClassName());
        TTCModuleActivity module = Screens.drawn(Robolectric.buildActivity(TTCModuleActivity.class, picker).setup().get());
        // The module's fragment container must hold the team picker named in the configured
        // startups.
        assertTrue(module.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof TeamStartupCollectionFragment);
    }
}
