/*
 * Drives a purchase through the app's controllers against the stub ticketing server, then checks
 * the receipt screen. readyToPay holds two seats of presentation 102 with buyer, delivery and
 * payment set; pay and createPassbook follow, each through await, which fails the test on any
 * error. ConfirmationActivity is then opened with the transaction, user and region extras, and its
 * receipt fields, ticket list, pass download and mail resend are checked.
 */
package com.obrinex.creator_integrations_superboletos.view.activity;

import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.HOST;
import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.await;
import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.SuperboletosTesting;
import com.obrinex.creator_integrations_superboletos.controller.TransactionController;
import com.obrinex.creator_integrations_superboletos.model.dto.PassbookDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PaymentDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionDTO;
import com.obrinex.ttsprts.core.TTCApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.Servers;

/** The receipt of a paid purchase with its digital tickets and the purchase mail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TTCApplication.class)
public class ConfirmationActivityTest {

    private String text(ConfirmationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheReceiptAndItsTicketsAndResendsTheMail() throws Exception {
        SuperboletosTesting.start();
        TransactionDTO.TransactionItemDTO t = SuperboletosTesting.readyToPay();
        TransactionController controller = new TransactionController(RuntimeEnvironment.getApplication());
        // Switches the stub server to approve payments before pay is called.
        Servers.approvePayments(true);
        SuperboletosTesting.<PaymentDTO>await(l -> controller.pay(l, t.getId()));
        SuperboletosTesting.<PassbookDTO>await(l -> controller.createPassbook(l, t.getId()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmationActivity.class)
                .putExtra("TRANSACTION_ID", t.getId()).putExtra("USER_ID", t.getUserID()).putExtra("REGION_NAME", "Preferente");
        ConfirmationActivity activity = Robolectric.buildActivity(ConfirmationActivity.class, intent).setup().get();
        // The receipt loads asynchronously; the "SB-" transaction number is used as the sign it
        // has loaded before the other fields are read.
        waitFor(() -> text(activity, R.id.transactionNumberTV).equals("SB-" + t.getId()));

        assertEquals("Jornada 2 Local vs Rival", text(activity, R.id.presentationName));
        assertEquals("Cantidad de boletos: 2", text(activity, R.id.ticketsAmountTV));
        assertEquals("TOTAL: $950.00", text(activity, R.id.totalTV));
        assertEquals("Productos", text(activity, R.id.productsTitleTV));
        assertEquals("Producto", text(activity, R.id.productTitleTV));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.ticketsRecycler)).getAdapter().getItemCount());
        LinearLayout passes = activity.findViewById(R.id.passbookView);
        // Child 1 of the pass view is the first pass button and child 3 resends the purchase mail.
        assertEquals(4, passes.getChildCount());
        Button firstPass = (Button) passes.getChildAt(1);
        assertEquals("Sección 101 Fila A Asiento 1", firstPass.getText().toString());
        firstPass.performClick();
        // Clicking a pass starts an ACTION_VIEW intent whose data is a .pkpass file link.
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith(".pkpass"));

        passes.getChildAt(3).performClick();
        // The resend is done once the server's mails collection holds the buyer's address; waitFor
        // fails after 20 s.
        waitFor(() -> Servers.items(HOST, "mails").contains("ana@mail.example"));
    }
}
