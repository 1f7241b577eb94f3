package com.obrinex.ttsprts.app.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.ScreenTesting;
import com.obrinex.ttsprts.core.CoreConfig;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.view.activity.TTCModuleActivity;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.function.Consumer;

import stubs.Servers;

/**
 * The app's sections as the app opens them, with the configuration of src/test/resources/news/version.json;
 * as a base, the servers started and that configuration loaded before each test.
 */
public abstract class Screens extends ScreenTesting {
    @Before
    public void setUp() throws Exception {
        load();
    }

    /**
     * Servers with their seed data (started in @BeforeClass, before the application), no team or cached
     * lists, the radio service bindable (AppTesting.reset), the test configuration loaded, and screen frames
     * drawn as the clock goes on, 16 ms apart (a looping animation would otherwise draw frames forever at
     * one instant).
     */
    public static TTCreatorManager load() throws Exception {
        return load(app -> { });
    }

    /** The same, with the configuration changed by edit. */
    public static TTCreatorManager load(Consumer<JsonObject> edit) throws Exception {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Servers.start();
        AppTesting.reset();
        JsonObject app = JsonParser.parseString(CoreConfig.resource("/news/version.json")).getAsJsonObject();
        edit.accept(app);
        return CoreConfig.load(app.toString());
    }

    /** Adds a credential to the configuration. */
    public static Consumer<JsonObject> credential(String key, String value) {
        return app -> {
            JsonObject credential = new JsonObject();
            credential.addProperty("key", key);
            credential.addProperty("value", value);
            app.getAsJsonArray("credentials").add(credential);
        };
    }

    /** Opens a section of the configuration in the section screen, as TTCFragmentFactory.createIntentTab does. */
    public static TTCSectionActivity open(String section) {
        TTCreatorManager manager = TTCreatorManager.getInstance();
        return drawn(ScreenTesting.start(TTCSectionActivity.class, TTCFragmentFactory.getInstance()
                .createIntentTab(manager.getSection(section), RuntimeEnvironment.getApplication())));
    }

    /** Opens the menu, the flow's first module in this configuration; its first page is the news feed. */
    public static TTCModuleActivity menu() {
        return drawn(ScreenTesting.start(TTCModuleActivity.class, null));
    }

    /** The activity once its first frames are drawn. */
    public static <T extends Activity> T drawn(T activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /** The first fragment of the type among the activity's fragments and their children. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        Deque<Fragment> fragments = new ArrayDeque<>(activity.getSupportFragmentManager().getFragments());
        Fragment found;
        do {
            found = fragments.pop();
            fragments.addAll(found.getChildFragmentManager().getFragments());
        } while (!type.isInstance(found));
        return type.cast(found);
    }

    /** Makes the fragment's view again, as a return from the back stack does. */
    public static void remake(Fragment fragment) {
        fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    /** The listeners that the singleton holds in the list field. */
    public static List<?> held(Object singleton, String field) throws Exception {
        Field list = singleton.getClass().getDeclaredField(field);
        list.setAccessible(true);
        return (List<?>) list.get(singleton);
    }

    /** The first shown text view under root whose text contains text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
