/*
 * Tests the code entry screens that come before buying: presale codes, season ticket holder codes,
 * recharges and renewals. The enter helper opens a screen for a presentation, types a code and
 * presses continue. The popup helper finds the confirmation dialog fragment by tag, and next takes
 * the started intent. A refused presale code shows a message and starts nothing. Accepted codes
 * lead either to PriceZoneActivity or, after the holder confirms in a popup, to PaymentActivity
 * with the holder's seat held. The seat helper reads that seat back from the server's transaction.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment;

import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.dialogMessage;
import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.intent;
import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.lastTransaction;
import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.SuperboletosTesting;
import com.obrinex.creator_integrations_superboletos.view.activity.AbonoRechargeActivity;
import com.obrinex.creator_integrations_superboletos.view.activity.AbonoRenewalActivity;
import com.obrinex.creator_integrations_superboletos.view.activity.PaymentActivity;
import com.obrinex.creator_integrations_superboletos.view.activity.PriceZoneActivity;
import com.obrinex.creator_integrations_superboletos.view.activity.presale.AbonoCodeActivity;
import com.obrinex.creator_integrations_superboletos.view.activity.presale.CodigoCodeActivity;
import com.obrinex.ttsprts.core.TTCApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Presale codes, season ticket holders, recharges and renewals. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TTCApplication.class)
public class AddCodeFragmentTest {

    @Before
    public void setUp() throws Exception {
        SuperboletosTesting.start();
    }

    /**
     * Returns without waiting; callers wait for a popup, a message or a started activity.
     */
    private static Activity enter(Class<? extends Activity> screen, String presentationID, String code) {
        Activity activity = Robolectric.buildActivity(screen, intent(screen, presentationID)).setup().get();
        ((EditText) activity.findViewById(R.id.codeEditText)).setText(code);
        activity.findViewById(R.id.continueButton).performClick();
        return activity;
    }

    /**
     * Consumes the intent, so a later call sees only activities started after this one.
     */
    private static Intent next(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Looks on the framework FragmentManager, where these screens add their popups.
     */
    private static DialogFragment popup(Activity activity, String tag) {
        waitFor(() -> activity.getFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Joins price zone id, a space, then row and column with no separator: zone PREF, row B,
     * column 5 gives "PREF B5".
     */
    private static String seat(JsonObject transaction) {
        JsonObject seat = transaction.getAsJsonArray("seats").get(0).getAsJsonObject();
        return seat.get("price_zone_id").getAsString() + " " + seat.get("row_name").getAsString() + seat.get("column_name").getAsString();
    }

    @Test
    public void aPresaleCodeIsCheckedBeforeTheZonesAreOffered() {
        // Presentation "103" is a presale; a wrong code brings up a message, and no activity is
        // started.
        Activity activity = enter(CodigoCodeActivity.class, "103", "NOPE");
        assertEquals("El código no es válido para esta preventa", dialogMessage());
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null);

        ((EditText) activity.findViewById(R.id.codeEditText)).setText("SOCIO2025");
        activity.findViewById(R.id.continueButton).performClick();
        Intent zones = next(activity);
        assertEquals(PriceZoneActivity.class.getName(), zones.getComponent().getClassName());
        // The zone screen is told it was opened from a presentation, the same flag the
        // presentations list sets.
        assertTrue(zones.getBooleanExtra("FROM_PRESENTATION", false));
    }

    @Test
    public void aSeasonTicketHolderKeepsTheirSeat() {
        // Presentation "104" with a holder code opens PRESALE_POPUP. Its seat value contains the
        // column, 5, of the seat held below.
        Activity activity = enter(AbonoCodeActivity.class, "104", "ABONO-0001");
        DialogFragment popup = popup(activity, "PRESALE_POPUP");
        assertTrue(((TextView) popup.getView().findViewById(R.id.seatValue)).getText().toString().contains("5"));
        popup.getView().findViewById(R.id.continueButton).performClick();

        assertEquals(PaymentActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("PREF B5", seat(lastTransaction()));
    }

    @Test
    public void aHolderWhoCancelsAndComesBackKeepsTheSeatAsShown() {
        Activity activity = enter(AbonoCodeActivity.class, "104", "ABONO-0001");
        DialogFragment popup = popup(activity, "PRESALE_POPUP");
        ((Switch) popup.getView().findViewById(R.id.switcher)).setChecked(false);
        popup.getView().findViewById(R.id.cancelButton).performClick();
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("PRESALE_POPUP") == null);
        activity.findViewById(R.id.continueButton).performClick();
        DialogFragment again = popup(activity, "PRESALE_POPUP");
        // The reopened popup shows the switch checked again: the unchecked state from the
        // cancelled popup is not kept, and the seat held is still PREF B5.
        assertTrue(((Switch) again.getView().findViewById(R.id.switcher)).isChecked());
        again.getView().findViewById(R.id.continueButton).performClick();

        assertEquals(PaymentActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("PREF B5", seat(lastTransaction()));
    }

    @Test
    public void aRechargeHoldsTheHoldersSeat() {
        // Presentation "106" with a second holder code holds that holder's seat, GRAL A3, after
        // RECHARGE_POPUP is confirmed.
        Activity activity = enter(AbonoRechargeActivity.class, "106", "ABONO-0002");
        popup(activity, "RECHARGE_POPUP").getView().findViewById(R.id.continueButton).performClick();

        assertEquals(PaymentActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("GRAL A3", seat(lastTransaction()));
    }

    @Test
    public void aRenewalTakesATicketTypeOfTheHolder() {
        // Presentation "105" renewal offers two ticket types in the spinner. Choosing position 1
        // still holds the holder's seat PREF B5.
        Activity activity = enter(AbonoRenewalActivity.class, "105", "ABONO-0001");
        DialogFragment popup = popup(activity, "RENEWAL_POPUP");
        Spinner types = popup.getView().findViewById(R.id.typeSpinner);
        assertEquals(2, types.getCount());
        types.setSelection(1);
        popup.getView().findViewById(R.id.continueButton).performClick();

        assertEquals(PaymentActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("PREF B5", seat(lastTransaction()));
    }
}
