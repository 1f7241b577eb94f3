package com.obrinex.ttsprts.app.view.fragment.header;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.obrinex.consola.push.ShadowGoogleApiAvailability;
import com.obrinex.consola.push.main.TTPush;
import com.obrinex.consola.push.service.RegistrationIntentService;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.Screens;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class HeaderCorbatFragmentTest {

    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    @Before
    public void setUp() throws Exception {
        Screens.load();
        // TTPush keeps the context it was first made with, an earlier test's application.
        Field push = TTPush.class.getDeclaredField("instance");
        push.setAccessible(true);
        push.set(null, null);
    }

    @Test
    public void theHeaderOfTheTeamsMatchesRegistersTheDeviceForTheTeamsPushes() {
        TeamSession.getInstance().setTeam(AppTesting.team("{\"teamID\": \"atlas\", \"shortName\": \"ATL\"}"), RuntimeEnvironment.getApplication());
        Screens.open("Header");

        // The channels are the team and the app's version.
        Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), registration.getComponent().getClassName());
        assertEquals("ATL,2.0.3", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("channels", null));
    }
}
