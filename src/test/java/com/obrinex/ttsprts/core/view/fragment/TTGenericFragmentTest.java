/*
 * Opens each section from sections() as if the app had opened it on its own, then waits until its
 * content shows. Each parameter row holds three things: a spec string, an optional supplier of
 * intent extras, and a predicate that tells when the content is on screen. setUp adds credentials
 * to the configuration and seeds one feed post before each run. The test splits the spec into
 * class name, view style and analytics tag, and builds the section from them. It then opens the
 * section through ScreenTesting.open and polls the predicate with waitFor.
 */
package com.obrinex.ttsprts.core.view.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.ScreenTesting;
import com.obrinex.ttsprts.app.model.TTSCompetitionDTO;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.view.Screens;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.IntStream;

import stubs.Servers;

/** A section the app opens on its own (createIntentTab, "autoVisible") is told that it shows once its view exists: it shows its content. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class TTGenericFragmentTest extends ScreenTesting {
    /**
     * Used both as the "store-url" credential and as the URL the StoreWeb case expects the WebView
     * to load.
     */
    private static final String STORE = "https://cdn.example/store/index.html";

    private final String section;
    private final Supplier<Intent> extras;
    private final Predicate<Activity> content;

    /**
     * The runner calls this constructor once per row of sections(), in the order open() packs the
     * values.
     */
    public TTGenericFragmentTest(String section, Supplier<Intent> extras, Predicate<Activity> content) {
        this.section = section;
        this.extras = extras;
        this.content = content;
    }

    /** Each: className[:viewStyle[:analyticsTag]], the extras of the intent and what shows the section's content. */
    @Parameters(name = "{0}")
    public static List<Object[]> sections() {
        // With name "{0}", each run is named after its spec string, for example "Teams:Kuga".
        return Arrays.asList(
                // As the fans zone's "openBoletos" opens the configuration's section.
                open("SuperboletosTicketPresentations", null, text("Jornada 1 Local vs Visitante")),
                open("Teams:Kuga", null, text("Futbol femenino")),
                open("ImageScroll::stadium", null, TTGenericFragmentTest::imagesFillTheWidth),
                open("StoreWeb", null, activity -> STORE.equals(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl())),
                open("Statistics", () -> new Intent().putExtra("competition", item("competitions", "competitionID", "c-liga", TTSCompetitionDTO.class)), text("JUGADORES")),
                open("Competitions:Kuga", null, text("COPAS")),
                // A guest's purchases answer 401.
                open("Carts", null, text("Para ver tus compras debes iniciar sesión")),
                open("LiveNews:Corbat", null, text("Nota del club")),
                open("TeamAwards:Kuga", () -> new Intent().putExtra("team", item("teams", "teamID", "atlas", TTSTeamDTO.class)), text("Copa")));
    }

    private static Object[] open(String section, Supplier<Intent> extras, Predicate<Activity> content) {
        return new Object[]{section, extras, content};
    }

    /**
     * The predicate is true once shows finds this text in the activity.
     */
    private static Predicate<Activity> text(String text) {
        return activity -> shows(activity, text);
    }

    /** The tag's two pictures drawn, each as tall as the screen is wide (the CDN's pictures are square). */
    private static boolean imagesFillTheWidth(Activity activity) {
        ViewGroup images = activity.findViewById(R.id.linearContainerView);
        // True only when there are exactly two children, each holding a drawable and having a
        // layout height equal to TTDimensionsUtil.getWidth(1D, activity).
        return images.getChildCount() == 2 && IntStream.range(0, 2).allMatch(i -> ((ImageView) images.getChildAt(i)).getDrawable() != null
                && images.getChildAt(i).getLayoutParams().height == TTDimensionsUtil.getWidth(1D, activity));
    }

    /** The shipped configuration with the store, the image scrolls and the ticket seller's client; a post in the feed. */
    @Override
    public void setUp() throws Exception {
        // The base class is set up first; the credential edits are then chained with andThen and
        // applied in turn to the configuration.
        super.setUp();
        AppTesting.configure(Screens.credential("store-url", STORE)
                .andThen(Screens.credential("imageScroll", "[{\"key\": \"Stadium\", \"values\": [\"https://cdn.example/club/stadium-1.png\", \"https://cdn.example/club/stadium-2.png\"]}]"))
                .andThen(Screens.credential("superboletos-api-key", "sb-sandbox-key")).andThen(Screens.credential("superboletos-api-secret", "sb-sandbox-secret")));
        // Seeds one TEXT post titled "Nota del club", which is the text the LiveNews:Corbat case
        // waits for.
        Servers.seed("social.sportsfeed.example", "feed", "{\"feedID\": \"1\", \"mediaType\": \"TEXT\", \"title\": \"Nota del club\", \"network\": \"Atlas\","
                + " \"networkKey\": \"atlas-fb\", \"date\": \"2035-03-14T20:00:00\", \"dateFormat\": \"yyyy-MM-dd'T'HH:mm:ss\"}");
    }

    @Test
    public void showsItsContentOpenedOnItsOwn() {
        // Adding "::" and splitting with limit -1 keeps trailing empty parts, so there are always
        // at least three. For example, "Carts" gives [Carts, "", ""], "Teams:Kuga" gives [Teams,
        // Kuga, "", ""], and "ImageScroll::stadium" gives [ImageScroll, "", stadium, "", ""].
        String[] name = (section + "::").split(":", -1);
        // An empty view style becomes null, so the section is created without one.
        TTCSection opened = section(name[0], name[1].isEmpty() ? null : name[1]);
        opened.setAnalyticsTag(name[2].isEmpty() ? null : name[2]);
        // Extras are built only when the row has a supplier; otherwise null is passed.
        Activity activity = ScreenTesting.open(opened, extras == null ? null : extras.get());
        // Content arrives asynchronously, so the predicate is polled instead of checked once.
        assertTrue(waitFor(() -> content.test(activity)));
    }
}
