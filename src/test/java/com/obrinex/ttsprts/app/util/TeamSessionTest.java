/*
 * Tests of TeamSession against the stub users server, each with the shared state reset first. The
 * first signs a user in, sets a team and checks that its short name reaches the users server, is
 * read back from the device after a reset, and that a club app keeps its own secondary colour. The
 * second switches the application type to LEAGUE so the chosen team's colour wins.
 */
package com.obrinex.ttsprts.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;

import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.util.TTColor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class TeamSessionTest extends AppTesting {
    /**
     * ATF is the short name the users server must get; #1565C0 is the colour only a LEAGUE app
     * takes.
     */
    private static final String TEAM = "{\"teamID\": \"atlas-fem\", \"shortName\": \"ATF\", \"color\": \"#1565C0\"}";
    private Application app;

    @Override
    public void setUp() throws Exception {
        super.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theTeamIsKeptOnTheDeviceAndSentForASignedInUser() throws Exception {
        AppTesting.logIn();
        TeamSession.getInstance().setTeam(AppTesting.team(TEAM), app);

        assertTrue(AppTesting.waitFor(() -> Servers.items(AppTesting.USERS, "users").contains("ATF")));
        // An earlier test's signed-in user may still send its own team.
        assertTrue(Servers.received(AppTesting.USERS).stream().anyMatch(r -> r.get("body").equals("{\"properties\":[{\"key\":\"team\",\"value\":\"ATF\"}]}")));

        // The next start reads the team back from the device.
        AppTesting.reset();
        // reset() sets TeamSession's team to null, so this id can only come from what setTeam
        // stored.
        assertEquals("atlas-fem", TeamSession.getInstance().getTeam(app).getTeamID());
        // A club app (TEAM) keeps its own colours.
        assertEquals(Color.parseColor("#C62828"), TTColor.secondary());
    }

    @Test
    public void anAppForSeveralClubsTakesTheColourOfTheChosenTeam() {
        // The type is set before setTeam, so the team's colour applies when it is set.
        TTCreatorManager.getInstance().getApplication().setApplicationType("LEAGUE");
        TeamSession.getInstance().setTeam(AppTesting.team(TEAM), app);

        assertEquals(Color.parseColor("#1565C0"), TTColor.secondary());
    }
}
