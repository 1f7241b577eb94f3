/*
 * Tests WebCheckoutActivity, which loads a hosted checkout page in a WebView for a transaction
 * that is ready to pay. Robolectric's WebView does not run the page, so payOnThePage posts the
 * page's form to the stub server itself. It then hands the redirect Location to the activity's
 * WebViewClient, just as a navigation would. The activity reacts to that redirect target: it shows
 * a toast for a decline and starts ConfirmationActivity once payments are approved. Back asks for
 * confirmation, then cancels the transaction and returns to TTCModuleActivity.
 */
package com.obrinex.creator_integrations_superboletos.view.activity;

import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.lastTransaction;
import static com.obrinex.creator_integrations_superboletos.SuperboletosTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.SuperboletosTesting;
import com.obrinex.creator_integrations_superboletos.model.dto.DeliveryMethodsDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionDTO;
import com.obrinex.ttsprts.core.TTCApplication;
import com.obrinex.ttsprts.core.view.activity.TTCModuleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.Servers;

/** The hosted checkout page and the redirect that tells the app how the payment went. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TTCApplication.class)
public class WebCheckoutActivityTest {
    private WebCheckoutActivity activity;
    private WebView page;
    /**
     * The URL the activity first loaded into the WebView, captured in setUp and read by both the
     * test and payOnThePage.
     */
    private String url;

    @Before
    public void setUp() throws Exception {
        SuperboletosTesting.start();
        TransactionDTO.TransactionItemDTO transaction = SuperboletosTesting.readyToPay();
        // Only the delivery method code is set; it is the one field this setup gives the DTO.
        DeliveryMethodsDTO.DeliveryMethodsItemDTO digital = new DeliveryMethodsDTO.DeliveryMethodsItemDTO();
        digital.setCode("BOLETO_DIGITAL");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebCheckoutActivity.class)
                .putExtra("TRANSACTION", transaction).putExtra("DELIVERY_METHOD", digital).putExtra("REGION_NAME", "Preferente");
        activity = Robolectric.buildActivity(WebCheckoutActivity.class, intent).setup().get();
        page = activity.findViewById(R.id.webView);
        url = shadowOf(page).getLastLoadedUrl();
    }

    /** What the page does when the buyer presses Pagar: posts its form; the answer redirects to the app's target. */
    private void payOnThePage() throws Exception {
        // Captures everything after "transaction_id=" up to the next '&'. For
        // "...transaction_id=abc-1&x=y" it yields "abc-1". With no match, replaceAll returns the
        // URL unchanged.
        String transactionID = url.replaceAll(".*transaction_id=([^&]*).*", "$1");
        HttpURLConnection form = (HttpURLConnection) new URL("https://sandbox.superboletos.com/WebCheckout/web").openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read here instead
        // of being followed by the connection.
        form.setInstanceFollowRedirects(false);
        form.setRequestMethod("POST");
        form.setDoOutput(true);
        form.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = form.getOutputStream()) {
            // response_target is URL-encoded in the form body; it is the same target the loaded
            // URL carries.
            out.write(("api_key=sb-sandbox-key&transaction_id=" + transactionID + "&response_target=http%3A%2F%2Flocalhost%2F"
                    + "&card_number=4111111111111111&action=pay").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, form.getResponseCode());
        // Passing Location to shouldOverrideUrlLoading stands for the WebView being sent to the
        // app's target, which is how the activity learns the outcome.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, form.getHeaderField("Location"));
    }

    @Test
    public void aDeclinedPaymentIsReportedAndAnApprovedOneLeadsToTheReceipt() throws Exception {
        // The loaded URL must carry the key, a transaction id made of word characters and hyphens,
        // the localhost response target, and the GET response method, in this order.
        assertTrue(url, url.matches("https://sandbox\\.superboletos\\.com/WebCheckout/web\\?api_key=sb-sandbox-key&transaction_id=[\\w-]+"
                + "&response_target=http://localhost/&response_method=GET"));
        HttpURLConnection shown = (HttpURLConnection) new URL(url).openConnection();
        // Fetches the page directly to check that it shows the transaction total, 950.00.
        assertTrue(new String(shown.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("Total: $ 950.00"));

        payOnThePage();
        // The first attempt is declined because payments are not yet approved. The activity shows
        // "ERROR", and the transaction stays BLOCKED.
        assertEquals("ERROR", ShadowToast.getTextOfLatestToast());
        assertEquals("BLOCKED", lastTransaction().get("status").getAsString());

        Servers.approvePayments(true);
        // The same form, sent again after approval, leads to the receipt screen and a PAID
        // transaction with two passes.
        payOnThePage();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ConfirmationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("PAID", lastTransaction().get("status").getAsString());
        assertEquals(2, lastTransaction().getAsJsonArray("passbook").get(0).getAsJsonObject().getAsJsonArray("passes").size());
    }

    @Test
    public void backCancelsTheTransactionOnceConfirmed() {
        // The on-screen back button asks for confirmation. The positive button cancels the
        // transaction and starts TTCModuleActivity.
        activity.findViewById(R.id.backButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals("CANCELED", lastTransaction().get("status").getAsString());
        assertEquals(TTCModuleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
