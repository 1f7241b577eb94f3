/*
 * Shows a dialog with a seat legend, a seat count and price, cancel and continue buttons, and a
 * WebView that hosts a seat map page. Inputs travel as fragment arguments: newInstance packs them
 * into a Bundle, onCreate unpacks them into fields through loadArguments, and onCreateView builds
 * the views from those fields by calling initViews, setupViews and setup in that order. Page
 * script talks to the app through the JavaScriptInterface object registered as "JSInterface". It
 * pulls event, presentation and transaction identifiers from the fields and pushes seat selections
 * back as JSON, which is parsed and handed to this fragment's JSListener methods.
 */
package com.obrinex.creator_integrations_superboletos.view.component;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.dao.TTSBGenericDAO;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDetailItemDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.SeatIconsDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.SeatSelectedDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionDTO;
import com.obrinex.creator_integrations_superboletos.util.JSListener;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own JSListener, so seat events coming from the page's bridge arrive at the overrides
 * at the end of this class.
 */
public class RegionMapPopup extends DialogFragment implements JSListener {

    private ImageView freeImageView;
    private TextView freeTV;
    private TextView titleTV;
    private ImageView soldImageView;
    private ImageView selectedImageView;
    private TextView selectedTV;
    private TextView seatsAmountTV;
    private TextView totalPriceTV;
    private TextView soldTV;
    private FrameLayout iconsContainer;
    private WebView webView;
    private Button cancelButton;
    private Button continueButton;
    private FrameLayout headerContainer;

    private String title;
    private SeatIconsDTO icons;
    private EventDetailItemDTO.PresentationDTO presentation;
    private EventDetailItemDTO event;
    private TransactionDTO.TransactionItemDTO transaction;
    /**
     * Saved WebView state supplied by the caller, handed to WebView.restoreState when the WebView
     * is set up.
     */
    private Bundle webviewState;
    /**
     * Set to true by the WebViewClient once a page finishes loading.
     */
    private boolean pageLoaded = false;

    private static final String TAG = "RegionMapPopup";

    /**
     * Values are kept as fragment arguments rather than only as fields, so they are still there
     * when the framework recreates the fragment.
     */
    public static RegionMapPopup newInstance(String title, SeatIconsDTO seatIcons, EventDetailItemDTO.PresentationDTO presentation, EventDetailItemDTO event, TransactionDTO.TransactionItemDTO transaction, Bundle webviewState) {
        RegionMapPopup dialog = new RegionMapPopup();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("seatIcons", seatIcons);
        args.putSerializable("presentation", presentation);
        args.putSerializable("event", event);
        args.putSerializable("transaction", transaction);
        args.putBundle("webviewState", webviewState);
        dialog.setArguments(args);

        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.popup_region_map, container);

        // initViews fills the view fields that setupViews styles and setup fills with data, so
        // calling either of those before it would dereference null views.
        initViews(v);
        setupViews();
        setup();

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout main = new RelativeLayout(getActivity());
        main.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(main);
        // The height keeps a 328:496 width-to-height ratio, and multiplying before dividing keeps
        // integer precision. For example, a width of 656 gives 496 * 656 / 328 = 992, and a width
        // of 1080 gives 535680 / 328 = 1633 after truncation.
        int width = TTDimensionsUtil.getWidth(0, getActivity());
        dialog.getWindow().setLayout(width, (496 * width / 328));
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onCreateView, because setup and the bridge getters use
        // the fields this call fills.
        loadArguments();
    }

    private void loadArguments() {
        // When there are no arguments, every field keeps its null default and setup skips the
        // legend branch.
        if (getArguments() != null) {
            this.title = getArguments().getString("title");
            this.icons = (SeatIconsDTO) getArguments().getSerializable("seatIcons");
            this.presentation = (EventDetailItemDTO.PresentationDTO) getArguments().getSerializable("presentation");
            this.event = (EventDetailItemDTO) getArguments().getSerializable("event");
            this.transaction = (TransactionDTO.TransactionItemDTO) getArguments().getSerializable("transaction");
            this.webviewState = getArguments().getBundle("webviewState");
        }
    }

    private void initViews(View v) {
        titleTV = v.findViewById(R.id.titleTV);
        seatsAmountTV = v.findViewById(R.id.seatsAmountTV);
        totalPriceTV = v.findViewById(R.id.totalPriceTV);

        freeTV = v.findViewById(R.id.freeTV);
        soldTV = v.findViewById(R.id.soldTV);
        selectedTV = v.findViewById(R.id.selectedTV);

        freeImageView = v.findViewById(R.id.freeImageView);
        soldImageView = v.findViewById(R.id.soldImageView);
        selectedImageView = v.findViewById(R.id.selectedImageView);
        webView = v.findViewById(R.id.webView);
        cancelButton = v.findViewById(R.id.cancelButton);
        continueButton = v.findViewById(R.id.continueButton);
        headerContainer = v.findViewById(R.id.headerContainer);
        iconsContainer = v.findViewById(R.id.iconsContainer);
    }

    /**
     * Only styles the views with the shared TT colour, size and font helpers; their text and
     * images are filled in later by setup.
     */
    private void setupViews() {
        titleTV.setTextColor(TTColor.textDark());
        titleTV.setTextSize(20);
        TTFont.applyFont(getActivity(), titleTV, TTFontVariable.bold);
        seatsAmountTV.setTextColor(TTColor.textDark(0.4));
        seatsAmountTV.setTextSize(16);
        TTFont.applyFont(getActivity(), seatsAmountTV, TTFontVariable.light);
        totalPriceTV.setTextColor(TTColor.textDark(0.4));
        totalPriceTV.setTextSize(16);
        TTFont.applyFont(getActivity(), totalPriceTV, TTFontVariable.light);

        freeTV.setTextColor(TTColor.textDark());
        freeTV.setTextSize(12);
        TTFont.applyFont(getActivity(), freeTV, TTFontVariable.light);
        soldTV.setTextColor(TTColor.textDark());
        soldTV.setTextSize(12);
        TTFont.applyFont(getActivity(), soldTV, TTFontVariable.light);
        selectedTV.setTextColor(TTColor.textDark());
        selectedTV.setTextSize(12);
        TTFont.applyFont(getActivity(), selectedTV, TTFontVariable.light);

        cancelButton.setTextColor(TTColor.textDark(0.4));
        cancelButton.setBackgroundColor(TTColor.textLight());
        cancelButton.setTextSize(16);
        cancelButton.setText(TTDictionary.get("CANCELAR"));
        TTFont.applyFont(getActivity(), cancelButton, TTFontVariable.bold);

        continueButton.setTextColor(TTColor.secondary());
        continueButton.setBackgroundColor(TTColor.textLight());
        continueButton.setTextSize(16);
        continueButton.setText(TTDictionary.get("CONTINUAR"));
        TTFont.applyFont(getActivity(), continueButton, TTFontVariable.bold);

        iconsContainer.setBackgroundColor(TTColor.altSecondary());

        headerContainer.setBackgroundColor(TTColor.textLight());
    }

    private void setup() {
        titleTV.setText(title);
        // The counters start at zero. The seat line is 0 followed by the dictionary word, and the
        // price line joins "$ ", 0.0 and "0" into "$ 0.00".
        seatsAmountTV.setText(0 + " " + TTDictionary.get("asientos"));
        totalPriceTV.setText("$ " + 0.0 + "0");
        // Legend labels and icons are set only when all three icon sources are present; if any of
        // them is null, those views keep what the layout gives them.
        if (icons != null && icons.getFree() != null && icons.getSold() != null && icons.getSelected() != null) {
            freeTV.setText(TTDictionary.get("Disponible"));
            soldTV.setText(TTDictionary.get("Ocupado"));
            selectedTV.setText(TTDictionary.get("Seleccionado"));

            // Glide.with(this) ties these image loads to this fragment's lifecycle, so pending
            // loads are dropped when the fragment is destroyed.
            Glide.with(this).load(icons.getFree()).into(freeImageView);
            Glide.with(this).load(icons.getSold()).into(soldImageView);
            Glide.with(this).load(icons.getSelected()).into(selectedImageView);
        }

        setupWebView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setPadding(0, 0, 0, 0);
        // This setting is process-wide for every WebView, and it is switched on only when the app
        // is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // The bridge gets this fragment as its JSListener. Script reaches its annotated methods
        // under the name "JSInterface", and an interface added this way becomes visible to script
        // only from the next page load onward.
        JavaScriptInterface javaScriptInterface = new JavaScriptInterface(this);
        webView.addJavascriptInterface(javaScriptInterface, "JSInterface");
        webView.restoreState(this.webviewState);
        webView.setWebViewClient(new WebViewClient() {
            // Runs on the UI thread for each finished page load, reloads included, so pageLoaded
            // stays true after the first load.
            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded = true;
            }
        });

    }


    public class JavaScriptInterface {
        private JSListener listener;

        JavaScriptInterface(JSListener module) {
            this.listener = module;
        }

        @JavascriptInterface
        public void onSeatsSelectedChanged(String seatsJsonString) { // This function will allow us to receive seat id and attributes when one or more seats are selected
            // For example, a string holding two JSON objects becomes a two-element array.
            // Arrays.asList wraps that array as a fixed-size list backed by it, so the listener
            // cannot add or remove entries.
            SeatSelectedDTO[] seatsArray = new Gson().fromJson(seatsJsonString, SeatSelectedDTO[].class);
            listener.onSeatsSelectedChanged(Arrays.asList(seatsArray));
        }

        /**
         * This callback and the three after it only log; onRegionLayoutLoaded logs just its flag,
         * not its id or name.
         */
        @JavascriptInterface
        public void onMapLayoutLoaded(boolean loaded) {
            Log.i(TAG, "onMapLayoutLoaded: " + loaded);
        }

        @JavascriptInterface
        public void onInitialized(boolean ready) {
            Log.i(TAG, "onInitialized: " + ready);
        }

        @JavascriptInterface
        public void onRegionLayoutLoaded(boolean loaded, String id, String name) {
            Log.i(TAG, "onRegionLayoutLoaded: " + loaded);
        }

        @JavascriptInterface
        public void onSeatSelected(String id, boolean visible) {
            Log.i(TAG, "onSeatSelected: " + id + " " + visible);
        }

        @JavascriptInterface
        public String apiKey() {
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
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Receives the list parsed by JavaScriptInterface.onSeatsSelectedChanged, because the bridge
     * was built with this fragment as its listener, and it runs on the WebView bridge thread.
     */
    @Override
    public void onSeatsSelectedChanged(List<SeatSelectedDTO> seats) {

    }

    @Override
    public void onZoneVipSelected(SeatIconsDTO seatIconsDTO, String id) {

    }

    @Override
    public void showPaymentActivity() {

    }

    @Override
    public void onRestoreMap() {

    }

    @Override
    public void onClearSeatsNeeded(String zoneId) {

    }
}
