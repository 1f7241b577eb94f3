/*
 * Robolectric tests of the fans-zone section in its default, Corbat, Kuga, Cuba and CorbatPlus
 * view styles. They check that each tile, card or row starts the screen it should. Each test
 * either rewrites the team configuration or seeds fan pages on the stub pages server. It then
 * opens the section through the same intent factory the app uses, clicks, and reads the started
 * intent from the activity's Robolectric shadow. setUp runs before each test and ends by loading
 * the team-fans configuration, so every test begins from it.
 */
package com.obrinex.ttsprts.app.view.fragment.fanszone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.ScreenTesting;
import com.obrinex.ttsprts.app.view.activity.fanszone.TeamColorsActivity;
import com.obrinex.ttsprts.app.view.activity.fanszone.WallpaperActivity;
import com.obrinex.ttsprts.app.view.fragment.fanszone.corbat.FansZoneCorbatFragment;
import com.obrinex.ttsprts.app.view.fragment.fanszone.corbatplus.FansZoneCorbatPlusFragment;
import com.obrinex.ttsprts.core.CoreConfig;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.view.activity.TTCMainActivity;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class FansZoneTest extends AppTesting {
    /**
     * Stub server path shared by Servers.seed and the received-request checks. Pages seeded here
     * with parent "fanalitica-more" become the cards of the fans page.
     */
    private static final String PAGES = "social.sportsfeed.example/webapi/pages/";

    /**
     * Set by open(). layout() and started() read it, so they only work after open() has been
     * called in the same test.
     */
    private TTCSectionActivity activity;

    @Override
    public void setUp() throws Exception {
        Servers.start();
        AppTesting.reset();
        // The configuration is loaded after reset, so it replaces whatever reset left. The
        // configure helpers in later tests change it again on top of this.
        CoreConfig.load(CoreConfig.resource("/team-fans.json"));
    }

    /** Opens the section as the app does (createIntentTab) and gives the fragment it shows. */
    private Fragment open(String className, String viewStyle) {
        // A section built by hand with only a title, class name and view style. A null view style,
        // as in the first test, gives the default layout.
        TTCSection section = new TTCSection();
        section.setTitle("Zona fans");
        section.setClassName(className);
        section.setViewStyle(viewStyle);
        Intent intent = TTCFragmentFactory.getInstance().createIntentTab(section, RuntimeEnvironment.getApplication());
        activity = ScreenTesting.start(TTCSectionActivity.class, intent);
        return ScreenTesting.shown(activity);
    }

    private Fragment layout() {
        // The fragment in the section activity's R.id.fragment container. The first test looks up
        // the toolbar's right container in its view.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private String started() {
        // getNextStartedActivity takes the next started intent off the shadow's queue, so each
        // call uses up one start. Calling it right after a click checks exactly that click. With
        // nothing started it gives null, and the null result then fails an assertEquals on a class
        // name.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void theTwoTilesOpenTheColoursAndTheWallpapers() {
        Fragment fansZone = open("FansZone", null);
        TextView colours = fansZone.getView().findViewById(R.id.teamColorsItemView).findViewById(R.id.titleTextView);
        // The colours tile's title comes from the loaded team configuration and is compared
        // exactly as shown.
        assertEquals("MODO ENFRANJADO", colours.getText().toString());

        fansZone.getView().findViewById(R.id.teamColorsItemView).performClick();
        assertEquals(TeamColorsActivity.class.getName(), started());
        fansZone.getView().findViewById(R.id.wallpapersItemView).performClick();
        assertEquals(WallpaperActivity.class.getName(), started());

        // "fansZone-settings" puts a settings button in the toolbar that opens the Settings section.
        ViewGroup right = layout().getView().findViewById(R.id.rightContainerView);
        // The first child of the right container is the settings button. Its click starts another
        // TTCSectionActivity for the Settings section.
        right.getChildAt(0).performClick();
        assertEquals(TTCSectionActivity.class.getName(), started());
    }

    @Test
    public void corbatPlusCardsAreTheChildrenOfTheFansPage() {
        // In this style a card's image is its animation: an asset name here.
        for (String key : new String[]{"stickers", "wallpapers", "colors", "history"}) {
            // Four child pages of "fanalitica-more" are seeded, each key prefixed with
            // "fanalitica-" and titled with the bare key.
            Servers.seed(PAGES, "pages", "{\"key\": \"fanalitica-" + key + "\", \"parent\": \"fanalitica-more\", \"title\": \"" + key
                    + "\", \"image\": \"app_oficial.json\"}");
        }
        FansZoneCorbatPlusFragment fansZone = (FansZoneCorbatPlusFragment) open("FansZone", "CorbatPlus");
        ViewPager pager = fansZone.getView().findViewById(R.id.viewPager);
        // Pages arrive asynchronously, so waitFor polls until the pager has an adapter holding all
        // four cards.
        assertTrue(AppTesting.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4));
        // The fans page asks the server for its parent page with a "single" request. The first
        // request received there carries the social API key from the configuration as its apikey
        // header.
        assertTrue(AppTesting.received(PAGES, "single", "fanalitica-more"));
        assertEquals("atlas-social-key", Servers.received(PAGES).get(0).get("header:apikey"));

        // Known keys open their screen; another page opens as a page section.
        fansZone.onItemClick(1);
        assertEquals(WallpaperActivity.class.getName(), started());
        fansZone.onItemClick(2);
        assertEquals(TeamColorsActivity.class.getName(), started());
        fansZone.onItemClick(3);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(TTCSectionActivity.class.getName(), page.getComponent().getClassName());
    }

    /** The screen the intent opens, or the address it views. */
    private static String target(Intent intent) {
        // A null intent gives null, which the empty-address test uses to skip clicks that opened
        // nothing.
        if (intent == null) return null;
        // For a component the regex strips everything up to the last dot, so
        // "a.b.WallpaperActivity" becomes "WallpaperActivity". An intent with no component is an
        // address view, so its data string is returned instead.
        return intent.getComponent() != null ? intent.getComponent().getClassName().replaceAll(".*\\.", "") : intent.getDataString();
    }

    /** The team configuration with one fans-zone item per action, a contact address and the tickets section. */
    private static void configure(String[] actions) throws Exception {
        // Each call parses team-fans.json afresh, so the contact credential and tickets section
        // added below appear once, even when called once per hub.
        JsonObject app = JsonParser.parseString(CoreConfig.resource("/team-fans.json")).getAsJsonObject();
        JsonArray items = new JsonArray();
        for (String action : actions) {
            JsonObject item = new JsonObject();
            item.addProperty("key", action);
            item.addProperty("title", action);
            // Key, title and action all equal the action name, which lets the Kuga check find a
            // row by its action text.
            item.addProperty("animationName", "app_oficial.json");
            item.addProperty("action", action);
            items.add(item);
        }
        for (JsonElement credential : app.getAsJsonArray("credentials")) {
            // The fansZone credential's value becomes the item array serialized as a JSON string.
            // If no credential has that key, no items are set.
            if ("fansZone".equals(credential.getAsJsonObject().get("key").getAsString())) credential.getAsJsonObject().addProperty("value", items.toString());
        }
        // The contact-url credential gives openContact an address; the test expects it to open in
        // TTSWebViewActivity.
        JsonObject contact = new JsonObject();
        contact.addProperty("key", "contact-url");
        contact.addProperty("value", "https://cdn.example/club/contact.html");
        app.getAsJsonArray("credentials").add(contact);
        // A tickets section is added to generals so that openTickets has a section to open; the
        // test expects PresentationsActivity.
        JsonObject tickets = new JsonObject();
        tickets.addProperty("className", "SuperboletosTicketPresentations");
        app.getAsJsonObject("version").getAsJsonArray("generals").add(tickets);
        CoreConfig.load(app.toString());
    }

    @Test
    public void everyActionOfTheCorbatAndKugaHubsOpensItsScreen() throws Exception {
        // Pairs stored flat: an action at each even index, its expected target at the next odd
        // index.
        String[] corbat = {"goToStickers", "StickersActivity", "goToInstagramFilters", "InstagramFilterActivity", "openLector", "BarCodeActivity",
                "openWallpapers", "WallpaperActivity", "openColorExperience", "TeamColorsActivity", "openSettings", "TTCSectionActivity",
                "goToSettings", "TTCSectionActivity", "openJugadaSuperliga", "http://bit.ly/JUGADASAF", "openSuperligaFan", "http://bit.ly/SUPERLIGAFAN"};
        String[] kuga = {"goToStickers", "StickersActivity", "goToInstagramFilters", "InstagramFilterActivity", "openWallpapers", "WallpaperActivity",
                "openColorExperience", "TeamColorsActivity", "openSettings", "TTCSectionActivity", "goToSettings", "TTCSectionActivity",
                "openJugadaSuperliga", "http://bit.ly/JUGADASAF", "openSuperligaFan", "http://bit.ly/SUPERLIGAFAN", "openAFAPlay", "https://www.afaplay.com",
                "openContact", "TTSWebViewActivity", "openShop", "TTSWebViewActivity", "openBoletos", "TTCSectionActivity", "openTickets", "PresentationsActivity"};
        // Each hub reconfigures and opens a fresh activity, which replaces the activity field used
        // by started() and target().
        for (String[] hub : new String[][]{corbat, kuga}) {
            String[] actions = new String[hub.length / 2];
            // Picks the even entries: corbat's 18 entries give 9 actions, actions[i] = hub[2 * i].
            for (int i = 0; i < actions.length; i++) actions[i] = hub[2 * i];
            configure(actions);
            // The reference comparison hub == corbat chooses the style; the two arrays are
            // distinct objects.
            Fragment fansZone = open("FansZone", hub == corbat ? "Corbat" : "Kuga");
            if (hub == corbat) {
                // Corbat shows one pager page per action and a page counter starting at "1/9" for
                // nine actions.
                assertEquals(actions.length, ((ViewPager) fansZone.getView().findViewById(R.id.viewPager)).getAdapter().getCount());
                assertEquals("1/" + actions.length, ((TextView) fansZone.getView().findViewById(R.id.pageTextView)).getText().toString());
            } else {
                ViewGroup rows = fansZone.getView().findViewById(R.id.containerView);
                assertEquals(actions.length, rows.getChildCount());
                // Kuga shows one row per action in configured order, so row 4 is openSettings
                // (after stickers, filters, wallpapers and colours).
                assertEquals("openSettings", ((TextView) rows.getChildAt(4).findViewById(R.id.titleTextView)).getText().toString());
            }
            for (int i = 0; i < actions.length; i++) {
                if (hub == corbat) {
                    ((FansZoneCorbatFragment) fansZone).onItemClick(i);
                } else {
                    ((ViewGroup) fansZone.getView().findViewById(R.id.containerView)).getChildAt(i).performClick();
                }
                // The action is the assertion message, so a failure names the action that opened
                // the wrong target.
                assertEquals(actions[i], hub[2 * i + 1], target(shadowOf(activity).getNextStartedActivity()));
            }
        }
    }

    @Test
    public void everyKeyOfTheFansPageOpensItsScreenInCubaAndCorbatPlus() {
        // Cards show their image as an animation in CorbatPlus: an asset name here.
        String[][] keys = {{"settings", "TTCSectionActivity"}, {"igfilter", "InstagramFilterActivity"}, {"colors", "TeamColorsActivity"},
                {"stickers", "StickersActivity"}, {"wallpapers", "WallpaperActivity"}, {"url=https://cdn.example/club/history.html", "TTSWebViewActivity"},
                {"history", "TTCSectionActivity"}};
        // The expected targets are sorted, and so are the opened ones below, so the test does not
        // depend on card order.
        List<String> expected = new ArrayList<>();
        for (String[] key : keys) {
            // The "url=" key carries an address and should open the web view. The history key
            // should open as a page section.
            Servers.seed(PAGES, "pages", "{\"key\": \"fanalitica-" + key[0] + "\", \"parent\": \"fanalitica-more\", \"title\": \"" + key[0]
                    + "\", \"image\": \"app_oficial.json\"}");
            expected.add(key[1]);
        }
        Collections.sort(expected);
        for (String style : new String[]{"Cuba", "CorbatPlus"}) {
            Fragment fansZone = open("FansZone", style);
            List<String> opened = new ArrayList<>();
            if (style.equals("Cuba")) {
                RecyclerView list = fansZone.getView().findViewById(R.id.recyclerView);
                // Waits until all seven items are in the adapter and at least one row is laid out.
                assertTrue(AppTesting.waitFor(() -> list.getAdapter().getItemCount() == keys.length && list.getChildCount() > 0));
                for (int i = 0; i < keys.length; i++) {
                    // A RecyclerView only binds rows near the visible area, so each position is
                    // scrolled to and its holder awaited before clicking.
                    list.scrollToPosition(i);
                    // A final copy of i for the lambda passed to waitFor.
                    int position = i;
                    assertTrue(AppTesting.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
                    list.findViewHolderForAdapterPosition(i).itemView.performClick();
                    opened.add(target(shadowOf(activity).getNextStartedActivity()));
                }
            } else {
                ViewPager pager = fansZone.getView().findViewById(R.id.viewPager);
                assertTrue(AppTesting.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == keys.length));
                for (int i = 0; i < keys.length; i++) {
                    ((FansZoneCorbatPlusFragment) fansZone).onItemClick(i);
                    opened.add(target(shadowOf(activity).getNextStartedActivity()));
                }
            }
            Collections.sort(opened);
            // The style is the message, so a failure tells Cuba from CorbatPlus.
            assertEquals(style, expected, opened);
        }
    }

    @Test
    public void aPageWithNoSectionToShowItOrAnEmptyAddressOpensNothingInCubaAndCorbatPlus() throws Exception {
        // History has no PageDetail section to show it, the url key no address; a card's image is an asset name here.
        for (String key : new String[]{"stickers", "wallpapers", "colors", "history", "url="}) {
            // Five cards: three with known screens, history, and a bare "url=" with no address
            // after it.
            Servers.seed(PAGES, "pages", "{\"key\": \"fanalitica-" + key + "\", \"parent\": \"fanalitica-more\", \"title\": \"" + key
                    + "\", \"image\": \"app_oficial.json\"}");
        }
        AppTesting.configure(app -> {
            JsonArray generals = app.getAsJsonObject("version").getAsJsonArray("generals");
            // Walks backwards so each remove does not shift entries that have not yet been
            // checked.
            for (int i = generals.size() - 1; i >= 0; i--) {
                if ("PageDetail".equals(generals.get(i).getAsJsonObject().get("className").getAsString())) generals.remove(i);
            }
        });
        for (String style : new String[]{"Cuba", "CorbatPlus"}) {
            Fragment fansZone = open("FansZone", style);
            List<String> opened = new ArrayList<>();
            // Five is the number of seeded cards. Clicks on history and "url=" are expected to
            // start nothing.
            for (int i = 0; i < 5; i++) {
                if (style.equals("Cuba")) {
                    RecyclerView list = fansZone.getView().findViewById(R.id.recyclerView);
                    int position = i;
                    assertTrue(AppTesting.waitFor(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() > 0));
                    list.scrollToPosition(i);
                    assertTrue(AppTesting.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
                    list.findViewHolderForAdapterPosition(i).itemView.performClick();
                } else {
                    ViewPager pager = fansZone.getView().findViewById(R.id.viewPager);
                    assertTrue(AppTesting.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5));
                    ((FansZoneCorbatPlusFragment) fansZone).onItemClick(i);
                }
                String target = target(shadowOf(activity).getNextStartedActivity());
                // Null targets are dropped, so only the three known screens should remain.
                if (target != null) opened.add(target);
            }
            Collections.sort(opened);
            assertEquals(style, Arrays.asList("StickersActivity", "TeamColorsActivity", "WallpaperActivity"), opened);
        }
    }

    @Test
    public void theShippedClubTabShowsTheFansZoneCards() throws Exception {
        AppTesting.configure(app -> app.getAsJsonObject("version").remove("splash"));
        AppTesting.startProviders();
        ScreenTesting.atlas();
        TTCMainActivity main = ScreenTesting.start(TTCMainActivity.class, null);
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        // Selects the bottom navigation item whose id is 4; this is an item id, not an index.
        bar.setSelectedItemId(4);
        ScreenTesting.tap(main, "Zona fan");
        assertTrue(AppTesting.waitFor(() -> ScreenTesting.shows(main, "STICKERS")));
        // The cards are pages of the fans zone's own pager, not of the tab layout's.
        View card = ScreenTesting.find(main.getWindow().getDecorView(), "STICKERS");
        while (!(card instanceof ViewPager)) card = (View) card.getParent();
        assertEquals(4, ((ViewPager) card).getAdapter().getCount());
    }
}
