/*
 * Robolectric tests for the team screens: the selector grid, the Buptula team home, the team tabs,
 * the squad in default and Kuga styles, teams by game, game tabs, and screens opened with no team.
 * `setUp` starts the stub servers, resets state and loads the team-fans configuration. `open`
 * builds a section the way the app does, through `createIntentTab`, with an optional team extra.
 * It starts `TTCSectionActivity` and keeps it in the `activity` field so tests can read the
 * intents it starts, then returns the shown fragment. `waitForView` looks up a view once and polls
 * a predicate on it.
 */
package com.obrinex.ttsprts.app.view.fragment.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.ScreenTesting;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.activity.team.TeamDetailActivity;
import com.obrinex.ttsprts.app.view.fragment.team.home.TeamHomeBuptulaFragment;
import com.obrinex.ttsprts.core.CoreConfig;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Predicate;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class TeamsTest extends AppTesting {
    /**
     * The `tabs` value is a comma-separated list of section class names; the tabs test expects one
     * tab per name, titled "Plantel" and "Premios".
     */
    private static final String ATLAS = "{\"teamID\": \"atlas\", \"name\": \"Club Atlas\", \"displayName\": \"Club Atlas\", \"color\": \"#0D2C54\","
            + " \"tabs\": \"TeamDetail,TeamAwards\"}";

    /**
     * Each `open` call overwrites this, so started intents are always read from the most recent
     * section screen.
     */
    private TTCSectionActivity activity;

    @Override
    public void setUp() throws Exception {
        Servers.start();
        AppTesting.reset();
        CoreConfig.load(CoreConfig.resource("/team-fans.json"));
    }

    private static TTSTeamDTO atlas() {
        return new Gson().fromJson(ATLAS, TTSTeamDTO.class);
    }

    /** Opens the section as the app does (createIntentTab, the team as an extra) and gives its fragment. */
    private Fragment open(String className, String viewStyle, TTSTeamDTO team) {
        TTCSection section = new TTCSection();
        section.setTitle("Equipo");
        section.setClassName(className);
        section.setViewStyle(viewStyle);
        Intent intent = TTCFragmentFactory.getInstance().createIntentTab(section, RuntimeEnvironment.getApplication());
        // A null team leaves the extra out, which the no-team tests rely on.
        if (team != null) intent.putExtra("team", team);
        activity = ScreenTesting.start(TTCSectionActivity.class, intent);
        return ScreenTesting.shown(activity);
    }

    private static <T extends View> T waitForView(Fragment fragment, int id, Predicate<T> ready) {
        // The lookup runs only once, so the view must already be in the fragment's layout; only
        // its state is polled.
        T view = fragment.getView().findViewById(id);
        assertTrue(AppTesting.waitFor(() -> ready.test(view)));
        return view;
    }

    @Test
    public void theTeamsGridPutsTheSessionsTeamFirstAndOpensATeamsHome() {
        // The grid puts the session's team, "rayo", first, which is why clicking child 0 must open
        // rayo's home.
        TeamSession.getInstance().setTeam(new Gson().fromJson("{\"teamID\": \"rayo\", \"name\": \"Rayo\"}", TTSTeamDTO.class), RuntimeEnvironment.getApplication());
        TTGenericFragment grid = ScreenTesting.shownInMenu(ScreenTesting.section("TeamSelectorCollection", null));
        // Six items are expected, and at least one child must be laid out before the click.
        RecyclerView list = waitForView(grid, R.id.recyclerView, l -> l.getAdapter().getItemCount() == 6 && l.getChildCount() > 0);

        list.getChildAt(0).performClick();
        Intent home = shadowOf(grid.getActivity()).getNextStartedActivity();
        assertEquals(TeamDetailActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("rayo", ((TTSTeamDTO) home.getSerializableExtra("team")).getTeamID());
    }

    @Test
    public void aTeamsHomeShowsItsStadiumAndOpensItsSquad() {
        TTSTeamDTO team = new Gson().fromJson("{\"teamID\": \"atlas\", \"name\": \"Club Atlas\", \"color\": \"#0D2C54\","
                + " \"stadium\": {\"name\": \"Estadio Atlas\", \"latitude\": \"-34.6\", \"longitude\": \"-58.4\"}}", TTSTeamDTO.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamDetailActivity.class).putExtra("team", team);
        TeamDetailActivity home = Robolectric.buildActivity(TeamDetailActivity.class, intent).setup().get();
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.containerView);
        // With this configuration the team home is a `TeamHomeBuptulaFragment`.
        assertTrue(fragment instanceof TeamHomeBuptulaFragment);
        assertEquals("Club Atlas", ((TextView) fragment.getView().findViewById(R.id.titleTextView)).getText().toString());
        // Two views share the `titleTextView` ID, so the stadium name is looked up inside
        // `stadiumIconView` to avoid matching the team title.
        assertEquals("Estadio Atlas", ((TextView) fragment.getView().findViewById(R.id.stadiumIconView).findViewById(R.id.titleTextView)).getText().toString());

        fragment.getView().findViewById(R.id.teamButton).performClick();
        Intent squad = shadowOf(home).getNextStartedActivity();
        assertEquals(TTCSectionActivity.class.getName(), squad.getComponent().getClassName());
        assertEquals("atlas", ((TTSTeamDTO) squad.getSerializableExtra("team")).getTeamID());
        // The squad screen receives the team's colour string unchanged as `customColor`.
        assertEquals("#0D2C54", squad.getStringExtra("customColor"));
    }

    @Test
    public void teamTabsAreTheSectionsTheTeamNames() {
        Fragment tabs = open("TeamTabsDetail", null, atlas());
        TabLayout tabLayout = waitForView(tabs, R.id.tabsLayout, t -> t.getTabCount() == 2);
        assertEquals("Plantel", tabLayout.getTabAt(0).getText().toString());
        assertEquals("Premios", tabLayout.getTabAt(1).getText().toString());
    }

    @Test
    public void theSquadCarouselHasATabPerPosition() {
        Fragment squad = open("TeamDetail", null, atlas());
        // Three positions give three tabs, "ARQ" first and "DEL" third; the list shows the three
        // players, and `team/info` was requested with "atlas".
        TabLayout tabLayout = waitForView(squad, R.id.tabsLayout, t -> t.getTabCount() == 3);
        assertEquals("ARQ", tabLayout.getTabAt(0).getText().toString());
        assertEquals("DEL", tabLayout.getTabAt(2).getText().toString());
        RecyclerView players = squad.getView().findViewById(R.id.recyclerView);
        assertEquals(3, players.getAdapter().getItemCount());
        assertTrue(AppTesting.received(AppTesting.CLUB, "team/info", "atlas"));
    }

    @Test
    public void kugaSquadPagesOnePlayerDetailPerPlayer() {
        Fragment squad = open("TeamDetail", "Kuga", atlas());
        // In Kuga style the squad becomes a pager with one page per player, three here, plus a
        // header list with the same count.
        ViewPager pager = waitForView(squad, R.id.viewPager, p -> p.getAdapter() != null && p.getAdapter().getCount() == 3);
        RecyclerView header = squad.getView().findViewById(R.id.headerView).findViewById(R.id.recyclerView);
        assertEquals(3, header.getAdapter().getItemCount());
    }

    @Test
    public void kugaTeamsByGameOpenTheTeamsPlayers() {
        // The extra team with `gameID` "esports" adds a third game, which the list shows last.
        Servers.seed(AppTesting.CLUB, "teams", "{\"teamID\": \"atlas-es\", \"name\": \"Atlas eSports\", \"gameID\": \"esports\"}");
        Fragment teams = open("Teams", "Kuga", null);
        // The club's three games, eSports last.
        RecyclerView list = waitForView(teams, R.id.recyclerView, l -> l.getAdapter() != null && l.getAdapter().getItemCount() == 3);

        // Scrolling forces position 2 to be bound; the first child of its `containerView` is the
        // team card tapped next.
        list.scrollToPosition(2);
        assertTrue(AppTesting.waitFor(() -> list.findViewHolderForAdapterPosition(2) != null));
        ViewGroup esports = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.containerView);
        esports.getChildAt(0).performClick();
        Intent players = shadowOf(activity).getNextStartedActivity();
        assertEquals(TTCSectionActivity.class.getName(), players.getComponent().getClassName());
        assertEquals("atlas-es", ((TTSTeamDTO) players.getSerializableExtra("team")).getTeamID());
    }

    @Test
    public void gameTabsShowTheTeamsOfEachGameWithCompetitions() {
        TTCSection teams = new TTCSection();
        teams.setClassName("Teams");
        teams.setViewStyle("Kuga");
        // A Kuga `Teams` section is added to the configuration's generals before the game tabs
        // open.
        TTCreatorManager.getInstance().getApplication().getVersion().getGenerals().add(teams);
        Fragment tabs = open("GameTeamsTabs", null, null);
        TabLayout tabLayout = waitForView(tabs, R.id.tabsLayout, t -> t.getTabCount() == 2);
        assertEquals("Futbol femenino", tabLayout.getTabAt(1).getText().toString());
        // Tab 1 is "Futbol femenino". The `club/games` request carries both `gameID` "football"
        // and `includeTeams` "true", and the first check polls because the request is
        // asynchronous.
        assertTrue(AppTesting.waitFor(() -> AppTesting.received(AppTesting.CLUB, "club/games", "\"gameID\":\"football\"")));
        assertTrue(AppTesting.received(AppTesting.CLUB, "club/games", "\"includeTeams\":\"true\""));
    }

    @Test
    public void withoutATeamTheTeamScreensOpenAndTheirTeamButtonDoesNothing() {
        TTGenericFragment grid = ScreenTesting.shownInMenu(ScreenTesting.section("TeamSelectorCollection", null));
        // With no team in the session the grid still loads items.
        waitForView(grid, R.id.recyclerView, (RecyclerView l) -> l.getAdapter().getItemCount() > 0);
        // Being resumed shows `TeamDetail` opens without a team extra.
        assertTrue(open("TeamDetail", null, null).isResumed());
        Fragment home = open("TeamHome", "Buptula", null);
        home.getView().findViewById(R.id.teamButton).performClick();
        // A null result means the click started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void kugaSquadOfATeamWithItsPlayersPagesThemAtOnce() {
        TTSTeamDTO team = new Gson().fromJson("{\"teamID\": \"atlas\", \"name\": \"Club Atlas\", \"players\": [{\"name\": \"Juan Pérez\"}, {\"name\": \"Diego Ruiz\"}]}", TTSTeamDTO.class);
        Fragment squad = open("TeamDetail", "Kuga", team);
        // The pager gets one page per player embedded in the team JSON, two here.
        waitForView(squad, R.id.viewPager, (ViewPager p) -> p.getAdapter() != null && p.getAdapter().getCount() == 2);
    }
}
