/*
 * Tests MapActivity, which shows the seat map page in a WebView over a held transaction. setUp
 * creates a transaction for presentation 101 with no zone, so seats are picked on the map, and
 * opens the activity with it. Tests stand in for the page by calling the JavaScript interface
 * registered as "JSInterface", then check the seat count and total, the hold countdown and its
 * expiry, the best-seats round trip through PriceZoneActivity, going on to payment, and cancelling
 * on back.
 */
package com.obrinex.creator_integrations_superboletos.view.activity;

import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.dialogMessage;
import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.lastTransaction;
import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.SuperboletosTesting;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDetailItemDTO;
import com.obrinex.creator_integrations_superboletos.view.fragment.MapFragment;
import com.obrinex.ttsprts.core.TTCApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

/** The seat map over a held transaction, its hold countdown and its cancellation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TTCApplication.class)
public class MapActivityTest {
    private MapActivity activity;
    private WebView map;

    @Before
    public void setUp() throws Exception {
        SuperboletosTesting.start();
        EventDetailItemDTO event = SuperboletosTesting.event();
        // A null zone and 0 seats skip the manager's zone start, so the server opens the
        // transaction for picking on the map.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra("TRANSACTION", SuperboletosTesting.transaction(event, "101", null, 0))
                .putExtra("PRESENTATION", SuperboletosTesting.presentation(event, "101"))
                .putExtra("EVENT", event)
                .putExtra("PRESENTATION_NAME", "Jornada 1");
        activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        map = activity.findViewById(R.id.mapWebview);
    }

    private MapFragment.JavaScriptInterface page() {
        // ShadowWebView keeps the objects passed to addJavascriptInterface; the name must match
        // the one the activity registers.
        return (MapFragment.JavaScriptInterface) ((ShadowWebView) shadowOf(map)).getJavascriptInterface("JSInterface");
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSeatsThePageHoldsAndGoesOnToPayment() {
        assertEquals("file:///android_asset/newmapa.html", shadowOf(map).getLastLoadedUrl());
        assertEquals("101", page().presentationID());

        // Two seats at 450 and 250 give 700, shown as "$ 700.00", and selecting seats shows the
        // hold countdown.
        page().onSeatsSelectedChanged("[{\"price\": \"450\"}, {\"price\": \"250\"}]");
        waitFor(() -> activity.findViewById(R.id.timeContainer).getVisibility() == View.VISIBLE);
        assertEquals("2 asientos", text(R.id.seatsAmountTV));
        assertEquals("$ 700.00", text(R.id.totalPriceTV));
        // "09:" means between nine and ten minutes are left on the hold.
        assertTrue(text(R.id.timeTV).startsWith("Reservación válida por: 09:"));

        // Best seats: the zone and quantity chosen on the price zone screen go to the page.
        shadowOf(map).getWebViewClient().onPageFinished(map, "file:///android_asset/newmapa.html");
        ((Switch) activity.findViewById(R.id.bestSeatsSwitch)).setChecked(true);
        // Switching best seats on opens PriceZoneActivity for a result; the result with 3 seats in
        // zone PREF makes the activity call selectBestSeats(3,"PREF") on the page.
        Intent zones = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PriceZoneActivity.class.getName(), zones.getComponent().getClassName());
        shadowOf(activity).receiveResult(zones, Activity.RESULT_OK,
                new Intent().putExtra("SEATS_NUMBER", 3).putExtra("PRICE_ZONE_ID", "PREF").putExtra("REGION_NAME", "Preferente"));
        assertEquals("javascript:selectBestSeats(3,\"PREF\")", shadowOf(map).getLastLoadedUrl());

        activity.findViewById(R.id.continueBTN).performClick();
        Intent payment = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("Preferente", payment.getStringExtra("REGION_NAME"));
        // Going on to payment finishes the map screen and passes the region name along.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backCancelsTheTransaction() {
        activity.findViewById(R.id.backButton).performClick();
        waitFor(() -> activity.isFinishing());

        // Back cancels on the server; the last stored transaction's status is read as the server
        // holds it.
        assertEquals("CANCELED", lastTransaction().get("status").getAsString());
    }

    @Test
    public void seatPricesWithCentsAreAddedUp() {
        // 450.50 plus 250.25 gives 700.75, so cents must be kept when prices are parsed.
        page().onSeatsSelectedChanged("[{\"price\": \"450.50\"}, {\"price\": \"250.25\"}]");
        waitFor(() -> text(R.id.seatsAmountTV).equals("2 asientos"));
        assertEquals("$ 700.75", text(R.id.totalPriceTV));
    }

    @Test
    public void backStopsTheHoldCountdown() {
        page().onSeatsSelectedChanged("[{\"price\": \"450\"}]");
        waitFor(() -> activity.findViewById(R.id.timeContainer).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.backButton).performClick();
        waitFor(() -> activity.isFinishing());
        String left = text(R.id.timeTV);
        // Advances the clock 5 s after back; an unchanged countdown text shows it has stopped.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertEquals(left, text(R.id.timeTV));
    }

    @Test
    public void anExpiredHoldSendsTheUserBack() {
        page().onSeatsSelectedChanged("[{\"price\": \"450\"}]");
        waitFor(() -> activity.findViewById(R.id.timeContainer).getVisibility() == View.VISIBLE);
        // 601 s is past the under-ten-minutes hold shown on selection, so the time-out alert
        // appears; its positive button finishes the activity.
        ShadowLooper.idleMainLooper(601, TimeUnit.SECONDS);

        assertEquals("Tiempo agotado para realizar la transacción. Intente nuevamente.", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.isFinishing());
    }
}
