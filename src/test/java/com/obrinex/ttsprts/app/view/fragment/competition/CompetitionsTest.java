/*
 * Robolectric tests for the competition screens. GameCompetitionTabs lists each game's
 * competitions by hosting the configuration's "Competitions" section, and tapping a competition
 * opens a Calendar section for it. MultiCompetition fetches every competition and shows one at a
 * time with its view tabs. Its calendar asks only for that competition's fixtures, and switching
 * competitions through the title selector re-requests and redraws for the new one.
 */
package com.obrinex.ttsprts.app.view.fragment.competition;

import static com.obrinex.ttsprts.app.AppTesting.CLUB;
import static com.obrinex.ttsprts.app.AppTesting.received;
import static com.obrinex.ttsprts.app.AppTesting.waitFor;
import static com.obrinex.ttsprts.app.ScreenTesting.section;
import static com.obrinex.ttsprts.app.ScreenTesting.shows;
import static com.obrinex.ttsprts.app.ScreenTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.ScreenTesting;
import com.obrinex.ttsprts.app.model.TTSCompetitionDTO;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class CompetitionsTest extends ScreenTesting {

    @Test
    public void theGamesCompetitionsOpenTheirCalendar() {
        // The games' tabs host the configuration's "Competitions" section for each game.
        TTCreatorManager.getInstance().getApplication().getVersion().getGenerals().add(section("Competitions", "Kuga"));
        // The competition list request carries gameID "football", and the tabs are COPAS and
        // TORNEOS.
        Activity activity = ScreenTesting.open(section("GameCompetitionTabs", null), null);
        assertTrue(waitFor(() -> shows(activity, "COPAS")));
        assertTrue(shows(activity, "TORNEOS"));
        assertTrue(received(CLUB, "competition/list", "\"gameID\":\"football\""));

        // findViewById returns the first imageView in the hierarchy, which is the first
        // competition's image, c-liga.
        tap(activity.findViewById(R.id.imageView));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TTCSectionActivity.class.getName(), started.getComponent().getClassName());
        // The started intent carries the section to show, which is the Calendar class, and the
        // competition it is for, both as serializable extras.
        assertEquals("Calendar", ((TTCSection) started.getSerializableExtra("section")).getClassName());
        assertEquals("c-liga", ((TTSCompetitionDTO) started.getSerializableExtra("competition")).getCompetitionID());
    }

    @Test
    public void theMultiCompetitionShowsACompetitionsViewsAndSwitchesToAnother() {
        Activity activity = ScreenTesting.open(section("MultiCompetition", null), null);
        assertTrue(waitFor(() -> shows(activity, "RAYO DEL SUR")));
        assertTrue(shows(activity, "LIGA PROFESIONAL") && shows(activity, "Calendario") && shows(activity, "Tabla"));
        // A null expected body means only the path is checked.
        assertTrue(received(CLUB, "competition/all", null));
        // Its two views are tabs, and its calendar asks for and lists its own matches only.
        assertTrue(received(CLUB, "team/fixture", "\"competitionID\":\"c-liga\""));
        // Match rows are the texts containing " | ", and the part before it names the competition.
        // The set must be exactly LIGA PROFESIONAL, so no match from another competition is
        // listed. split takes a regex, so the pipe is escaped.
        assertEquals(Collections.singleton("LIGA PROFESIONAL"), ScreenTesting.texts(activity.getWindow().getDecorView()).stream()
                .filter(t -> t.contains(" | ")).map(t -> t.split(" \\| ")[0]).collect(Collectors.toSet()));

        // The title opens the competition selector; the cup shows its one view, its calendar.
        ScreenTesting.pickCompetition(activity, "LIGA PROFESIONAL", 1);
        assertTrue(waitFor(() -> received(CLUB, "team/fixture", "\"competitionID\":\"c-copa\"")));
        // The cup's fixtures must arrive and show a 3-0 score under COPA NACIONAL.
        assertTrue(waitFor(() -> shows(activity, "COPA NACIONAL") && shows(activity, "3-0")));
    }
}
