/*
 * Runs a web payment checkout inside a WebView and turns its result into native navigation.
 * onCreate reads an optional checkout URL from the creator credentials, builds the toolbar and
 * progress dialog, registers a status-to-handler table and configures the WebView. It then reads
 * the transaction from the intent and loads the checkout page with the API key and the encrypted
 * transaction id. When the page navigates to RESPONSE_TARGET, the WebViewClient decrypts the
 * response_status query value with the API secret and runs the matching handler. That handler may
 * create a passbook and open confirmation, leave the screen, return to the module activity or show
 * an error toast. The back button asks for confirmation and cancels the transaction on the server
 * before leaving.
 */
package com.obrinex.creator_integrations_superboletos.view.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.controller.TransactionController;
import com.obrinex.creator_integrations_superboletos.dao.TTSBGenericDAO;
import com.obrinex.creator_integrations_superboletos.model.dto.DeliveryMethodsDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PassbookDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionCancelDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionDTO;
import com.obrinex.creator_integrations_superboletos.util.AESEncryption;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.activity.TTCModuleActivity;
import com.obrinex.ttsprts.core.view.activity.TTGenericActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class WebCheckoutActivity extends TTGenericActivity {

    /**
     * Set from the DELIVERY_METHOD extra; when isBoletoDigital is true, success creates a passbook
     * before confirming.
     */
    private DeliveryMethodsDTO.DeliveryMethodsItemDTO deliveryMethod;
    /**
     * Set from the TRANSACTION extra and otherwise null. In that case the exit dialog just
     * finishes and handleTimeOut does nothing.
     */
    private TransactionDTO.TransactionItemDTO transaction;
    private String transactionID;
    /**
     * The transaction id encrypted with the API secret and sent as transaction_id; it stays null
     * if no transaction was passed or encryption threw.
     */
    private String transactionIDEncypted;
    private String regionName;

    /**
     * The checkout page is told to report its result by navigating here; shouldOverrideUrlLoading
     * watches for URLs starting with this prefix to read the result.
     */
    private static final String RESPONSE_TARGET = "http://localhost/";

    private WebView webView;

    private ProgressDialog dialog;

    /**
     * Default checkout base URL, replaced in onCreate when the credential lookup returns a value.
     */
    private String WEB_CHKT_URL = "https://sandbox.superboletos.com/WebCheckout/web";

    /**
     * Maps each decrypted response_status value to the action run for it; filled before the page
     * loads.
     */
    private Map<String, Executable> methodsDict;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        transactionID = "";

        setContentView(R.layout.activity_web_checkout);
        // A null credential keeps the default WEB_CHKT_URL.
        String webCheckoutUrl = TTCreatorManager.getInstance().getCredential("superboletos-webview-url");

        if (webCheckoutUrl!=null) {
            WEB_CHKT_URL = webCheckoutUrl;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        ImageView backButton = findViewById(R.id.backButton);

        toolbar.setBackgroundColor(TTColor.secondary());
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        // Must run before loadURL, since the redirect handler reads methodsDict as soon as the
        // page reports a result.
        fillMethodsDict();

        dialog = new ProgressDialog(this);

        dialog.setMessage(TTDictionary.get("Cargando"));
        // The user cannot dismiss it, so it stays up until stopProgress closes it after a server
        // call.
        dialog.setCancelable(false);
        setStyledProgressDialog(this, dialog);


        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();

        // Enables JavaScript for the checkout page; pinch zoom stays available while the on-screen
        // zoom buttons are hidden.
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // Remote inspection of the WebView is enabled only when the FLAG_DEBUGGABLE bit is set in
        // the application info.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures hide the page; a failed image or script leaves it
                // visible.
                if (request.isForMainFrame()) {
                    view.setVisibility(View.INVISIBLE);
                }
            }

            // Older callback without a request object, so any reported error hides the WebView.
            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                view.setVisibility(View.INVISIBLE);
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!isFinishing() && url.startsWith(RESPONSE_TARGET)) {

                    Map<String, String> retorno = getQueryMap(url.substring(url.indexOf('?') + 1));
                    if (retorno.containsKey("response_status")) {
                        try {
                            String response_status = AESEncryption.decrypt(retorno.get("response_status"), TTSBGenericDAO.getApiSecret());
                            // An unknown status makes get return null, and the resulting
                            // NullPointerException, like a decryption failure, lands in the catch
                            // and shows the error toast.
                            methodsDict.get(response_status).execute();
                        } catch (Exception e) {
                            handleError();
                            return false;
                        }

                    }
                    // Returning false lets the WebView go on loading the URL itself after the
                    // handler has run.
                    return false;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }


            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Delegates to the string overload so both callback versions share the
                    // redirect handling.
                    return shouldOverrideUrlLoading(view, request.getUrl().toString());
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }
        };
        webView.setWebViewClient(webViewClient);

        getArguments();
        loadURL();
    }

    /**
     * Keys must match the decrypted status text exactly. ERROR goes straight to handleTimeOut,
     * while TIME_OUT first shows the expired alert, whose OK also calls handleTimeOut.
     */
    private void fillMethodsDict() {
        methodsDict = new HashMap<>();
        methodsDict.put("SUCCESS", new Executable() {
            @Override
            public void execute() {
                handleSuccess();
            }
        });
        methodsDict.put("CANCELED", new Executable() {
            @Override
            public void execute() {
                handleCancelled();
            }
        });
        methodsDict.put("TIME_OUT", new Executable() {
            @Override
            public void execute() {
                showTimeExpiredAlert();
            }
        });
        methodsDict.put("ERROR", new Executable() {
            @Override
            public void execute() {
                handleTimeOut();
            }
        });
        methodsDict.put("FAILED_ATTEMPTS", new Executable() {
            @Override
            public void execute() {
                handleError();
            }
        });
    }

    /**
     * Each extra is optional, and a missing one leaves its field null. The id is encrypted here
     * because loadURL, called right after, sends it; an encryption failure is only logged.
     */
    private void getArguments() {
        if (getIntent().getSerializableExtra("DELIVERY_METHOD") != null) {
            deliveryMethod = (DeliveryMethodsDTO.DeliveryMethodsItemDTO) getIntent().getSerializableExtra("DELIVERY_METHOD");
        }
        if (getIntent().getStringExtra("REGION_NAME") != null) {
            regionName = getIntent().getStringExtra("REGION_NAME");
        }
        if (getIntent().getSerializableExtra("TRANSACTION") != null) {
            transaction = (TransactionDTO.TransactionItemDTO) getIntent().getSerializableExtra("TRANSACTION");
            try {
                transactionIDEncypted = AESEncryption.encrypt(transaction.getId(), TTSBGenericDAO.getApiSecret());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lets methodsDict hold one no-argument action per status.
     */
    interface Executable {
        void execute();
    }

    private void handleCancelled() {
        onBackPressed();
        finish();
    }

    private void handleSuccess() {
        handlePayment();
    }

    /**
     * Digital boleto deliveries need a passbook created on the server before confirmation; every
     * other case, including a missing delivery method, goes straight to confirmation.
     */
    private void handlePayment() {
        if (deliveryMethod != null && deliveryMethod.isBoletoDigital()) {
            createPassbook();
        } else {
            showConfirmation();
        }
    }

    /**
     * The progress dialog covers the server call and is closed in both callbacks. On error the
     * user stays here and the TTError goes to the inherited showError overload.
     */
    private void createPassbook() {
        TransactionController controller = new TransactionController(this);
        showProgress();
        controller.createPassbook(new TTResultListener<PassbookDTO>() {
            @Override
            public void success(PassbookDTO result) {
                stopProgress();
                showConfirmation();
            }

            @Override
            public void error(TTError error) {
                stopProgress();
                showError(error);
            }
        }, transaction.getId());
    }

    /**
     * Finishing after starting ConfirmationActivity means back from confirmation does not return
     * to the checkout page.
     */
    private void showConfirmation() {
        Intent intent = new Intent(this, ConfirmationActivity.class);
        intent.putExtra("TRANSACTION_ID", transaction.getId());
        intent.putExtra("USER_ID", transaction.getUserID());
        intent.putExtra("REGION_NAME", regionName);

        startActivity(intent);

        finish();
    }

    /**
     * If a TTCModuleActivity is in the task, CLEAR_TOP removes the activities above it, including
     * this one, and SINGLE_TOP reuses that instance instead of creating another.
     */
    private void handleTimeOut() {
        if (transaction != null) {
            Intent intent = new Intent(this, TTCModuleActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }


    private void cancel() {
        showExitConfirmation();
    }

    /**
     * Only success reaches the caller's listener. Errors are shown here as a toast, so
     * listener.error is not called.
     */
    private void cancelTransaction(final TTResultListener<TransactionCancelDTO> listener) {
        showProgress();
        new TransactionController(this).cancelTransaction(new TTResultListener<TransactionCancelDTO>() {
            @Override
            public void success(TransactionCancelDTO result) {
                stopProgress();
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                stopProgress();
                showError(error.getMessage());
            }
        }, transaction.getId());
    }

    /**
     * Shows the fixed text "ERROR" as a long toast.
     */
    private void handleError() {
        showError("ERROR");
    }

    private void showError(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.show();
    }

    private void showProgress() {
        dialog.show();
    }

    private void stopProgress() {
        dialog.cancel();
    }

    private void loadURL() {

        String url = WEB_CHKT_URL+
                "?api_key=" + TTSBGenericDAO.getApiKey() +
                "&transaction_id=" + transactionIDEncypted +
                "&response_target=" + RESPONSE_TARGET +
                "&response_method=GET";

        webView.loadUrl(url);
    }

    /**
     * Splits on & and then only on the first =, so "a=1=2" maps a to "1=2". Parameters without =
     * are dropped, values are percent-decoded but names are not, and a repeated name keeps its
     * last value. For example, "x=1&y=a%20b" gives x to "1" and y to "a b".
     */
    public static Map<String, String> getQueryMap(String query) {
        String[] params = query.split("&");
        Map<String, String> map = new HashMap<>();
        for (String param : params) {
            try {
                String[] values = param.split("=", 2);
                if(values.length>1) {
                    String name = values[0];
                    String value = Uri.decode(values[1]);
                    map.put(name, value);
                }
            } catch (Exception e) {
                // malformed parameters are skipped
            }

        }
        return map;
    }


    private void showExitConfirmation() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(TTDictionary.get("Cancelar transacción. Si presionás OK cancelarás la transacción. Presioná CANCELAR si querés seguir con la transacción."))
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    // With no transaction there is nothing to cancel on the server, so OK just
                    // finishes. Otherwise a successful cancel returns to the module activity
                    // through handleTimeOut.
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if (transaction == null) {
                            finish();
                            return;
                        }
                        cancelTransaction(new TTResultListener<TransactionCancelDTO>() {
                            @Override
                            public void success(TransactionCancelDTO result) {
                                handleTimeOut();
                            }

                            @Override
                            public void error(TTError error) {
                                showError(error.getMessage());
                            }
                        });
                    }
                })
                .setNegativeButton("CANCELAR",null)
                .create();
        dialog.show();

        // The buttons are looked up after show(), because the dialog creates them when it is
        // shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(TTColor.secondary());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(TTColor.secondary());
    }

    private void showTimeExpiredAlert() {
        // Hides the page so the expired checkout no longer shows behind the alert. The dialog
        // cannot be cancelled, so OK and its call to handleTimeOut are the only way out.
        webView.setVisibility(View.INVISIBLE);
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(TTDictionary.get(TTDictionary.get("Tiempo agotado para realizar la transacción. Intente nuevamente.")))
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        handleTimeOut();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
