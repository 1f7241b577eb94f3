package com.obrinex.ttsprts.app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.Servers;

/** Base and steps of the screen tests: the user's team, opening a section as the app does, and reading the screen. */
public abstract class ScreenTesting extends AppTesting {
    /** The app's shared state reset, its providers started and the club's first team the user's. */
    @Override
    public void setUp() throws Exception {
        super.setUp();
        atlas();
    }

    /** An item of a collection of the club data API, as the app reads it. */
    public static <T> T item(String collection, String field, String value, Class<T> type) {
        for (JsonElement item : JsonParser.parseString(Servers.items(AppTesting.CLUB, collection)).getAsJsonArray()) {
            if (value.equals(item.getAsJsonObject().get(field).getAsString())) return new Gson().fromJson(item, type);
        }
        throw new AssertionError("No " + value + " in " + collection);
    }

    /** The user's team is the club's first team, as the splash leaves it. */
    public static void atlas() {
        TeamSession.getInstance().setTeam(new Gson().fromJson("{\"teamID\": \"atlas\", \"name\": \"Club Atlas\", \"shortName\": \"ATL\"}",
                TTSTeamDTO.class), RuntimeEnvironment.getApplication());
    }

    public static TTCSection section(String className, String viewStyle) {
        TTCSection section = new TTCSection();
        section.setClassName(className);
        section.setViewStyle(viewStyle);
        section.setTitle(className);
        return section;
    }

    /** Opens the section in a section activity, as TTCFragmentFactory.createIntentTab makes the app do. */
    public static Activity open(TTCSection section, Intent extras) {
        Intent intent = TTCFragmentFactory.getInstance().createIntentTab(section, RuntimeEnvironment.getApplication());
        if (extras != null) intent.putExtras(extras);
        return start(TTCSectionActivity.class, intent);
    }

    /** The section's fragment in the section screen, once its layout holds it (or the screen finishes). */
    public static Fragment shown(TTCSectionActivity activity) {
        Fragment layout = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        AppTesting.waitFor(() -> activity.isFinishing() || layout.getChildFragmentManager().findFragmentById(R.id.containerSingleView) != null);
        return layout.getChildFragmentManager().findFragmentById(R.id.containerSingleView);
    }

    /**
     * A section as a menu page shows it: made by the factory, then told it is visible once its view exists
     * (these sections load on visible(), which they can't take before their view exists).
     */
    public static TTGenericFragment shownInMenu(TTCSection section) {
        TTGenericFragment fragment = (TTGenericFragment) TTCFragmentFactory.getInstance().create(section, RuntimeEnvironment.getApplication());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.visible();
        return fragment;
    }

    /** Picks the competition at the position in the selector that the competition's title opens. */
    public static void pickCompetition(Activity activity, String title, int position) {
        View titleView = (View) find(activity.getWindow().getDecorView(), title).getParent();
        assertTrue(AppTesting.waitFor(titleView::hasOnClickListeners));
        titleView.performClick();
        assertTrue(AppTesting.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        RecyclerView competitions = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        tap(competitions.getChildAt(position));
    }

    /**
     * Starts the activity and shows its first frame before the answers of the requests it sends: on a device
     * the network is slower than a frame, and screens that fill a pager when an answer comes rely on it. The
     * answers wait behind a barrier of the main queue (which frames pass) until the window is laid out.
     */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        try {
            int barrier = (int) MessageQueue.class.getMethod("postSyncBarrier").invoke(queue);
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            AppTesting.waitFor(() -> activity.getWindow().getDecorView().isLaidOut());
            MessageQueue.class.getMethod("removeSyncBarrier", int.class).invoke(queue, barrier);
            return activity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Whether a shown text view of the activity shows the text. */
    public static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The shown view whose text is the text, or null. */
    public static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown text as a user does: the click goes to the nearest clickable view under it. */
    public static void tap(Activity activity, String text) {
        tap(find(activity.getWindow().getDecorView(), text));
    }

    public static void tap(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * Waits for a list of the activity to hold the number of items and shows it from its first item: lists
     * scroll to the club's next match, which moves with today's date.
     */
    public static boolean fromTop(Activity activity, int items) {
        RecyclerView[] list = new RecyclerView[1];
        if (!AppTesting.waitFor(() -> (list[0] = list(activity.getWindow().getDecorView(), items)) != null)) return false;
        return AppTesting.waitFor(() -> {
            list[0].stopScroll();
            list[0].scrollBy(0, -100000);
            return list[0].getChildCount() > 0 && !list[0].canScrollVertically(-1);
        });
    }

    private static RecyclerView list(View view, int items) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null && ((RecyclerView) view).getAdapter().getItemCount() == items) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i), items);
                if (found != null) return found;
            }
        }
        return null;
    }
}
