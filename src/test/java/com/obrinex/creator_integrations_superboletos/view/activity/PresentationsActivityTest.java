/*
 * Starts PresentationsActivity with no extras against the stub server and checks the presentations
 * it lists. One test reads the text of the first row and the order of the server requests behind
 * it. The other presses the buy button of each of the seven rows in turn and checks which screen
 * each one opens, along with the extras that screen receives.
 */
package com.obrinex.creator_integrations_superboletos.view.activity;

import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.HOST;
import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.SuperboletosTesting;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionDTO;
import com.obrinex.creator_integrations_superboletos.view.activity.presale.AbonoCodeActivity;
import com.obrinex.creator_integrations_superboletos.view.activity.presale.CodigoCodeActivity;
import com.obrinex.ttsprts.core.TTCApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import stubs.Servers;

/**
 * A new SuperboletosTesting.start() runs before each test; the two tests share nothing else.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TTCApplication.class)
public class PresentationsActivityTest {

    @Before
    public void setUp() throws Exception {
        SuperboletosTesting.start();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsThePresentationsOfTheFirstEvent() {
        // No intent extras are given, so the activity has to find an event on its own. The request
        // paths asserted below show a call for the whole event list followed by a call for one
        // event.
        PresentationsActivity activity = Robolectric.buildActivity(PresentationsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);

        View first = list.getChildAt(0);
        assertEquals("Jornada 1 Local vs Visitante", text(first, R.id.titleTV));
        assertEquals("Estadio Central", text(first, R.id.recintoTV));
        // The row shows a minimum price in "DESDE $250.00" form, an upper-case weekday, a "15 MAR"
        // style date and a 24-hour time.
        assertEquals("DESDE $250.00", text(first, R.id.minPriceTV));
        assertEquals("SÁBADO", text(first, R.id.dayTV));
        assertEquals("15 MAR", text(first, R.id.dateTV));
        assertEquals("20:30", text(first, R.id.hourTV));
        assertEquals(7, list.getAdapter().getItemCount());
        // Servers.received gives the requests in the order they arrived, each as a map with a
        // "path" key.
        List<Map<String, String>> received = Servers.received(HOST);
        assertEquals("/api/v1/event/all", received.get(0).get("path"));
        assertTrue(received.get(1).get("path").startsWith("/api/v1/event/"));
    }

    @Test
    public void sendsEachKindOfPresentationToItsFlow() {
        PresentationsActivity activity = Robolectric.buildActivity(PresentationsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        ShadowActivity shadow = shadowOf(activity);
        // One expected screen for each adapter position, 0 to 6, in list order.
        Class<?>[] expected = {MapActivity.class, PriceZoneActivity.class, CodigoCodeActivity.class, AbonoCodeActivity.class,
                AbonoRenewalActivity.class, AbonoRechargeActivity.class, PackDetailActivity.class};
        for (int i = 0; i < expected.length; i++) {
            list.scrollToPosition(i);
            // The lambda needs an effectively final copy of the loop index.
            final int row = i;
            waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.buyButton).performClick();
            waitFor(() -> shadow.peekNextStartedActivity() != null);
            // getNextStartedActivity removes the intent it returns, so the next loop pass's peek
            // sees only the new start.
            Intent started = shadow.getNextStartedActivity();
            assertEquals(expected[i].getName(), started.getComponent().getClassName());
            // The map flow creates a transaction before it starts MapActivity, and the id passed
            // along matches the transaction last recorded by the server.
            if (i == 0) assertEquals(SuperboletosTesting.lastTransaction().get("transaction_id").getAsString(),
                    ((TransactionDTO.TransactionItemDTO) started.getSerializableExtra("TRANSACTION")).getId());
            if (i == 1) assertTrue(started.getBooleanExtra("FROM_PRESENTATION", false));
            // The pack flow receives a list of exactly one price zone.
            if (i == 6) assertEquals(1, ((List<?>) started.getSerializableExtra("PRICE_ZONE")).size());
        }
    }
}
