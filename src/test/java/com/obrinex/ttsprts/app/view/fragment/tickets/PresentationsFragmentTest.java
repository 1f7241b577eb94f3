/*
 * Robolectric tests for the ticket sections: `Presentations` lists events and `Carts` lists the
 * signed-in user's purchases, both backed by the `TicketPlusTesting.API` stub. `setUp` adds both
 * sections to the configuration's generals so `TTCreatorManager.getSection` can find them. `open`
 * starts a section activity and waits until a given number of rows are bound. `find` searches
 * nested fragment managers for a fragment of an exact class. The last test rebuilds the menu into
 * two tabs to check the guest, signed-in and empty states of the carts tab.
 */
package com.obrinex.ttsprts.app.view.fragment.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrinex.creator_integrations_ticketplus.TicketPlusTesting;
import com.obrinex.creator_integrations_ticketplus.model.carts.ItemsItem;
import com.obrinex.creator_integrations_ticketplus.model.events.ItemEvents;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.view.activity.TTCMainActivity;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class PresentationsFragmentTest extends AppTesting {

    @Override
    public void setUp() throws Exception {
        // The base set-up runs first, so the configuration `configure` edits is already in place.
        super.setUp();
        AppTesting.configure(app -> {
            app.getAsJsonObject("version").getAsJsonArray("generals").add(JsonParser.parseString("{\"title\": \"Entradas\", \"className\": \"Presentations\"}"));
            app.getAsJsonObject("version").getAsJsonArray("generals").add(JsonParser.parseString("{\"title\": \"Mis compras\", \"className\": \"Carts\"}"));
        });
    }

    /** Opens the section as the app does and waits until its list shows the given number of rows. */
    private static TTCSectionActivity open(String className, int rows) {
        Intent intent = TTCFragmentFactory.getInstance().createIntentTab(TTCreatorManager.getInstance().getSection(className), RuntimeEnvironment.getApplication());
        TTCSectionActivity activity = Robolectric.buildActivity(TTCSectionActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter count must equal `rows`, and the last row's holder must be bound. With zero
        // rows no position exists, so that check is skipped.
        assertTrue(AppTesting.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                && (rows == 0 || list.findViewHolderForAdapterPosition(rows - 1) != null)));
        return activity;
    }

    private static View row(TTCSectionActivity activity, int position) {
        // This assumes the row is bound; an unbound position throws here.
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            // The search is depth-first in `getFragments` order and matches the class exactly, so
            // subclasses are not returned.
            Fragment found = fragment.getClass() == type ? fragment : find(fragment.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theEventsAreListedAndATapOpensTheEventsTicketPage() {
        TTCSectionActivity activity = open("Presentations", 2);
        View first = row(activity, 0);
        assertEquals("Atlas vs Norte", text(first, R.id.titleTV));
        // The first event's date is shown, without checking its format.
        assertFalse(text(first, R.id.dateTV).isEmpty());
        assertEquals("Atlas vs Sur", text(row(activity, 1), R.id.titleTV));

        // The buy button opens a `TicketWeb` section that carries the event, identified by its
        // link name.
        first.findViewById(R.id.buyButton).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(TTCSectionActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("TicketWeb", ((TTCSection) web.getSerializableExtra("section")).getClassName());
        assertEquals("atlas-vs-norte", ((ItemEvents) web.getSerializableExtra("event")).getLinkName());
    }

    @Test
    public void theSignedInUsersCartItemsAreListedAndATapOpensTheTicketCode() throws Exception {
        // A second purchase, for an event whose start time the API does not give.
        Servers.seed(TicketPlusTesting.API, "carts", "{\"id\": 2, \"user_id\": 2, \"status\": \"paid\", \"items\": [{\"event\": {\"id\": 2,"
                + " \"title\": \"Atlas vs Sur\", \"link_name\": \"atlas-vs-sur\"}, \"ticket\": {\"id\": 20, \"label\": \"General\", \"price\": 200}, \"quantity\": 1}]}");
        // The purchases list only loads for a signed-in user, so sign-in happens before the
        // section opens.
        TicketPlusTesting.signIn(RuntimeEnvironment.getApplication(), "test.user", "PASSWORD_PLACEHOLDER");
        TTCSectionActivity activity = open("Carts", 2);
        assertEquals("Atlas vs Norte", text(row(activity, 0), R.id.titleTV));
        // For purchases the row's button reads "VER".
        assertEquals("VER", text(row(activity, 0), R.id.buyButton));
        assertEquals("Atlas vs Sur", text(row(activity, 1), R.id.titleTV));
        // Concatenating the three fields and expecting "" proves all of them are empty for the
        // event without a start time.
        assertEquals("", text(row(activity, 1), R.id.dayTV) + text(row(activity, 1), R.id.dateTV) + text(row(activity, 1), R.id.hourTV));

        // Tapping the first purchase opens `TicketCode` with its item, whose ticket label is
        // "Preferente".
        row(activity, 0).findViewById(R.id.buyButton).performClick();
        Intent code = shadowOf(activity).getNextStartedActivity();
        assertEquals("TicketCode", ((TTCSection) code.getSerializableExtra("section")).getClassName());
        assertEquals("Preferente", ((ItemsItem) code.getSerializableExtra("item")).getTicket().getLabel());
    }

    @Test
    public void theFirstTabListsTheEventsAndTheCartsTabAsksAGuestToSignInAndTellsAUserWithoutPurchasesThereAreNoCodes() throws Exception {
        AppTesting.configure(app -> {
            app.getAsJsonObject("version").remove("splash");
            // A menu of two tabs: the events and the user's purchases.
            JsonObject menu = app.getAsJsonObject("version").getAsJsonObject("menu");
            JsonArray modules = new JsonArray();
            for (String className : new String[]{"Presentations", "Carts"}) {
                // Each tab is a `deepCopy` of the first module, so editing one leaves the original
                // and the other copy untouched.
                JsonObject module = menu.getAsJsonArray("modules").get(0).getAsJsonObject().deepCopy();
                module.addProperty("title", className);
                module.addProperty("layout", "SingleLayout");
                module.add("sections", JsonParser.parseString("[{\"title\": \"" + className + "\", \"className\": \"" + className + "\"}]"));
                modules.add(module);
            }
            // The two new modules replace the menu's module list.
            menu.add("modules", modules);
        });
        TTCMainActivity main = Robolectric.buildActivity(TTCMainActivity.class).setup().get();
        // The first tab shows its events at once.
        RecyclerView events = find(main.getSupportFragmentManager(), PresentationsFragment.class).getView().findViewById(R.id.recyclerView);
        assertTrue(AppTesting.waitFor(() -> events.getAdapter().getItemCount() == 2 && events.getChildCount() > 0));
        assertEquals("Atlas vs Norte", text(events.getChildAt(0), R.id.titleTV));
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        // The test treats the tab item IDs as 1 and `menu.size()`, here 2, so this selects the
        // carts tab.
        bar.setSelectedItemId(bar.getMenu().size());
        View carts = find(main.getSupportFragmentManager(), CartsFragment.class).getView();
        TicketplusEmptyView empty = carts.findViewById(R.id.emptyView);
        // A guest sees the empty view once it becomes visible; the wait covers the asynchronous
        // load.
        assertTrue(AppTesting.waitFor(() -> carts.findViewById(R.id.swipeContainerEmptyView).getVisibility() == View.VISIBLE));
        assertEquals("Para ver tus compras debes iniciar sesión", text(empty, R.id.messageTextView));
        empty.findViewById(R.id.button).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals("Login", ((TTCSection) login.getSerializableExtra("section")).getClassName());
        // The login intent names the `Login` section but carries no module extra.
        assertNull(login.getSerializableExtra("module"));

        // Signed in with an account that bought nothing, the tab reloads when it is shown again.
        Servers.seed(TicketPlusTesting.API, "users", "{\"id\": 3, \"username\": \"new.fan\", \"email\": \"new.fan@mail.example\", \"password\": \"fan-pass\"}");
        TicketPlusTesting.signIn(RuntimeEnvironment.getApplication(), "new.fan@mail.example", "fan-pass");
        // Switching to tab 1 and back is what makes the carts tab reload with the new session.
        bar.setSelectedItemId(1);
        bar.setSelectedItemId(bar.getMenu().size());
        assertTrue(AppTesting.waitFor(() -> text(empty, R.id.messageTextView).equals("No hay códigos disponibles")));
        // `INVISIBLE` hides the sign-in button while keeping its layout space.
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.button).getVisibility());
    }
}
