/*
 * Robolectric tests for the page-flow section. Each test seeds a list of pages whose "parent" keys
 * form a tree, opens the section, clicks the rows shown for the root's children, and checks which
 * activity each click starts. The first test covers three kinds of row: a web link, a page with
 * children of its own, and a leaf. It then builds the leaf's detail activity from its intent and
 * checks the HTML it renders. The second test removes the Pages and PageDetail sections from the
 * configuration and checks that no click starts anything. Loading is asynchronous, so every lookup
 * waits before it acts.
 */
package com.obrinex.ttsprts.app.view.fragment.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.Screens;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;
import com.obrinex.ttsprts.core.view.activity.TTSWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class PageFlowFragmentTest extends Screens {
    /**
     * Path that Servers.seed registers the pages payload under; both tests seed it before opening
     * the section.
     */
    private static final String PAGES = "social.sportsfeed.example/webapi/pages/";

    /**
     * Returns the first attached child of the list that holds a view with the given text, or null.
     * Only rows currently laid out are searched, so the test scrolls before looking up a row
     * further down or back near the top.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.text(list.getChildAt(i), title) != null) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void listsThePagesOfTheSectionsKeyAndOpensEachAsItsKindAsks() {
        // The root "club" has three children: Historia, Tienda and Sedes. Sedes has a child of its
        // own. The Tienda key carries the address after "fanalitica-url=", and the browser intent
        // must receive exactly that. Historia's body holds a TTFONT placeholder.
        Servers.seed(PAGES, "pages", "[{\"key\": \"club\", \"title\": \"El club\"},"
                + " {\"key\": \"club-historia\", \"parent\": \"club\", \"title\": \"Historia\", \"bodyHTML\": \"<p style='font-family: TTFONT'>Desde 1920</p>\"},"
                + " {\"key\": \"fanalitica-url=https://club.example/tienda\", \"parent\": \"club\", \"title\": \"Tienda\"},"
                + " {\"key\": \"club-sedes\", \"parent\": \"club\", \"title\": \"Sedes\"}, {\"key\": \"club-sede-1\", \"parent\": \"club-sedes\", \"title\": \"Sede central\"}]");
        TTCSectionActivity club = Screens.open("PageFlow");
        assertTrue(AppTesting.waitFor(() -> club.findViewById(R.id.recyclerView) != null));
        RecyclerView list = club.findViewById(R.id.recyclerView);
        // Waiting for a row, not just the list, makes sure the pages response has been bound
        // before any click.
        assertTrue(AppTesting.waitFor(() -> row(list, "Tienda") != null));

        // A web link opens in the browser, a page with pages of its own as a list, a leaf as its text.
        row(list, "Tienda").performClick();
        // getNextStartedActivity takes the intent off the queue, so each later click is checked
        // against its own intent.
        Intent shop = shadowOf(club).getNextStartedActivity();
        assertEquals(TTSWebViewActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("https://club.example/tienda", shop.getStringExtra("url"));
        list.scrollToPosition(2);
        assertTrue(AppTesting.waitFor(() -> row(list, "Sedes") != null));
        row(list, "Sedes").performClick();
        // For a page with children, the started section's analytics tag is the clicked page's key.
        assertEquals("club-sedes", ((TTCSection) shadowOf(club).getNextStartedActivity().getSerializableExtra("section")).getAnalyticsTag());
        list.scrollToPosition(0);
        assertTrue(AppTesting.waitFor(() -> row(list, "Historia") != null));
        row(list, "Historia").performClick();
        Intent history = shadowOf(club).getNextStartedActivity();
        TTCSection detail = (TTCSection) history.getSerializableExtra("section");
        // A leaf is not shown in place; it is started through the PageDetail section.
        assertEquals("PageDetail", detail.getClassName());

        // The detail asks for the page itself and shows its text in the configuration's font.
        TTCSectionActivity page = Screens.drawn(Robolectric.buildActivity(TTCSectionActivity.class, history).setup().get());
        WebView web = page.findViewById(R.id.webView);
        assertTrue(AppTesting.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        // The TTFONT placeholder in the seeded body must come back replaced by the configuration's
        // font name.
        assertEquals("<p style='font-family: helvetica'>Desde 1920</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void withoutThePagesAndDetailSectionsAPageOpensNothing() throws Exception {
        Screens.load(app -> {
            JsonArray generals = app.getAsJsonObject("version").getAsJsonArray("generals");
            // Removing from the end keeps the indices of entries not yet visited valid. Counting
            // upward would skip the entry that follows each removal.
            for (int i = generals.size() - 1; i >= 0; i--) {
                String name = generals.get(i).getAsJsonObject().get("className").getAsString();
                if (name.equals("Pages") || name.equals("PageDetail")) generals.remove(i);
            }
        });
        Servers.seed(PAGES, "pages", "[{\"key\": \"club\", \"title\": \"El club\"}, {\"key\": \"club-historia\", \"parent\": \"club\", \"title\": \"Historia\"},"
                + " {\"key\": \"club-sedes\", \"parent\": \"club\", \"title\": \"Sedes\"}, {\"key\": \"club-sede-1\", \"parent\": \"club-sedes\", \"title\": \"Sede central\"}]");
        TTCSectionActivity club = Screens.open("PageFlow");
        assertTrue(AppTesting.waitFor(() -> club.findViewById(R.id.recyclerView) != null));
        RecyclerView list = club.findViewById(R.id.recyclerView);
        assertTrue(AppTesting.waitFor(() -> row(list, "Sedes") != null));
        // Historia is a leaf and Sedes has children. Without the two sections neither click starts
        // an activity, so the queue of started activities stays empty.
        row(list, "Historia").performClick();
        row(list, "Sedes").performClick();
        assertNull(shadowOf(club).getNextStartedActivity());
    }
}
