/*
 * Robolectric tests for StatisticsDetailActivity, opened with the intent that
 * StatisticsFragmentTest.openDetail builds for the "GOLEADORES" card. That intent carries the
 * statistics group under "group" and the tapped position under "index". The tests follow the
 * ranking request (statisticsID "goals"), the team-filter dialog, whether opened from the FILTRAR
 * button or the filter icon, and the refiltered ranking with teams "atlas". They also cover
 * FilterDialogFragment used on its own, the plain table style, and paging to a statistic that has
 * only its own items. Configuration changes and intent edits are made before start, because the
 * activity reads them on creation.
 */
package com.obrinex.ttsprts.app.view.activity.statistics;

import static com.obrinex.ttsprts.app.AppTesting.CLUB;
import static com.obrinex.ttsprts.app.AppTesting.received;
import static com.obrinex.ttsprts.app.AppTesting.waitFor;
import static com.obrinex.ttsprts.app.ScreenTesting.shows;
import static com.obrinex.ttsprts.app.ScreenTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.ScreenTesting;
import com.obrinex.ttsprts.app.model.statistics.TTSFilterItem;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsGroupDTO;
import com.obrinex.ttsprts.app.view.fragment.statistics.StatisticsFragmentTest;
import com.obrinex.ttsprts.app.view.fragment.statistics.filter.FilterDialogFragment;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.Servers;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class StatisticsDetailActivityTest extends ScreenTesting {

    @Test
    public void showsTheTappedStatisticsRankingAndFiltersItByTeam() {
        // The ranking shows player rows plus a column header ("Asistencias"), and the first
        // request names the statistic by its ID.
        Activity activity = ScreenTesting.start(StatisticsDetailActivity.class, StatisticsFragmentTest.openDetail("GOLEADORES"));
        assertTrue(waitFor(() -> shows(activity, "Marcos Diaz")));
        assertTrue(shows(activity, "Asistencias"));
        assertTrue(received(CLUB, "statistics/ranking", "\"statisticsID\":\"goals\""));

        // The team filter lists the teams; with only the club's team picked, only its players are ranked.
        tap(activity, "FILTRAR");
        // The dialog and its rows are built asynchronously. The test waits for the latest dialog
        // to exist and for the team row to be findable in its decor view before it taps anything.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ScreenTesting.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Club Atlas") != null));
        Dialog filter = ShadowDialog.getLatestDialog();
        ScreenTesting.tap(ScreenTesting.find(filter.getWindow().getDecorView(), "Club Atlas"));
        ScreenTesting.tap(ScreenTesting.find(filter.getWindow().getDecorView(), "ACEPTAR"));
        // Accepting sends a new ranking request with teams "atlas". The test waits until that
        // request is seen and the other team's player has left the list.
        assertTrue(waitFor(() -> received(CLUB, "statistics/ranking", "\"teams\":\"atlas\"") && !shows(activity, "Marcos Diaz")));
        assertTrue(shows(activity, "Juan Perez"));
        // After a team is picked, "EDITAR" is shown on screen.
        assertTrue(shows(activity, "EDITAR"));
    }

    @Test
    public void theFilterIconWithNoTeamPickedOnlyOpensThePicker() {
        Activity activity = ScreenTesting.start(StatisticsDetailActivity.class, StatisticsFragmentTest.openDetail("GOLEADORES"));
        assertTrue(waitFor(() -> shows(activity, "Marcos Diaz")));
        // This is the ranking count before the icon is tapped. The exact +1 at the end proves that
        // opening the picker on its own sends nothing.
        long before = rankings();

        // The ranking is asked for again only once the picked team is accepted.
        activity.findViewById(R.id.teamFilterView).findViewById(R.id.iconButton).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ScreenTesting.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Club Atlas") != null));
        Dialog filter = ShadowDialog.getLatestDialog();
        ScreenTesting.tap(ScreenTesting.find(filter.getWindow().getDecorView(), "Club Atlas"));
        ScreenTesting.tap(ScreenTesting.find(filter.getWindow().getDecorView(), "ACEPTAR"));
        assertTrue(waitFor(() -> received(CLUB, "statistics/ranking", "\"teams\":\"atlas\"") && !shows(activity, "Marcos Diaz")));
        assertEquals(before + 1, rankings());
    }

    @Test
    public void aFilterDialogListsTheItemsItIsGivenAndReturnsThePickedOne() {
        Activity activity = ScreenTesting.start(StatisticsDetailActivity.class, StatisticsFragmentTest.openDetail("GOLEADORES"));
        List<TTSFilterItem> picked = new ArrayList<>();
        // The dialog is given a title and two items with null third arguments. It should list
        // exactly those items.
        FilterDialogFragment dialog = FilterDialogFragment.newInstance("Equipos", new ArrayList<>(Arrays.asList(
                new TTSFilterItem("atlas", "Club Atlas", null), new TTSFilterItem("rayo", "Rayo del Sur", null))));
        // The listener receives a list of the picked items, and addAll collects them for the
        // assertions.
        dialog.setListener(picked::addAll);
        // The dialog is shown through the activity's platform fragment manager, not an androidx
        // one.
        dialog.show(activity.getFragmentManager(), "filter");

        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ScreenTesting.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Rayo del Sur") != null));
        ScreenTesting.tap(ScreenTesting.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Rayo del Sur"));
        ScreenTesting.tap(ScreenTesting.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ACEPTAR"));
        // A single pick with ACEPTAR gives exactly one item, identified by its ID and not by its
        // label.
        assertEquals(1, picked.size());
        assertEquals("rayo", picked.get(0).getItemID());
    }

    /**
     * This counts every ranking request recorded by the CLUB stub. It is used only as a
     * before-and-after difference.
     */
    private static long rankings() {
        return Servers.received(CLUB).stream().filter(r -> r.get("path").endsWith("statistics/ranking")).count();
    }

    @Test
    public void thePlainTableShowsTheRankingToo() {
        Intent detail = StatisticsFragmentTest.openDetail("GOLEADORES");
        // A null view style on the StatisticsDetailTable section selects the plain table. It is
        // set after the intent is built but before start, which is when the activity reads it.
        TTCreatorManager.getInstance().getSection("StatisticsDetailTable").setViewStyle(null);
        Activity activity = ScreenTesting.start(StatisticsDetailActivity.class, detail);
        assertTrue(waitFor(() -> shows(activity, "Marcos Diaz")));
        // The plain table still shows the header column and the filter button.
        assertTrue(shows(activity, "Asistencias") && shows(activity, "FILTRAR"));
    }

    @Test
    public void aStatisticWithoutAFullTableShowsItsOwnRanking() {
        Intent detail = StatisticsFragmentTest.openDetail("GOLEADORES");
        TTSStatisticsGroupDTO group = (TTSStatisticsGroupDTO) detail.getSerializableExtra("group");
        // This is the page just after the tapped one. The group must hold a statistic there, or
        // set() below throws.
        int next = detail.getIntExtra("index", 0) + 1;
        // The replacement has only a title and its own one-row item list, and no full table. Pablo
        // Ruiz with value 7 is what its page must show.
        group.getStatistics().set(next, new Gson().fromJson("{\"title\": \"ASISTENCIAS\", \"items\": [{\"position\": \"1\", \"title\": \"Pablo Ruiz\", \"values\": [\"7\"]}]}", TTSStatisticsDTO.class));
        // The edited group is put back into the intent, so the activity reads the changed list
        // whatever getSerializableExtra returned.
        Activity activity = ScreenTesting.start(StatisticsDetailActivity.class, detail.putExtra("group", group));
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(next);
        assertTrue(waitFor(() -> shows(activity, "Pablo Ruiz")));
    }
}
