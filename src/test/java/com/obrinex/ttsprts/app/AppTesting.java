package com.obrinex.ttsprts.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.core.dao.TTDataCached;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.Servers;

/** Shared steps of the app's tests: the servers, the singletons the app keeps, and waiting. */
public final class AppTesting {
    public static final String CLUB = "app-api.example";
    public static final String USERS = "production-users.appvendor.example";

    private AppTesting() {
    }

    /**
     * Forgets the team and the cached lists of an earlier test. The servers start in @BeforeClass: the
     * application starts (and sends its first requests) before @Before.
     */
    public static void reset() throws Exception {
        Field team = TeamSession.class.getDeclaredField("team");
        team.setAccessible(true);
        team.set(TeamSession.getInstance(), null);
        Field cache = TTDataCached.class.getDeclaredField("data");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(TTDataCached.getInstance())).clear();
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
        long end = System.currentTimeMillis() + 30000;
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
