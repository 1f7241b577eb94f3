package com.obrinex.ttsprts.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrinex.creator_integrations_login.TTCLoginProvider;
import com.obrinex.creator_integrations_login.TTCLoginSession;
import com.obrinex.ttsprts.app.controller.match.TTSMatchUpdaterController;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.util.player.RadioManager;
import com.obrinex.ttsprts.app.util.player.RadioService;
import com.obrinex.ttsprts.core.CoreConfig;
import com.obrinex.ttsprts.core.manager.TTCAppCreatorManager;
import com.obrinex.ttsprts.core.manager.TTCLoginConfiguration;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubs.Servers;

/**
 * Shared steps of the app's tests: the servers, the singletons the app keeps, and waiting; as a base, the
 * servers started before the application and the app's shared state reset before each test.
 */
public abstract class AppTesting {
    public static final String CLUB = "app-api.example";
    public static final String USERS = "production-users.appvendor.example";

    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    /** The app's shared state reset and its providers started. */
    @Before
    public void setUp() throws Exception {
        reset();
        startProviders();
    }

    /**
     * Lets the requests of an earlier test end, then forgets the team, the header listeners, the application a creator edits, the radio service and the
     * paused ButterKnife clicks of an earlier test, and lets the radio service be bound. The servers start in @BeforeClass: the application
     * starts (and sends its first requests) before @Before.
     */
    public static void reset() throws Exception {
        // The requests an earlier test left going answer first; what they throw is that test's.
        try {
            waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http")), 5000);
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException late) {
            late.printStackTrace();
        }
        bindRadio();
        Field team = TeamSession.class.getDeclaredField("team");
        team.setAccessible(true);
        team.set(TeamSession.getInstance(), null);
        Field listeners = TTSMatchUpdaterController.class.getDeclaredField("matchesObservers");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(TTSMatchUpdaterController.getInstance())).clear();
        Field edited = TTCAppCreatorManager.class.getDeclaredField("currentApplicationManager");
        edited.setAccessible(true);
        edited.set(TTCAppCreatorManager.getInstance(), null);
        // A ButterKnife click turns clicks off until the main looper's next turn; a test that ends first
        // would leave them off for the tests after it.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /**
     * Binds RadioService as a device does (Robolectric connects a bound service only when it is given
     * one); the news pages bind it when they show.
     */
    public static void bindRadio() throws Exception {
        for (String name : new String[]{"instance", "service"}) {
            Field field = RadioManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), RadioService.class),
                Robolectric.buildService(RadioService.class).create().get().onBind(null));
    }

    /** Loads the shipped version.json, changed by edit, as the app's configuration. */
    public static void configure(Consumer<JsonObject> edit) throws Exception {
        JsonObject app;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("version.json")) {
            app = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        edit.accept(app);
        CoreConfig.load(app.toString());
    }

    /** A team as the club data API sends it. */
    public static TTSTeamDTO team(String json) {
        return new Gson().fromJson(json, TTSTeamDTO.class);
    }

    /** Leaves the session that MSB2CLoginProvider keeps after an OAuth2 login. */
    public static TTCLoginSession logIn() {
        TTCLoginConfiguration login = TTCreatorManager.getInstance().getLoginConfiguration();
        TTCLoginSession session = new TTCLoginSession();
        session.setAccessToken("access-1");
        session.setRefreshToken("refresh-1");
        session.setRefreshURL(String.format(login.getEndpoint(), login.getTenantName(), login.getPolicy(), "token"));
        TTCLoginProvider provider = TTCreatorManager.getInstance().getLoginProvider();
        provider.setLoginSession(session);
        provider.setLogged(true);
        return session;
    }

    /**
     * Creates the manifest's Firebase provider, as a device does when it starts the process: Robolectric
     * creates a content provider only when something asks for it.
     */
    public static void startProviders() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    /** Runs the main looper, its clock going forward, until the condition holds or 30 s of real time pass. */
    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 30000);
    }

    /** The same, for at most the given milliseconds of real time. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.yield();
        }
        return true;
    }

    /** Whether the server of the host got a request for the path (and query part, when given). */
    public static boolean received(String host, String path, String query) {
        for (Map<String, String> r : Servers.received(host)) {
            if (r.get("path").endsWith(path) && (query == null || r.get("query").contains(query))) return true;
        }
        return false;
    }
}
