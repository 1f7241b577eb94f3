/*
 * Shows the seat-selection screen: an HTML seat map loaded from the app's assets into a WebView,
 * with a two-way bridge around it. Java calls page functions by loading "javascript:" URLs, and
 * the page calls back through a JavaScriptInterface object registered under the name
 * "JSInterface", which forwards the calls to this fragment as a JSListener. Page callbacks update
 * the selected-seat list, the seat count and total price, the continue button and a reservation
 * countdown whose length comes from the transaction service. Intent extras supply the
 * presentation, event and transaction, which the price range bar and the bridge getters read, so
 * loadArguments runs before the page is loaded. Every call into the page is dropped until
 * pageLoaded is set when the WebView finishes loading.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.controller.MapController;
import com.obrinex.creator_integrations_superboletos.controller.TransactionController;
import com.obrinex.creator_integrations_superboletos.dao.TTSBGenericDAO;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDetailItemDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PriceZoneDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.RemainingTimeDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.SeatIconsDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.SeatSelectedDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionCancelDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionDTO;
import com.obrinex.creator_integrations_superboletos.util.JSListener;
import com.obrinex.creator_integrations_superboletos.view.activity.MapActivity;
import com.obrinex.creator_integrations_superboletos.view.activity.PaymentActivity;
import com.obrinex.creator_integrations_superboletos.view.activity.PriceZoneActivity;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Serves as listener in three roles: for the seat-count dialog, for the page bridge (as
 * JSListener) and for the hosting MapActivity's toolbar, which onAttach registers it with.
 */
@SuppressLint("SetJavaScriptEnabled")
public class MapFragment extends TTButterKnifeGenericFragment implements SeatsNumberDialogFragment.Listener, JSListener, MapActivity.ToolbarListener {

    /**
     * Tag used by the bridge's log calls for page lifecycle events.
     */
    private final static String TAG = MapFragment.class.getSimpleName();
    private boolean automaticSelect = false;
    /**
     * Read from the PRESENTATION_NAME extra and forwarded unchanged to PaymentActivity; it becomes
     * null if the extra is absent, because getStringExtra returns null then.
     */
    private String presentationName = "";
    /**
     * Starts empty, so a click on continue before the page reports a selection does nothing.
     * onSeatsSelectedChanged later replaces it with a fixed-size list parsed from the page's JSON.
     */
    private List<SeatSelectedDTO> selectedSeats = new ArrayList<>();

    /**
     * Kept in a field so onBackButtonPressed can call restoreMap on the same bridge object the
     * page uses, and so take the same posting path.
     */
    private JavaScriptInterface jsInterface;

    // Views
    private RelativeLayout sectionContainer;
    private LinearLayout iconsContainer;
    private TextView seatAmountsTV;
    private TextView totalPriceTV;
    private TextView freeTV;
    private TextView soldTV;
    private TextView selectedTV;
    private ImageView freeImageView;
    private ImageView soldImageView;
    private ImageView selectedImageView;
    private Button continueBTN;
    private TextView titleTV;
    private TextView sectionTV;
    private WebView mapWebview;
    private RangeSeekBar rangeBar;
    private ConstraintLayout rangeContainer;
    private ConstraintLayout regionContainer;
    private RelativeLayout timerContainer;
    private ConstraintLayout rootView;

    /**
     * Reservation countdown created by runRemainingTime. It stays null until the remaining time is
     * first fetched, so every cancel site checks for null.
     */
    private CountDownTimer timer;


    private TextView minPriceTV;
    private TextView maxPriceTV;
    private TextView timeTV;


    // Models
    private EventDetailItemDTO.PresentationDTO presentation;
    private EventDetailItemDTO event;
    private SeatIconsDTO seatIcons;
    /**
     * Created in onCreate, before any network call or page callback can use it; showProgress and
     * stopProgress show and dismiss it on the UI thread.
     */
    private ProgressDialog progressDialog;
    /**
     * Its id keys the remaining-time and cancel requests. It is also passed on to PaymentActivity
     * and PriceZoneActivity, and read by the userID and transactionID getters the page calls.
     */
    private TransactionDTO.TransactionItemDTO transaction;

    /**
     * True from runRemainingTime until the selection becomes empty or the back button leaves a
     * region. It stops every selection change from fetching the remaining time again.
     */
    private boolean timeRunning = false;

    // Track the instance of a certain region
    private boolean regionSelected = false;
    /**
     * Set by region selection, by an automatic zone pick or by the PriceZoneActivity result, and
     * sent to PaymentActivity as REGION_NAME.
     */
    public String regionName;

    /**
     * From the FROM_PRESALE extra, default false. When true, entering a region also asks the page
     * for its final selected seats.
     */
    private boolean fromPresale = false;

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_map;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog cannot be dismissed by the user and is shown at once. It stays up until the
        // page reports onMapLayoutLoaded or a network call ends, because both of those call
        // stopProgress.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(TTDictionary.get("Cargando"));
        setStyledProgressDialog(getContext(), progressDialog);
        showProgress();
    }

    /**
     * Turns true in onPageFinished and never back to false. Every Java-to-page call checks it, so
     * calls made before loading ends are dropped, not queued.
     */
    private boolean pageLoaded;

    @Override
    protected void initViews(View view) {
        sectionContainer = view.findViewById(R.id.sectionContainer);
        iconsContainer = view.findViewById(R.id.iconsContainer);

        sectionTV = view.findViewById(R.id.sectionTV);
        seatAmountsTV = view.findViewById(R.id.seatsAmountTV);
        totalPriceTV = view.findViewById(R.id.totalPriceTV);

        freeTV = view.findViewById(R.id.freeTV);
        soldTV = view.findViewById(R.id.soldTV);
        selectedTV = view.findViewById(R.id.selectedTV);

        freeImageView = view.findViewById(R.id.freeImageView);
        soldImageView = view.findViewById(R.id.soldImageView);
        selectedImageView = view.findViewById(R.id.selectedImageView);

        titleTV = view.findViewById(R.id.titleTV);
        mapWebview = view.findViewById(R.id.mapWebview);
        continueBTN = view.findViewById(R.id.continueBTN);
        rangeBar = view.findViewById(R.id.rangeBar);
        rangeContainer = view.findViewById(R.id.rangeContainer);
        regionContainer = view.findViewById(R.id.regionContainer);
        rootView = view.findViewById(R.id.rootView);

        timeTV = view.findViewById(R.id.timeTV);
        minPriceTV = view.findViewById(R.id.minPriceTV);
        maxPriceTV = view.findViewById(R.id.maxPriceTV);

        timerContainer = view.findViewById(R.id.timeContainer);

        // Listeners are attached only after binding, because they use continueBTN and rangeBar.
        setListeners();
    }

    /**
     * Wires the two user inputs that do not come from the page: the continue button and the price
     * range bar.
     */
    private void setListeners() {
        continueBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is already disabled while the selection is empty; this check also
                // guards clicks that arrive before the first selection callback.
                if (!selectedSeats.isEmpty()) {
                    showPaymentActivity();
                }
            }
        });

        rangeBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The float bounds are truncated to int before reaching the page, so 149.99
                // becomes 149. isFromUser is ignored, so changes made by code also trigger a
                // filter, unless the page is not loaded yet.
                filterPricesByRange((int) leftValue, (int) rightValue);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
    }

    /**
     * Styles every label from the TT theme helpers, sets the initial empty-selection state, loads
     * the intent models, then configures the WebView and starts loading the map page.
     */
    @Override
    protected void onLoadView() {
        sectionContainer.setBackgroundColor(TTColor.textLight());
        iconsContainer.setBackgroundColor(TTColor.altSecondary());
        rootView.setBackgroundColor(TTColor.textLight());

        minPriceTV.setTextColor(TTColor.textDark(0.4));
        maxPriceTV.setTextColor(TTColor.textDark(0.4));
        minPriceTV.setTextSize(12);
        maxPriceTV.setTextSize(12);
        TTFont.applyFont(getContext(), minPriceTV, TTFontVariable.light);
        TTFont.applyFont(getContext(), maxPriceTV, TTFontVariable.light);

        rangeBar.setProgressColor(TTColor.textDark(0.4), TTColor.secondary());
        rangeBar.setProgressHeight(32);

        sectionTV.setTextColor(TTColor.textDark());
        sectionTV.setTextSize(20);
        TTFont.applyFont(getActivity(), sectionTV, TTFontVariable.bold);

        seatAmountsTV.setTextColor(TTColor.textDark(0.4));
        seatAmountsTV.setTextSize(16);
        TTFont.applyFont(getActivity(), seatAmountsTV, TTFontVariable.light);

        totalPriceTV.setTextColor(TTColor.textDark(0.4));
        totalPriceTV.setTextSize(16);
        TTFont.applyFont(getActivity(), totalPriceTV, TTFontVariable.light);

        // The initial summary matches an empty selection; onSeatsSelectedChanged overwrites both
        // texts later.
        seatAmountsTV.setText("0 " + TTDictionary.get("asientos"));
        totalPriceTV.setText("$ 0.00");

        freeTV.setTextColor(TTColor.textDark());
        freeTV.setTextSize(12);
        freeTV.setText(TTDictionary.get("Disponible"));
        TTFont.applyFont(getActivity(), freeTV, TTFontVariable.light);

        soldTV.setTextColor(TTColor.textDark());
        soldTV.setTextSize(12);
        soldTV.setText(TTDictionary.get("Ocupado"));
        TTFont.applyFont(getActivity(), soldTV, TTFontVariable.light);

        selectedTV.setTextColor(TTColor.textDark());
        selectedTV.setTextSize(12);
        selectedTV.setText(TTDictionary.get("Seleccionado"));
        TTFont.applyFont(getActivity(), selectedTV, TTFontVariable.light);

        titleTV.setText(TTDictionary.get("Selecciona tu asiento"));
        titleTV.setTextSize(16);
        titleTV.setTextColor(TTColor.textDark());
        TTFont.applyFont(getContext(), titleTV, TTFontVariable.light);

        continueBTN.setBackgroundColor(TTColor.textDark(0.4));
        continueBTN.setText(TTDictionary.get("CONTINUAR"));
        continueBTN.setTextColor(TTColor.textLight());
        // Stays disabled until onSeatsSelectedChanged receives a non-empty list.
        continueBTN.setEnabled(false);
        continueBTN.setTextSize(20);
        TTFont.applyFont(getContext(), continueBTN, TTFontVariable.bold);

        timeTV.setTextColor(TTColor.textLight());
        timeTV.setTextSize(14);
        TTFont.applyFont(getContext(), timeTV, TTFontVariable.light);

        timerContainer.setBackgroundColor(Color.RED);


        // Must run before the page loads, because the page's getters (eventID, presentationID,
        // transactionID and the others) read the models this sets.
        loadArguments();

        setupViews();


        // JavaScript must be on for the bridge calls and for every "javascript:" URL this class
        // loads.
        mapWebview.getSettings().setJavaScriptEnabled(true);
        mapWebview.getSettings().setBuiltInZoomControls(true);
        mapWebview.getSettings().setDisplayZoomControls(false);
        mapWebview.setVerticalScrollBarEnabled(false);
        mapWebview.setHorizontalScrollBarEnabled(false);

        mapWebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        WebSettings websettings = mapWebview.getSettings();
        // Use the wide viewport and fit the content to the screen width
        websettings.setUseWideViewPort(true);
        websettings.setLoadWithOverviewMode(true);

        // Remote WebView debugging is turned on only when the app is built debuggable, by testing
        // the FLAG_DEBUGGABLE bit in the application flags.
        WebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        jsInterface = new JavaScriptInterface(getContext(), this);
        // The page reaches the bridge object by the name "JSInterface", so this string must match
        // the name the page uses.
        mapWebview.addJavascriptInterface(jsInterface, "JSInterface");

        String filename = "newmapa";
        String credentialFile = TTCreatorManager.getInstance().getCredential("superboletos-api-filename");
        if (credentialFile != null)
            filename = credentialFile;

        mapWebview.loadUrl("file:///android_asset/" + filename + ".html");

        // Only onPageFinished is overridden; its sole effect is to open the gate that every
        // Java-to-page call checks.
        mapWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded = true;
            }
        });
    }

    private int getScale() {
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        Double val = width / 350D;
        val = val * 100D;
        return val.intValue();
    }

    /**
     * Does nothing when the fragment has no activity; in that case the models stay null and the
     * range bar is not set up.
     */
    private void loadArguments() {
        if (getActivity() != null) {
            // A missing extra gives null, and an extra of another type throws ClassCastException
            // at these casts.
            presentation = (EventDetailItemDTO.PresentationDTO) getActivity().getIntent().getSerializableExtra("PRESENTATION");
            event = (EventDetailItemDTO) getActivity().getIntent().getSerializableExtra("EVENT");
            transaction = (TransactionDTO.TransactionItemDTO) getActivity().getIntent().getSerializableExtra("TRANSACTION");
            presentationName = getActivity().getIntent().getStringExtra("PRESENTATION_NAME");

            fromPresale = getActivity().getIntent().getBooleanExtra("FROM_PRESALE", false);

            // Needs presentation to be non-null, because setupRangeBar dereferences it at once.
            setupRangeBar();
        }
    }

    /**
     * Labels the ends with the raw price strings, then parses them to set the seek bar's range and
     * both thumbs.
     */
    private void setupRangeBar() {
        minPriceTV.setText("$ " + presentation.getMinPrice());
        maxPriceTV.setText("$ " + presentation.getMaxPrice());

        rangeBar.getLeftSeekBar().setIndicatorBackgroundColor(TTColor.secondary());
        rangeBar.getRightSeekBar().setIndicatorBackgroundColor(TTColor.secondary());
        rangeBar.setIndicatorTextDecimalFormat("0.00");
        rangeBar.setIndicatorTextStringFormat("$%s");

        // The prices must be numeric strings: a non-numeric value throws NumberFormatException,
        // and null throws NullPointerException.
        float min = Float.parseFloat(presentation.getMinPrice());
        float max = Float.parseFloat(presentation.getMaxPrice());

        // A single price leaves no range to filter, so the bar is hidden. For example, min "100"
        // and max "100" hide it, while "100" and "250" set both the range and the thumbs to
        // 100..250.
        if (min == max) {
            rangeBar.setVisibility(View.GONE);
        } else {
            rangeBar.setRange(min, max);
            rangeBar.setValue(min, max);
        }
    }

    /**
     * Sends the bounds as integer literals, for example javascript:filterPricesByRange(100,250).
     */
    private void filterPricesByRange(int min, int max) {
        if (pageLoaded)
            mapWebview.loadUrl("javascript:filterPricesByRange(" + min + "," + max + ")");
    }

    /**
     * Asks the page to pick the best seats in one price zone. The zone id is inserted verbatim
     * between double quotes as a JS string, so 3 and zone id Z1 give
     * javascript:selectBestSeats(3,"Z1").
     */
    private void callBestSeatsService(int numberOfSeats, String priceZoneID) {
        if (pageLoaded) {
            String jsCode = "javascript:selectBestSeats(" + numberOfSeats + ",\"" + priceZoneID + "\")";
            mapWebview.loadUrl(jsCode);
        }
    }

    /**
     * Result of SeatsNumberDialogFragment: asks the page to auto-select that many seats in the
     * current section.
     */
    @Override
    public void onSeatsNumberSelected(int seatsNumber) {
        if (pageLoaded) {
            String jsCode = "javascript:selectAutomaticSectionSeats(" + seatsNumber + ")";
            mapWebview.loadUrl(jsCode);
        }
    }

    /**
     * Reached from the bridge's onSeatIconsReady on a non-UI thread, so all view changes are
     * posted with runOnUiThread.
     */
    @Override
    public void onZoneVipSelected(SeatIconsDTO seatIcons, String region) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Marks that a region is open; onBackButtonPressed uses this flag to choose
                // between returning to the full map and cancelling the transaction.
                regionSelected = true;
                regionName = region;

                // Swaps the price-range panel for the region panel; onRestoreMap swaps them back.
                rangeContainer.setVisibility(View.GONE);
                regionContainer.setVisibility(View.VISIBLE);

                sectionTV.setText(region);

                // Loads the free, sold and selected legend icons for this region from the values
                // the page sent.
                Glide.with(getContext()).load(seatIcons.getFree()).into(freeImageView);
                Glide.with(getContext()).load(seatIcons.getSold()).into(soldImageView);
                Glide.with(getContext()).load(seatIcons.getSelected()).into(selectedImageView);

                // In presale mode, entering a region immediately requests the page's final
                // selected seats.
                if (fromPresale) {
                    if (pageLoaded)
                        mapWebview.loadUrl("javascript:getFinalSelectedSeats()");
                }
            }
        });
    }

    /**
     * Called by the bridge with the page's full current selection, not a delta, so the field is
     * replaced rather than merged.
     */
    @Override
    public void onSeatsSelectedChanged(List<SeatSelectedDTO> seats) {
        // Assigned before posting, so the continue button's click check sees the new list even
        // before the runnable runs.
        this.selectedSeats = seats;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Enables the button and gives it the secondary color only while seats are
                // selected; with no seats it gets the dim color and cannot be clicked.
                if (selectedSeats.isEmpty()) {
                    continueBTN.setEnabled(false);
                    continueBTN.setBackgroundColor(TTColor.textDark(0.4));
                } else {
                    continueBTN.setEnabled(true);
                    continueBTN.setBackgroundColor(TTColor.secondary());
                }

                // Check runing time again, just in case it was lost
                if (!seats.isEmpty() && !timeRunning) {
                    // seats are selected but no timer is running, fetch the remaining time
                    getRemainingTime();
                }


                // The selection was cleared while a countdown ran, so the timer is stopped and
                // hidden. A later selection then fetches the remaining time again.
                if (seats.isEmpty() && timeRunning) {
                    // Time running should be false now.
                    timeRunning = false;

                    // hide container
                    timerContainer.setVisibility(View.GONE);

                    if (timer != null) {
                        timer.cancel();
                    }
                }


                float totalPrice = 0f;
                for (SeatSelectedDTO seat : seats) {
                    // Each seat price must parse as a number. For example, prices "150" and
                    // "200" give a total of 350, shown as "$ 350.00".
                    totalPrice += Float.parseFloat(seat.getPrice());
                }

                // Shown as the count followed by the localized word, for example "2 asientos".
                seatAmountsTV.setText(seats.size() + " " + TTDictionary.get("asientos"));
                // String.format uses the default locale, so the decimal separator follows the
                // device locale, for example "$ 350,00" where a comma is the separator.
                totalPriceTV.setText("$ " + String.format("%.2f", totalPrice));
            }
        });
    }

    /**
     * Fetches the price zones of the current presentation, then opens the seat-count dialog with
     * the price of the given zone. The dialog's choice comes back through onSeatsNumberSelected.
     */
    public void onAutomaticZoneSelected(int seatsNumber, String priceZoneID, String presentationName, String regionName) {
        this.regionName = regionName;
        showProgress();
        MapController mapController = new MapController(getContext());
        mapController.priceZones(new TTResultListener<PriceZoneDTO>() {
            @Override
            public void success(PriceZoneDTO results) {
                stopProgress();
                // Uses the platform FragmentManager of android.app, the kind
                // SeatsNumberDialogFragment is shown with here.
                FragmentManager fm = getActivity().getFragmentManager();
                SeatsNumberDialogFragment dialogFragment = SeatsNumberDialogFragment.newInstance(regionName, results.getPrice(priceZoneID));
                dialogFragment.setListener(MapFragment.this);
                dialogFragment.show(fm, "SEATS_NUMBER_FRAGMENT");
            }

            @Override
            public void error(TTError error) {
                stopProgress();
                showError(error);
            }
        }, presentation.getId(), presentation.getElementType());
    }

    /**
     * Asks the transaction service how long the seat block on this transaction has left, then
     * starts the countdown with that value.
     */
    private void getRemainingTime() {
        showProgress();
        TransactionController transactionController = new TransactionController(getContext());
        transactionController.remainingBlockingTime(new TTResultListener<RemainingTimeDTO>() {
            @Override
            public void success(RemainingTimeDTO results) {
                stopProgress();
                // Expects at least one entry in the data list; get(0) on an empty list throws
                // IndexOutOfBoundsException.
                RemainingTimeDTO.RemainingTimeItemDTO time = results.getData().get(0);
                // The value is parsed as whole seconds; runRemainingTime converts it to
                // milliseconds.
                int remainingTime = Integer.parseInt(time.getRemainingTime());
                runRemainingTime(remainingTime);
            }

            @Override
            public void error(TTError error) {
                stopProgress();
                showError(error);
            }
        }, transaction.getId());
    }

    /**
     * Converts seconds to milliseconds and ticks once per second. For example, 300 gives a 300000
     * ms countdown whose first text reads about "05:00".
     */
    public void runRemainingTime(int remainingTime) {
        timeRunning = true;

        // show timer layout
        timerContainer.setVisibility(View.VISIBLE);

        timer = new CountDownTimer(remainingTime * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick shows the localized prefix and the time left as mm:ss, so 125000 ms
                // shows "02:05".
                if (timeTV != null)
                    timeTV.setText(TTDictionary.get("Reservación válida por: ") + formatMMSS(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Expiry always ends with the alert, which closes the screen when acknowledged.
                showTimeExpiredAlert();
            }
        };
        timer.start();
    }

    /**
     * Shows nothing when the fragment is detached. Otherwise the alert cannot be dismissed without
     * pressing OK, which leaves the screen.
     */
    private void showTimeExpiredAlert() {
        if (getContext() != null) {
            new AlertDialog.Builder(getContext())
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(getResources().getString(R.string.app_name))
                    .setMessage(TTDictionary.get(TTDictionary.get("Tiempo agotado para realizar la transacción. Intente nuevamente.")))
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            stopProgress();
                            // Goes back and then finishes the activity, so the map screen does not
                            // remain after the time runs out.
                            getActivity().onBackPressed();
                            getActivity().finish();
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Releases the transaction on the server. Only on success does it stop the countdown and leave
     * the screen; on error the user stays on the map and sees the error.
     */
    private void cancelTransaction() {
        showProgress();
        TransactionController transactionController = new TransactionController(getContext());
        transactionController.cancelTransaction(new TTResultListener<TransactionCancelDTO>() {
            @Override
            public void success(TransactionCancelDTO results) {
                if (timer != null)
                    timer.cancel();
                stopProgress();
                getActivity().onBackPressed();
                getActivity().finish();
            }

            @Override
            public void error(TTError error) {
                stopProgress();
                showError(error);
            }
        }, transaction.getId());
    }

    @Override
    public void onBack() {
        super.onBack();
        Log.e("asd", "ad");
    }

    /**
     * Reached from the continue button and from the bridge's responseFromUpdateSeats and
     * onAutomaticSeatsSelected.
     */
    @Override
    public void showPaymentActivity() {
        // Cancel the timer, otherwise it will keep running the next act.
        if (timer != null)
            timer.cancel();

        // Forwards every model the payment screen needs, including the regionName chosen on this
        // screen.
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra("TRANSACTION", transaction);
        intent.putExtra("PRESENTATION", presentation);
        intent.putExtra("EVENT", event);
        intent.putExtra("PRESENTATION_NAME", presentationName);
        intent.putExtra("REGION_NAME", regionName);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        // Finishes the map activity, so going back from payment does not return to this screen.
        getActivity().finish();
    }

    /**
     * Runs on the UI thread, posted by the bridge's restoreMap. It returns the page to the full
     * map and shows the price range again; before the page loads, it leaves the panels as they
     * are.
     */
    @Override
    public void onRestoreMap() {
        if (pageLoaded) {
            mapWebview.loadUrl("javascript:restoreMap()");

            rangeContainer.setVisibility(View.VISIBLE);
            regionContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Reached when the page asks to confirm with action BLOCK_NEW_SEATS. The alert can only be
     * closed with OK, and OK clears the page's current selection.
     */
    @Override
    public void onClearSeatsNeeded(String message) {
        if (getContext() != null) {
            new AlertDialog.Builder(getContext())
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(getResources().getString(R.string.app_name))
                    .setMessage(TTDictionary.get(message))
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            clearSelectedSeats();
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Passes false to the page's clearSelectedSeats. The runnable is posted because this may run
     * off the UI thread, and loadUrl must be called on it.
     */
    private void clearSelectedSeats() {
        if (pageLoaded && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mapWebview.loadUrl("javascript:clearSelectedSeats(false)");
                }
            });
        }
    }

    /**
     * Opens PriceZoneActivity with request code 1; onActivityResult receives its choice. MAP_URL
     * is added only when the event has a map image.
     */
    @Override
    public void onBestSeatsChanged(boolean bestSeats) {
        if (bestSeats) {
            Intent intent = new Intent(getActivity(), PriceZoneActivity.class);
            intent.putExtra("TRANSACTION", transaction);
            intent.putExtra("PRESENTATION", presentation);

            if (event.getMapImage() != null) {
                intent.putExtra("MAP_URL", event.getMapImage());
            }

            startActivityForResult(intent, 1);
        }
    }

    /**
     * Inside a region, back stops the countdown and returns to the full map while keeping the
     * transaction. On the full map, back cancels the transaction and leaves.
     */
    @Override
    public void onBackButtonPressed() {
        if (regionSelected) {
            if (timer != null) {
                // The countdown flag is reset only if a timer exists; otherwise timeRunning is
                // left as it is.
                timeRunning = false;
                timer.cancel();
                timerContainer.setVisibility(View.GONE);
            }

            // Goes through the bridge so the restore is posted to the WebView's thread, the same
            // path the page's own restoreMap call takes.
            jsInterface.restoreMap();
            regionSelected = false;
        } else {
            cancelTransaction();
        }
    }

    // Automatic seat request listener
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the PriceZoneActivity started in onBestSeatsChanged. A missing
        // SEATS_NUMBER defaults to one seat.
        if (requestCode == 1) {
            if (data != null) {
                int bestSeats = data.getIntExtra("SEATS_NUMBER", 1);
                String selectedPriceZoneID = data.getStringExtra("PRICE_ZONE_ID");
                // Replaces the region name with the one chosen in PriceZoneActivity, so payment
                // later receives this region.
                regionName = data.getStringExtra("REGION_NAME");
                callBestSeatsService(bestSeats, selectedPriceZoneID);
            }
        }
    }

    /**
     * Posts to the UI thread so network callbacks and bridge methods can call it from any thread;
     * it does nothing while the fragment is detached.
     */
    private void showProgress() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.show();
                }
            });
        }
    }

    private void stopProgress() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // cancel both hides the dialog and fires any cancel listener; the dialog
                    // object is reused for the next show.
                    progressDialog.cancel();
                }
            });
        }
    }


    /**
     * The hosting context must be a MapActivity; any other host fails here with a
     * ClassCastException that carries the host's name.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        try {
            ((MapActivity) activity).setListener(this);
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement");
        }
    }

    /**
     * Formats the duration as a UTC time of day, so only minutes and seconds show and whole hours
     * drop off: 3725000 ms (1 h 2 min 5 s) gives "02:05".
     */
    public String formatMMSS(long millis) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        SimpleDateFormat df = new SimpleDateFormat("mm:ss");
        df.setTimeZone(tz);
        return df.format(new Date(millis));
    }

    private void setupViews() {
    }


    public class JavaScriptInterface {
        private Context context;
        private JSListener listener;

        /**
         * The listener is this fragment in practice; callbacks are forwarded to it instead of
         * acting on views directly.
         */
        JavaScriptInterface(Context c, JSListener listener) {
            context = c;
            this.listener = listener;
        }

        /**
         * Lets the page show a message as a long toast in the given context.
         */
        @JavascriptInterface
        public void showValue(String message) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }

        @JavascriptInterface
        public void showValueInt(int integer) {
            Toast.makeText(context, String.valueOf(integer), Toast.LENGTH_LONG).show();
        }

        /**************************************************/
        /*************        Callbacks       *************/
        /**************************************************/

        /** They operate with kind of observer pattern, the fragment set a listener in the constructor
         * of this class, and when the callbacks are invoked, this are redirected to the fragment
         **/

        @JavascriptInterface
        public void onSeatsSelectedChanged(@NonNull String seats) {
            // The page sends the selection as a JSON array. Arrays.asList returns a fixed-size
            // list backed by the array, so the fragment replaces selectedSeats instead of adding
            // to it.
            SeatSelectedDTO[] list = new Gson().fromJson(seats, SeatSelectedDTO[].class);
            listener.onSeatsSelectedChanged(Arrays.asList(list));
        }

        @JavascriptInterface
        public void onSeatIconsReady(@NonNull String seatIcons, String regionName) {
            // Stores the parsed icons on the fragment before forwarding, so the last region's
            // icons remain available.
            MapFragment.this.seatIcons = new Gson().fromJson(seatIcons, SeatIconsDTO.class);
            listener.onZoneVipSelected(MapFragment.this.seatIcons, regionName);
        }

        /**
         * Continues to payment only when the page reports that updating the seats succeeded.
         */
        @JavascriptInterface
        public void responseFromUpdateSeats(boolean status) {
            if (status)
                listener.showPaymentActivity();
        }

        @JavascriptInterface
        public void onMapLayoutLoaded(boolean status) {
            // Dismisses the loading dialog that has been shown since onCreate, once the page has
            // drawn its map.
            stopProgress();
            Log.i(TAG, "onMapLayoutLoaded: " + status);
        }

        /**
         * The page's lifecycle and per-seat notifications from here to onPreviousSelectionCleared
         * are only logged.
         */
        @JavascriptInterface
        public void onInitialized(boolean status) {
            Log.i(TAG, "onInitialized: " + status);
        }

        @JavascriptInterface
        public void onRegionLayoutLoaded(boolean status, String regionID, String region) {
            Log.i(TAG, "onRegionLayoutLoaded: " + status);
        }

        @JavascriptInterface
        public void onSeatSelected(String price, boolean isOk) {
            Log.i(TAG, "onSeatSelected: " + price + " " + isOk);
        }

        @JavascriptInterface
        public void onSeatUnselected(String price, boolean isOk) {
            Log.i(TAG, "onSeatUnselected: " + price + " " + isOk);
        }

        @JavascriptInterface
        public void onPreviousSelectionCleared() {
            Log.i(TAG, "onPreviousSelectionCleared");
        }

        /**
         * Same flow as the fragment's own onAutomaticZoneSelected: fetch the price zones, then
         * show the seat-count dialog for the zone the page picked.
         */
        @JavascriptInterface
        public void onAutomaticZoneSelected(int seatsNumber, String priceZoneID, String presentationName, String regionName) {
            MapFragment.this.regionName = regionName;
            showProgress();
            MapController mapController = new MapController(getContext());
            mapController.priceZones(new TTResultListener<PriceZoneDTO>() {
                @Override
                public void success(PriceZoneDTO results) {
                    stopProgress();
                    FragmentManager fm = getActivity().getFragmentManager();
                    SeatsNumberDialogFragment dialogFragment = SeatsNumberDialogFragment.newInstance(regionName, results.getPrice(priceZoneID));
                    dialogFragment.setListener(MapFragment.this);
                    dialogFragment.show(fm, "SEATS_NUMBER_FRAGMENT");
                }

                @Override
                public void error(TTError error) {
                    stopProgress();
                    showError(error);
                }
            }, presentation.getId(), presentation.getElementType());
        }

        /**
         * Posts to the WebView's thread, because onRestoreMap calls loadUrl and changes view
         * visibility, which must run on the UI thread.
         */
        @JavascriptInterface
        public void restoreMap() {
            mapWebview.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRestoreMap();
                }
            });
        }

        /**
         * Goes straight to payment once the page confirms the automatic selection; a false status
         * changes nothing.
         */
        @JavascriptInterface
        public void onAutomaticSeatsSelected(boolean status) {
            if (status) {
                listener.showPaymentActivity();
            }
        }

        /**
         * Page alerts are shown as errors titled with the localized "Atención".
         */
        @JavascriptInterface
        public void onAlertMessageCallback(String message) {
            Log.e("ALERTA", message);
            showError(TTError.errorFromMessageAndTitle(message, TTDictionary.get("Atención")));
        }

        /**
         * Only actions whose text contains BLOCK_NEW_SEATS are handled, and they open the
         * clear-seats alert; any other action is ignored.
         */
        @JavascriptInterface
        public void onConfirmMessageCallback(String message, String action) {
            if (action.contains("BLOCK_NEW_SEATS"))
                listener.onClearSeatsNeeded(message);
        }

        /**************************************************/
        /*************         Getters        *************/
        /**************************************************/

        @JavascriptInterface
        public String apiKey() {
            // The getters from here on let the page read identifiers at run time. They need the
            // models set by loadArguments and the DAO's API key.
            return TTSBGenericDAO.getApiKey();
        }

        @JavascriptInterface
        public String eventID() {
            return event.getEventID();
        }

        @JavascriptInterface
        public String elementType() {
            return presentation.getElementType();
        }

        @JavascriptInterface
        public String presentationID() {
            return presentation.getId();
        }

        @JavascriptInterface
        public String userID() {
            return transaction.getUserID();
        }

        @JavascriptInterface
        public String presaleType() {
            return presentation.getPresaleType();
        }

        @JavascriptInterface
        public String transactionID() {
            return transaction.getId();
        }


        /**************************************************/
        /*************        Actions         *************/
        /**************************************************/

        @JavascriptInterface
        public void remove() {
            Log.e(TAG, "remove");
        }

        @JavascriptInterface
        public void zoomOut() {
            Log.e(TAG, "zoomOut");
        }

        @JavascriptInterface
        public void zoomIn() {
            Log.e(TAG, "zoomIn");
        }

        @JavascriptInterface
        public void triggerConfirmResponse(String action, String response) {
            Log.e(TAG, "triggerConfirmResponse");
        }

        @JavascriptInterface
        public void clearSelectedSeats(boolean force) {
            Log.e(TAG, "clearSelectedSeats");
        }

        @JavascriptInterface
        public void selectBestSeats(String best1, String best2) {
            Log.e("Sd", "ad");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
