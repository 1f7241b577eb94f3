/*
 * Tests automatic seat selection in PriceZoneActivity for presentation "102". The choose helper
 * opens the screen, picks a zone by its list position, and enters a seat count in the dialog
 * tagged SEATS_NUMBER_FRAGMENT. The tests then check either the transaction that holds the seats
 * and the move to PaymentActivity, or the refusal when the zone has too few seats.
 */
package com.obrinex.creator_integrations_superboletos.view.activity;

import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.HOST;
import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.dialogMessage;
import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.intent;
import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.lastTransaction;
import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.transactions;
import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.SuperboletosTesting;
import com.obrinex.ttsprts.core.TTCApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.Servers;

/** Automatic selection of the best seats of a price zone and the transaction that holds them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TTCApplication.class)
public class PriceZoneActivityTest {

    @Before
    public void setUp() throws Exception {
        SuperboletosTesting.start();
    }

    /**
     * Returns right after pressing continue, without waiting, so each caller waits for the outcome
     * it expects.
     */
    private PriceZoneActivity choose(int zone, int seats) {
        PriceZoneActivity activity = Robolectric.buildActivity(PriceZoneActivity.class, intent(PriceZoneActivity.class, "102")
                .putExtra("FROM_PRESENTATION", true).putExtra("MAP_URL", "https://sandbox.superboletos.com/img/mapa.png")).setup().get();
        RecyclerView zones = activity.findViewById(R.id.recyclerView);
        // Waits until the adapter has more than zone items, so the requested position exists
        // before it is scrolled to.
        waitFor(() -> zones.getAdapter().getItemCount() > zone);
        zones.scrollToPosition(zone);
        waitFor(() -> zones.findViewHolderForAdapterPosition(zone) != null);
        zones.findViewHolderForAdapterPosition(zone).itemView.performClick();
        activity.findViewById(R.id.continueBTN).performClick();
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("SEATS_NUMBER_FRAGMENT") != null);
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("SEATS_NUMBER_FRAGMENT");
        ((NumberPicker) dialog.getView().findViewById(R.id.numberPicker)).setValue(seats);
        dialog.getView().findViewById(R.id.continueButton).performClick();
        return activity;
    }

    @Test
    public void holdsTheChosenNumberOfSeatsInTheChosenZone() {
        // Zone position 1 with 3 seats: all three held seats belong to price zone GRAL.
        PriceZoneActivity activity = choose(1, 3);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(PaymentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, lastTransaction().getAsJsonArray("seats").size());
        for (JsonElement seat : lastTransaction().getAsJsonArray("seats"))
            assertEquals("GRAL", seat.getAsJsonObject().get("price_zone_id").getAsString());
    }

    @Test
    public void aZoneWithoutEnoughSeatsIsRefused() {
        // Seeds an extra zone with only 2 seats. The message naming "Palco" shows it appears at
        // list position 2.
        Servers.seed(HOST, "price_zones", "{\"presentation_id\": \"102\", \"price_zone_id\": \"PALCO\", \"price_zone_name\": \"Palco\","
                + " \"section_name\": \"Palcos\", \"color\": \"#6A1B9A\", \"total\": \"1200\", \"seats\": \"2\"}");
        choose(2, 3);

        // Asking for 3 seats when only 2 exist brings up an error, and no transaction is created
        // at all.
        assertEquals("No hay asientos suficientes en Palco", dialogMessage());
        assertEquals(0, transactions().size());
    }
}
