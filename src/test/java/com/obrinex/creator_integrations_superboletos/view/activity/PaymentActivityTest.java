/*
 * Drives PaymentActivity under Robolectric for a transaction that holds two seats of zone PREF at
 * presentation "102". The tests compare what the screen shows with the transaction the stub server
 * recorded, read back through lastTransaction(). They cover cart lines and totals, the delivery
 * method picker, coupons, add-on services, the rule that a payment method must be chosen first, a
 * declined payment followed by an approved one, and cancelling with back. The helpers row, dialog,
 * idle and answer hold the shared steps: scroll then look up, find a fragment by tag, wait out the
 * progress dialog, and fill and confirm the newest alert dialog.
 */
package com.obrinex.creator_integrations_superboletos.view.activity;

import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.dialogMessage;
import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.lastTransaction;
import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.SuperboletosTesting;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDetailItemDTO;
import com.obrinex.ttsprts.core.TTCApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.Servers;

/** Checkout of two held seats: cart, delivery, promotions, add-ons, buyer and payment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TTCApplication.class)
public class PaymentActivityTest {
    /**
     * Assigned in setUp. JUnit makes a new test instance for each test method, so no test sees
     * another test's activity.
     */
    private PaymentActivity activity;

    @Before
    public void setUp() throws Exception {
        SuperboletosTesting.start();
        EventDetailItemDTO event = SuperboletosTesting.event();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("TRANSACTION", SuperboletosTesting.transaction(event, "102", "PREF", 2))
                .putExtra("PRESENTATION", SuperboletosTesting.presentation(event, "102"))
                .putExtra("EVENT", event)
                .putExtra("REGION_NAME", "Preferente");
        // setup() runs the activity through create, start and resume, so the intent extras have
        // been read before any assertion.
        activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        RecyclerView methods = activity.findViewById(R.id.paymentRecyclerView);
        // The condition is three payment methods listed, the digital delivery shown and no
        // progress dialog open. Tests therefore begin only after the screen's first server calls
        // have settled.
        waitFor(() -> methods.getAdapter().getItemCount() == 3 && text(R.id.deliveryMethodTV).equals("Boleto digital") && !progress());
    }

    /**
     * True only when the newest dialog is a framework ProgressDialog that is still showing. If an
     * AlertDialog is newer, or the progress dialog was dismissed, this returns false and idle()
     * stops waiting.
     */
    private boolean progress() {
        return ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    /**
     * Casts to TextView, so an id whose view is not a TextView throws ClassCastException.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * RecyclerView binds holders only for positions that are laid out.
     * findViewHolderForAdapterPosition returns null for the others, hence the scroll and the wait
     * before the lookup.
     */
    private View row(int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        recycler.scrollToPosition(position);
        waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Joins quantity, concept and amount with single spaces. Row 0 of this cart gives "2 Boleto
     * Preferente $ 900.00".
     */
    private String cartLine(int position) {
        View row = row(R.id.recyclerView, position);
        return ((TextView) row.findViewById(R.id.quantity)).getText() + " " + ((TextView) row.findViewById(R.id.concept)).getText()
                + " " + ((TextView) row.findViewById(R.id.amount)).getText();
    }

    /**
     * Looks on the framework (android.app) FragmentManager, not the support one. The delivery and
     * promotion pickers share the tag "TAG", so callers must open one at a time.
     */
    private DialogFragment dialog(String tag) {
        waitFor(() -> activity.getFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    private void idle() {
        waitFor(() -> !progress());
    }

    /**
     * Fills whichever field of the newest framework AlertDialog has the given id. A NumberPicker
     * gets Integer.parseInt(value), so its value must be numeric, such as "100". Any other view is
     * cast to EditText.
     */
    private void answer(int field, String value) {
        android.app.AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        View view = shadowOf(input).getView();
        if (view.findViewById(field) instanceof NumberPicker) ((NumberPicker) view.findViewById(field)).setValue(Integer.parseInt(value));
        else ((EditText) view.findViewById(field)).setText(value);
        // Presses the positive button and then drains the main looper so the posted click work
        // runs. idle() then waits for the progress dialog of the server call that follows.
        input.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        idle();
    }

    @Test
    public void showsTheCartWithTheDigitalTicketChosenAndLetsTheDeliveryChange() {
        // The totals add up: 900.00 for the tickets plus 50.00 service charge gives the 950.00
        // checked in totalTV.
        assertEquals("2 Boleto Preferente $ 900.00", cartLine(0));
        assertEquals("2 Cargo por servicio $ 50.00", cartLine(1));
        assertEquals("$ 950.00", text(R.id.totalTV));
        assertEquals("Preferente", text(R.id.zoneTV));
        // Only the minutes prefix is compared, because the seconds keep changing while the test
        // runs.
        assertTrue(text(R.id.timeRemaining).startsWith("09:"));
        // The default digital delivery is already stored on the server before the user changes
        // anything.
        assertEquals("BOLETO_DIGITAL", lastTransaction().get("delivery_method_code").getAsString());

        // Home delivery is not offered; the two others are, in their order.
        activity.findViewById(R.id.delivMethodContainer).performClick();
        // The delivery picker is a DialogFragment; its list is read from the fragment's own view.
        DialogFragment methods = dialog("TAG");
        RecyclerView list = methods.getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        // Position 1 of the two offered methods is the pickup option checked below.
        list.getChildAt(1).performClick();
        methods.getView().findViewById(R.id.okButton).performClick();
        // Without this wait the server update may not have finished, and lastTransaction() could
        // still show BOLETO_DIGITAL.
        idle();
        assertEquals("Recoger en taquilla", text(R.id.deliveryMethodTV));
        assertEquals("TAQUILLA", lastTransaction().get("delivery_method_code").getAsString());
    }

    @Test
    public void aCouponIsAppliedOnlyWithAValidCode() {
        activity.findViewById(R.id.promotionContainer).performClick();
        DialogFragment promotions = dialog("TAG");
        RecyclerView list = promotions.getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        promotions.getView().findViewById(R.id.okButton).performClick();
        // The code dialog reuses the answer() helper; its EditText has the id numberEdit.
        answer(R.id.numberEdit, "GOL2024");
        assertEquals("El cupón no es válido", dialogMessage());
        // A refused code leaves the promotion label unchanged.
        assertEquals("Sin promoción", text(R.id.promotionTV));

        ((AlertDialog) ShadowDialog.getLatestDialog()).dismiss();
        activity.findViewById(R.id.promotionContainer).performClick();
        promotions = dialog("TAG");
        RecyclerView again = promotions.getView().findViewById(R.id.recyclerView);
        waitFor(() -> again.getChildCount() == 2);
        again.getChildAt(1).performClick();
        promotions.getView().findViewById(R.id.okButton).performClick();
        answer(R.id.numberEdit, "GOL2025");
        assertEquals("Cupón de descuento", text(R.id.promotionTV));
        // The discount line appears at cart position 1, and the total drops to 770.00 (950.00 −
        // 180.00).
        assertEquals("1 Cupón de descuento $ -180.00", cartLine(1));
        assertEquals("$ 770.00", text(R.id.totalTV));
    }

    @Test
    public void addsAServiceADonationAndParking() {
        ((Switch) row(R.id.servicesRecycler, 0).findViewById(R.id.switcher)).setChecked(true);
        idle();
        ((Switch) row(R.id.servicesRecycler, 1).findViewById(R.id.switcher)).setChecked(true);
        answer(R.id.numberPicker, "100");
        ((Switch) row(R.id.servicesRecycler, 2).findViewById(R.id.switcher)).setChecked(true);
        answer(R.id.numberPicker, "2");

        // The added services follow the ticket line in the order they were checked: shirt at
        // position 1, donation at position 2.
        assertEquals("1 Playera oficial $ 350.00", cartLine(1));
        assertEquals("1 Donativo a la fundación $ 100.00", cartLine(2));
        // Parking does not show as a cart line here; it is checked in the transaction's parking
        // array, first entry "PK1" with quantity 2.
        JsonObject parking = lastTransaction().getAsJsonArray("parking").get(0).getAsJsonObject();
        assertEquals("PK1 2", parking.get("parking_id").getAsString() + " " + parking.get("quantity").getAsString());

        ((Switch) row(R.id.servicesRecycler, 0).findViewById(R.id.switcher)).setChecked(false);
        idle();
        assertEquals("1 Donativo a la fundación $ 100.00", cartLine(1));
    }

    /**
     * Selects the payment method at the given row, presses continue and fills the buyer dialog
     * tagged TODITOCASH_FRAGMENT. It does not wait for the result; callers wait for their own next
     * state.
     */
    private void pay(int method, String email) {
        row(R.id.paymentRecyclerView, method).performClick();
        idle();
        activity.findViewById(R.id.okButton).performClick();
        DialogFragment buyer = dialog("TODITOCASH_FRAGMENT");
        ((EditText) buyer.getView().findViewById(R.id.emailET)).setText(email);
        buyer.getView().findViewById(R.id.continueButton).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void continuingAsksForAPaymentMethodFirst() {
        activity.findViewById(R.id.okButton).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Selecciona una forma de pago", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getFragmentManager().findFragmentByTag("TODITOCASH_FRAGMENT") == null);
    }

    @Test
    public void paymentIsDeclinedUntilApprovedThenTheDigitalTicketsAreMade() {
        // Method 1 leads to a card form in the fragment with the same tag. The condition looks the
        // fragment up again on each check because it may be replaced after the email step.
        pay(1, "ana@mail.example");
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("TODITOCASH_FRAGMENT") != null
                && ((DialogFragment) activity.getFragmentManager().findFragmentByTag("TODITOCASH_FRAGMENT")).getView().findViewById(R.id.cardET) != null);
        View card = ((DialogFragment) activity.getFragmentManager().findFragmentByTag("TODITOCASH_FRAGMENT")).getView();
        ((EditText) card.findViewById(R.id.cardET)).setText("5555444433332222");
        ((EditText) card.findViewById(R.id.nipET)).setText("1234");
        card.findViewById(R.id.continueButton).performClick();
        // Before approvePayments(true), the stub server declines the payment, and the transaction
        // is left BLOCKED.
        assertEquals("Pago rechazado", dialogMessage());
        assertEquals("BLOCKED", lastTransaction().get("status").getAsString());

        ((AlertDialog) ShadowDialog.getLatestDialog()).dismiss();
        Servers.approvePayments(true);
        // Method 2 goes straight to the receipt, with no card form.
        pay(2, "ana@mail.example");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent receipt = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmationActivity.class.getName(), receipt.getComponent().getClassName());
        JsonObject paid = lastTransaction();
        // The receipt screen receives the server's transaction and user ids as extras.
        assertEquals(paid.get("transaction_id").getAsString(), receipt.getStringExtra("TRANSACTION_ID"));
        assertEquals(paid.get("user_id").getAsString(), receipt.getStringExtra("USER_ID"));
        assertEquals("PAID", paid.get("status").getAsString());
        // The first passbook entry holds two passes, one for each held seat.
        assertEquals(2, paid.getAsJsonArray("passbook").get(0).getAsJsonObject().getAsJsonArray("passes").size());
    }

    @Test
    public void backCancelsTheTransactionOnceConfirmed() {
        // Back first asks for confirmation. The transaction is cancelled only after the positive
        // button is pressed, and the activity then finishes.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.isFinishing());

        assertEquals("CANCELED", lastTransaction().get("status").getAsString());
    }
}
