/*
 * Runs the checkout screen for a reservation. It reads the transaction, presentation, event and
 * region from the hosting activity's intent and passes them to a PaymentManagerImpl. It then shows
 * what the manager reports back through the FlowListener callbacks: cart, delivery methods,
 * promotions, services, payment methods and the reservation countdown. Choices the user makes are
 * sent to the manager, and delivery method and promotion are held as pending selections until the
 * manager confirms them. The continue button gets the user's email, registers it with
 * TransactionController and stops the countdown. It then opens a web checkout, asks for card and
 * NIP, or pays directly, and after a successful payment ConfirmationActivity replaces the current
 * activity.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment;

import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.creator_integrations_login.TTLoginError;
import com.obrinex.creator_integrations_login.TTResultMapListener;
import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.controller.TransactionController;
import com.obrinex.creator_integrations_superboletos.manager.PaymentManager;
import com.obrinex.creator_integrations_superboletos.manager.PaymentManagerImpl;
import com.obrinex.creator_integrations_superboletos.model.dto.DeliveryMethodsDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDetailItemDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.EventServicesDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PassbookDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PaymentDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PaymentMethodDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.ShoppingCartDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionPromotionDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionUserDTO;
import com.obrinex.creator_integrations_superboletos.view.activity.ConfirmationActivity;
import com.obrinex.creator_integrations_superboletos.view.activity.WebCheckoutActivity;
import com.obrinex.creator_integrations_superboletos.view.adapter.PaymentMethodAdapter;
import com.obrinex.creator_integrations_superboletos.view.adapter.ServiceAdapter;
import com.obrinex.creator_integrations_superboletos.view.adapter.ShoppingCartAdapter;
import com.obrinex.creator_integrations_superboletos.view.component.DelivMethodDialogFragment;
import com.obrinex.creator_integrations_superboletos.view.component.InputNumberSelectorDialog;
import com.obrinex.creator_integrations_superboletos.view.component.InputSenderDialog;
import com.obrinex.creator_integrations_superboletos.view.component.PromotionDialogFragment;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Acts as the listener for three parties at once: the payment method adapter, the services adapter
 * and the PaymentManager flow. Because of this, most public methods below are callbacks driven by
 * those objects, not by the fragment's own lifecycle.
 */
public class PaymentFragment extends TTButterKnifeGenericFragment implements PaymentMethodAdapter.PaymenMethodListener, PaymentManagerImpl.FlowListener, ServiceAdapter.ServiceListener {

    
    private TextView timeTextview;
    /**
     * Created by runRemainingTime each time the manager reports a remaining time. It is cancelled
     * as soon as the user is registered with the transaction, so the expiry alert cannot appear in
     * the middle of payment.
     */
    private CountDownTimer timer;
    private RecyclerView recyclerView, paymentRecyclerView, servicesRecycler;
    /**
     * Read from the hosting activity's intent. Its id is passed to every TransactionController
     * call, and its user id is filled in after setUser succeeds, before the confirmation screen
     * reads it.
     */
    private TransactionDTO.TransactionItemDTO transaction;
    private Button okButton;
    private PaymentMethodAdapter paymentMethodsAdapter;
    private ShoppingCartAdapter itemsAdapter;
    private ServiceAdapter serviceAdapter;
    /**
     * One shared, non-cancelable progress dialog that every network step opens with showProgress
     * and closes with stopProgress, on success and on error alike.
     */
    private ProgressDialog dialog;
    /**
     * selectedDelivMethod is the choice sent to the manager and still waiting for a result.
     * currentDevMethod becomes that choice only in successUpdateDeliveryMethod, and it is the
     * value used for web checkout and the passbook decision.
     */
    private DeliveryMethodsDTO.DeliveryMethodsItemDTO selectedDelivMethod, currentDevMethod;
    private List<DeliveryMethodsDTO.DeliveryMethodsItemDTO> delivMethods;
    private List<TransactionPromotionDTO.TransactionPromotionItemDTO> promotions;
    /**
     * Same split as for delivery methods. selectedPromotion is pending, and currentPromotion is
     * the confirmed or server-selected one that is preselected in the promotion dialog.
     */
    private TransactionPromotionDTO.TransactionPromotionItemDTO selectedPromotion, currentPromotion;
    /**
     * Unlike delivery method and promotion, this is set straight away on click or from the
     * server's checked flag. The continue button refuses to proceed while it is null.
     */
    private PaymentMethodDTO.PaymentMethodItemDTO currentPayment;
    private List<EventServicesDTO.EventServicesItemDTO> services;
    private EventDetailItemDTO.PresentationDTO presentation;
    private String presentationName;
    private String regionName;
    private PaymentManager paymentManager;
    private EventDetailItemDTO event;

    //RootView
    private TextView titleTV, zoneHintTV, zoneTV, cantTV, conceptTV, amountTV, aditionalsTV, deliveryMethodHintTV, deliveryMethodTV, promotionHintTV, promotionTV, paymentTV, totalHintTV, totalTV, timerHintTV, arrowTV, arrow2TV;
    private LinearLayout timerContainer, conceptContainer, aditionalsContainer;
    private RelativeLayout conceptHeaderContainer, aditionalsHeaderContainer;
    /**
     * Holds the ScrollView with id rootView, not the root view passed to initViews, which has the
     * same name.
     */
    private ScrollView rootView;


    private CardView delivMethodContainer, promotionContainer;

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_payment;
    }

    @Override
    protected void initViews(View rootView) {
        // Binds every view by id. Inside this method the parameter shadows the rootView field, so
        // the field has to be assigned through this.rootView.
        timeTextview = rootView.findViewById(R.id.timeRemaining);
        totalHintTV = rootView.findViewById(R.id.totalHintTV);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        paymentRecyclerView = rootView.findViewById(R.id.paymentRecyclerView);
        servicesRecycler = rootView.findViewById(R.id.servicesRecycler);
        okButton = rootView.findViewById(R.id.okButton);

        //content Main Container
        titleTV = rootView.findViewById(R.id.titleTV);
        zoneHintTV = rootView.findViewById(R.id.zoneHintTV);
        zoneTV = rootView.findViewById(R.id.zoneTV);
        conceptTV = rootView.findViewById(R.id.conceptTV);
        amountTV = rootView.findViewById(R.id.amountTV);
        cantTV = rootView.findViewById(R.id.cantTV);
        timerHintTV = rootView.findViewById(R.id.timerHintTV);
        aditionalsTV = rootView.findViewById(R.id.aditionalsTV);
        deliveryMethodHintTV = rootView.findViewById(R.id.deliveryMethodHintTV);
        promotionHintTV = rootView.findViewById(R.id.promotionHintTV);
        paymentTV = rootView.findViewById(R.id.paymentTV);
        timerContainer = rootView.findViewById(R.id.timerContainer);
        conceptHeaderContainer = rootView.findViewById(R.id.conceptHeaderContainer);
        conceptContainer = rootView.findViewById(R.id.conceptContainer);
        this.rootView = rootView.findViewById(R.id.rootView);
        aditionalsHeaderContainer = rootView.findViewById(R.id.aditionalsHeaderContainer);
        aditionalsContainer = rootView.findViewById(R.id.aditionalsContainer);
        totalHintTV = rootView.findViewById(R.id.totalHintTV);
        totalTV = rootView.findViewById(R.id.totalTV);
        deliveryMethodTV = rootView.findViewById(R.id.deliveryMethodTV);
        promotionTV = rootView.findViewById(R.id.promotionTV);
        delivMethodContainer = rootView.findViewById(R.id.delivMethodContainer);
        promotionContainer = rootView.findViewById(R.id.promotionContainer);
        arrowTV = rootView.findViewById(R.id.arrowTV);
        arrow2TV = rootView.findViewById(R.id.arrow2TV);
    }

    @Override
    protected void onLoadView() {
        // Applies colors, sizes, dictionary-translated labels and fonts to each view, then builds
        // the adapters and the progress dialog and starts the flow. The title receives a second
        // set of color, size and font further down, and those later values are the ones that
        // remain.
        titleTV.setTextColor(TTColor.textLight());
        titleTV.setTextSize(14f);
        TTFont.applyFont(getContext(), titleTV, TTFontVariable.light);

        arrowTV.setTextColor(TTColor.textDark());
        arrowTV.setText(">");
        arrowTV.setTextSize(20f);
        TTFont.applyFont(getContext(), arrowTV, TTFontVariable.bold);

        arrow2TV.setTextColor(TTColor.textDark());
        arrow2TV.setText(">");
        arrow2TV.setTextSize(20f);
        TTFont.applyFont(getContext(), arrow2TV, TTFontVariable.bold);

        //Total
        totalHintTV.setTextColor(TTColor.textDark());
        totalHintTV.setTextSize(12f);
        totalHintTV.setText(TTDictionary.get("Total"));
        TTFont.applyFont(getContext(), totalHintTV, TTFontVariable.bold);

        totalTV.setTextColor(TTColor.textDark());
        totalTV.setTextSize(12f);
        TTFont.applyFont(getContext(), totalTV, TTFontVariable.bold);

        //labels
        timerHintTV.setTextColor(TTColor.textLight());
        timerHintTV.setTextSize(14f);
        timerHintTV.setText(TTDictionary.get("Reservación válida por: "));

        timeTextview.setTextColor(TTColor.textLight());
        timeTextview.setTextSize(14f);
        TTFont.applyFont(getContext(), timeTextview, TTFontVariable.light);

        titleTV.setTextColor(TTColor.textDark());
        titleTV.setTextSize(21.3f);
        TTFont.applyFont(getContext(), titleTV, TTFontVariable.bold);

        zoneHintTV.setTextColor(TTColor.textDark());
        zoneHintTV.setTextSize(16f);
        zoneHintTV.setText(TTDictionary.get("Zona: "));
        TTFont.applyFont(getContext(), zoneHintTV, TTFontVariable.light);

        zoneTV.setTextColor(TTColor.textDark());
        zoneTV.setTextSize(16f);
        TTFont.applyFont(getContext(), zoneTV, TTFontVariable.bold);


        cantTV.setTextColor(TTColor.textLight());
        cantTV.setTextSize(14f);
        cantTV.setText(TTDictionary.get("Cant"));
        TTFont.applyFont(getContext(), cantTV, TTFontVariable.bold);

        conceptTV.setTextColor(TTColor.textLight());
        conceptTV.setTextSize(14f);
        conceptTV.setText(TTDictionary.get("Concepto"));
        TTFont.applyFont(getContext(), conceptTV, TTFontVariable.bold);

        amountTV.setTextColor(TTColor.textLight());
        amountTV.setTextSize(14f);
        amountTV.setText(TTDictionary.get("Monto"));
        TTFont.applyFont(getContext(), amountTV, TTFontVariable.bold);

        aditionalsTV.setTextColor(TTColor.textLight());
        aditionalsTV.setTextSize(14f);
        aditionalsTV.setText(TTDictionary.get("Adicionales"));
        TTFont.applyFont(getContext(), aditionalsTV, TTFontVariable.bold);

        deliveryMethodHintTV.setTextColor(TTColor.textDark(0.4));
        deliveryMethodHintTV.setTextSize(14f);
        deliveryMethodHintTV.setText(TTDictionary.get("Modo de envío"));
        TTFont.applyFont(getContext(), deliveryMethodHintTV, TTFontVariable.light);


        promotionHintTV.setTextColor(TTColor.textDark(0.4));
        promotionHintTV.setTextSize(14f);
        promotionHintTV.setText(TTDictionary.get("Aplicar promoción"));
        TTFont.applyFont(getContext(), promotionHintTV, TTFontVariable.light);


        paymentTV.setTextColor(TTColor.textLight());
        paymentTV.setTextSize(14f);
        paymentTV.setText(TTDictionary.get("Forma de pago"));
        TTFont.applyFont(getContext(), paymentTV, TTFontVariable.bold);


        deliveryMethodTV.setTextColor(TTColor.textDark());
        deliveryMethodTV.setTextSize(14f);
        TTFont.applyFont(getContext(), deliveryMethodTV, TTFontVariable.light);

        promotionTV.setTextColor(TTColor.textDark());
        promotionTV.setTextSize(14f);
        TTFont.applyFont(getContext(), promotionTV, TTFontVariable.light);

        okButton.setTextColor(TTColor.textLight());
        okButton.setBackgroundColor(TTColor.secondary());
        okButton.setText(TTDictionary.get("CONTINUAR"));
        okButton.setTextSize(20f);
        TTFont.applyFont(getContext(), okButton, TTFontVariable.bold);


        // Assign UI Components colors
        timerContainer.setBackgroundColor(Color.RED);
        // This is the rootView field, the ScrollView, because the method has no parameter of that
        // name.
        rootView.setBackgroundColor(TTColor.altSecondary());
        conceptContainer.setBackgroundColor(TTColor.textLight());
        conceptHeaderContainer.setBackgroundColor(TTColor.textDark(0.4));
        aditionalsHeaderContainer.setBackgroundColor(TTColor.textDark(0.4));
        aditionalsContainer.setBackgroundColor(TTColor.textLight());
        delivMethodContainer.setBackgroundColor(TTColor.textLight());
        promotionContainer.setBackgroundColor(TTColor.textLight());
        recyclerView.setBackgroundColor(TTColor.textLight());
        servicesRecycler.setBackgroundColor(TTColor.textLight());
        paymentRecyclerView.setBackgroundColor(TTColor.textLight());

        // The adapters and progress dialog must exist before setupRecyclerViews attaches them and
        // before loadArguments starts the manager, whose callbacks update the adapters and open
        // the dialog.
        itemsAdapter = new ShoppingCartAdapter(getContext());
        paymentMethodsAdapter = new PaymentMethodAdapter(this);
        serviceAdapter = new ServiceAdapter(getContext());
        // The services adapter reports selection changes back through this fragment's
        // ServiceListener methods, which pass them on to the manager.
        serviceAdapter.setListener(this);
        dialog = new ProgressDialog(getContext());

        dialog.setMessage(TTDictionary.get("Cargando"));
        dialog.setCancelable(false);
        setStyledProgressDialog(getContext(), dialog);

        // The order matters: views are wired to adapters first, then the manager is started, and
        // only then is the continue button given its listener.
        setupRecyclerViews();
        loadArguments();
        setListeners();
    }

    private void setupRecyclerViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(itemsAdapter);

        servicesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        servicesRecycler.setAdapter(serviceAdapter);

        // Payment methods scroll horizontally, while cart items and services are vertical lists.
        paymentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
        paymentRecyclerView.setAdapter(paymentMethodsAdapter);
    }

    private void loadArguments() {
        // Without a hosting activity there is no intent to read. The manager is then never
        // created, and nothing on the screen is filled in.
        if(getActivity() != null) {
            // Values come from the activity's intent extras, not from fragment arguments, so the
            // starting activity must supply these four keys.
            transaction = (TransactionDTO.TransactionItemDTO)getActivity().getIntent().getSerializableExtra("TRANSACTION");
            presentation = (EventDetailItemDTO.PresentationDTO)getActivity().getIntent().getSerializableExtra("PRESENTATION");
            event = (EventDetailItemDTO)getActivity().getIntent().getSerializableExtra("EVENT");
            regionName = (String)getActivity().getIntent().getSerializableExtra("REGION_NAME");


            // Underscores in the presentation name are shown as spaces. For example, a name of
            // "VIP_NIGHT" is displayed as "VIP NIGHT".
            titleTV.setText(presentation.getName().replaceAll("_"," "));
            // A null or empty region name hides both the zone label and its value, so no empty
            // "Zona:" line is shown.
            if(regionName != null && !regionName.isEmpty()){
                zoneTV.setText(regionName);
            }else{
                zoneHintTV.setVisibility(View.GONE);
                zoneTV.setVisibility(View.GONE);
            }

            initPaymentManager();
        }
    }

    private void initPaymentManager() {
        // The fragment passes itself as the flow listener. From this point on the manager drives
        // the screen through the show* and success* callbacks below.
        paymentManager = new PaymentManagerImpl(getContext(), event, transaction, presentation, this);
        paymentManager.start();
    }

    private void setListeners() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A payment method must be chosen, either by a click or through the server's
                // checked flag, before any user lookup happens.
                if(currentPayment == null){
                    Toast.makeText(getActivity(), TTDictionary.get("Selecciona una forma de pago"), Toast.LENGTH_LONG).show();
                    return;
                }
                // If a login provider is registered, the logged-in profile is asked for an email
                // first. A missing email or any login error falls back to asking the user
                // directly, so every path ends in setUser.
                if(TTCreatorManager.getInstance().getLoginProvider() != null) {
                    TTCreatorManager.getInstance().getLoginProvider().me(getActivity(), new TTResultMapListener() {
                        @Override
                        public void success(Map<String, Object> data) {
                            if(data.get("email") != null){
                                setUser((String)data.get("email"));
                            }else{
                                showEmailPopup();
                            }
                        }

                        @Override
                        public void error(TTLoginError error) {
                            showEmailPopup();
                        }
                    }, false);
                }else{
                    showEmailPopup();
                }
            }
        });
    }

    private void showEmailPopup(){
        // Throws NullPointerException if the fragment is no longer attached, because
        // requireNonNull fails on a null activity.
        final FragmentManager fm = Objects.requireNonNull(getActivity()).getFragmentManager();
        UserEmailPopupDialog dialog = UserEmailPopupDialog.newInstance();
        dialog.setListener(new UserEmailPopupDialog.Listener() {
            @Override
            public void onOK(String email) {
                setUser(email);
            }

            @Override
            public void onEmptyEmail() {
                Toast.makeText(getActivity(), TTDictionary.get("Ingresa un email"), Toast.LENGTH_LONG).show();
            }
        });
        // The popup can only be left through its own buttons. An empty entry shows a toast, and
        // the popup's own handling decides whether it stays open.
        dialog.setCancelable(false);
        dialog.show(fm, "TODITOCASH_FRAGMENT");
    }

    /**
     * Registers the email on the transaction, then chooses how to pay. The server's user id is
     * copied only when the response data is non-empty, and the first entry is used.
     */
    private void setUser(String email){
        showProgress();
        TransactionController controller = new TransactionController(getContext());
        controller.setUser(new TTResultListener<TransactionUserDTO>() {
            @Override
            public void success(TransactionUserDTO t) {
                stopProgress();
                // Stops the reservation countdown before leaving this screen or starting payment,
                // so showTimeExpiredAlert cannot fire during checkout.
                timer.cancel();

                if(!t.getData().isEmpty()){
                    transaction.setUserID(t.getData().get(0).getUserID());
                }

                // Web checkout takes priority over the TODITO check. Only a confirmed delivery
                // method is forwarded; a pending selectedDelivMethod is not sent.
                if(currentPayment.showWebCheckout()){
                    Intent intent = new Intent(getActivity(), WebCheckoutActivity.class);
                    if(currentDevMethod != null){
                        intent.putExtra("DELIVERY_METHOD", currentDevMethod);
                    }
                    intent.putExtra("TRANSACTION", transaction);
                    intent.putExtra("REGION_NAME", regionName);
                    startActivity(intent);
                    // Slides the new activity in from the right. This fragment's activity is not
                    // finished here, unlike on the confirmation path.
                    getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                }else if(currentPayment.isToditoCash()){
                    askForCardAndNIP();
                }else {
                    pay();
                }
            }

            @Override
            public void error(TTError error) {
                stopProgress();
                showError(error);
            }
        }, transaction.getId(), email);

    }

    @Override
    public void onPaymentMethodClick(PaymentMethodDTO.PaymentMethodItemDTO item) {
        currentPayment = item;
        paymentManager.updatePaymentMethod(item);
    }

    @Override
    public void showRemainingTime(String time) {
        // The time arrives as a string of whole seconds. Integer.parseInt throws
        // NumberFormatException for anything else.
        runRemainingTime(Integer.parseInt(time));
    }

    @Override
    public void showShoppingCart(ShoppingCartDTO shoppingCart) {
        // Only the first cart entry is shown. A null or empty data list leaves the items and the
        // total unchanged.
        if(shoppingCart.getData() != null && !shoppingCart.getData().isEmpty()) {
            itemsAdapter.update(shoppingCart.getData().get(0).getItems());
            // The total is shown as returned, with "$ " in front, so a total of 250.00 appears as
            // "$ 250.00".
            totalTV.setText("$ " + shoppingCart.getData().get(0).getTotal());
        }
    }

    @Override
    public void showDeliveryMethods(DeliveryMethodsDTO deliveryMethods) {
        delivMethods = deliveryMethods.getData();

        // Every checked item overwrites the previous one, so if several are checked the last one
        // wins. The field is not cleared first, so an earlier confirmed method is kept when no
        // item is checked.
        for(DeliveryMethodsDTO.DeliveryMethodsItemDTO item: deliveryMethods.getData()) {
            if(item.isChecked()) {currentDevMethod = item;}
        }

        if(currentDevMethod != null){
            deliveryMethodTV.setText(currentDevMethod.getName());
        }else {
            // With no checked method, a single option is chosen automatically. Otherwise the first
            // boleto digital option is chosen, and if there is none the label stays empty until
            // the user picks one.
            if (delivMethods.size() == 1) {
                // This only sends the choice to the manager. The label changes in
                // successUpdateDeliveryMethod once the manager confirms it.
                onSelectDeliveryMethod(delivMethods.get(0));
            }else {
                for (DeliveryMethodsDTO.DeliveryMethodsItemDTO item : delivMethods) {
                    if (item.isBoletoDigital()) {
                        onSelectDeliveryMethod(item);
                        break;
                    }
                }
            }
        }

        // The listener is set again on every call, which replaces the old one. The dialog always
        // lists the latest delivMethods, with the confirmed method preselected.
        delivMethodContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = Objects.requireNonNull(getActivity()).getFragmentManager();
                DelivMethodDialogFragment fragment = DelivMethodDialogFragment.newInstance(TTDictionary.get("Seleccione un método de envio"), delivMethods);
                if(currentDevMethod != null){
                    fragment.setCurrentItem(currentDevMethod);
                }
                fragment.setListener(new DelivMethodDialogFragment.OnDelivMethodListener() {
                    @Override
                    public void delivMethodSelected(DeliveryMethodsDTO.DeliveryMethodsItemDTO item) {
                        onSelectDeliveryMethod(item);
                    }
                });
                fragment.show(fm, "TAG");
            }
        });
    }

    private void onSelectDeliveryMethod(DeliveryMethodsDTO.DeliveryMethodsItemDTO item){
        // Stored as pending first, so that successUpdateDeliveryMethod knows which item the
        // manager confirmed.
        selectedDelivMethod = item;
        paymentManager.updateDeliveryMethod(item);
    }

    @Override
    public void showServices(EventServicesDTO eventServices) {
        services = eventServices.getData();
        // The adapter receives one flat list of items across all service groups, not the groups
        // themselves.
        serviceAdapter.update(getServicesItems());
    }

    /**
     * Joins each group's items in group order. For example, groups holding 2 and 3 items produce a
     * list of 5, with the first group's items first.
     */
    private List<EventServicesDTO.EventServicesItemDTO.ItemDTO> getServicesItems() {
        List<EventServicesDTO.EventServicesItemDTO.ItemDTO> list = new ArrayList<>();
        for(EventServicesDTO.EventServicesItemDTO item: services) {
            list.addAll(item.getItems());
        }
        return list;
    }

    @Override
    public void showPromotions(TransactionPromotionDTO promos) {
        promotions = promos.getData();

        // A null or empty promotion list hides both the hint and the tappable card, so the dialog
        // can never open with nothing in it.
        if(promotions != null && !promotions.isEmpty()) {
            // With no server-side selection, a greyed "Sin promoción" placeholder is shown.
            // Otherwise the selected index is used to load currentPromotion and show its name.
            if (!promos.hasSelectedPromotion()) {
                promotionTV.setText(TTDictionary.get("Sin promoción"));
                promotionTV.setTextColor(TTColor.textDark(0.5));
            } else {
                int index = promos.getSelectedItem();
                if(promotions.get(index) != null) {
                    currentPromotion = promotions.get(index);
                    promotionTV.setText(currentPromotion.getName());
                }
            }

            // The listener is replaced on every call, so the dialog always reflects the latest
            // promotions list.
            promotionContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentManager fm = Objects.requireNonNull(getActivity()).getFragmentManager();
                    PromotionDialogFragment fragment = PromotionDialogFragment.newInstance(TTDictionary.get("Seleeccione una promocion"), promotions);
                    if(currentPromotion != null){
                        fragment.setCurrentItem(currentPromotion);
                    }
                    fragment.setListener(new PromotionDialogFragment.OnPromotionListener() {
                        @Override
                        public void promotionSelected(TransactionPromotionDTO.TransactionPromotionItemDTO item) {
                            selectedPromotion = item;
                            // Coupon promotions need a code before the manager is updated, so they
                            // go through askForCouponCode. Other promotions are sent at once, and
                            // either way the label changes only in successUpdatePromotion.
                            if(item.isCoupon()){
                                askForCouponCode(item);
                            }else {
                                paymentManager.updatePromotion(item);
                            }
                        }
                    });
                    fragment.show(fm, "TAG");
                }
            });

        } else {
            promotionHintTV.setVisibility(View.GONE);
            promotionContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void showPaymentMethods(PaymentMethodDTO paymentMethodDTO) {

        // As with delivery methods, the last checked item wins. When none is checked,
        // currentPayment keeps its earlier value.
        for(PaymentMethodDTO.PaymentMethodItemDTO item: paymentMethodDTO.getData()) {
            if(item.isChecked()) {
                currentPayment = item;
            }
        }
        paymentMethodsAdapter.update(paymentMethodDTO.getData());
    }

    @Override
    public void onTransactionCancelled() {
        // Closes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void showProgress() {
        dialog.show();
    }

    @Override
    public void stopProgress() {
        // Cancelling the ProgressDialog also dismisses it.
        dialog.cancel();
    }

    @Override
    public void onParkingDeselected(EventServicesDTO.EventServicesItemDTO.ItemDTO item) {
        // Parking and other services are removed through separate manager calls, which mirrors the
        // separate paths used for adding them.
        paymentManager.removeParking(item);
    }

    @Override
    public void onServiceSelected(EventServicesDTO.EventServicesItemDTO.ItemDTO item) {
        // A plain service carries no value, so null is passed where a donation passes its amount.
        paymentManager.updateService(item, null);
    }

    @Override
    public void onServiceDeselected(EventServicesDTO.EventServicesItemDTO.ItemDTO item) {
        paymentManager.removeService(item);
    }
    @Override
    public void onDonativoSelected(EventServicesDTO.EventServicesItemDTO.ItemDTO item) {
        // Asks for a donation amount. The chosen integer is passed to the manager as a string in
        // the same updateService call used for ordinary services.
        InputNumberSelectorDialog dialog = new InputNumberSelectorDialog(getActivity(), new InputNumberSelectorDialog.Listener() {
            @Override
            public void onNumberSelected(int number) {
                paymentManager.updateService(item, String.valueOf(number));
            }
        }, getString(R.string.amount_to_donate_title), "", 6000);

        dialog.show();
    }

    @Override
    public void onParkingSelected(EventServicesDTO.EventServicesItemDTO.ItemDTO item) {
        // The chosen count goes to setParking, not updateService. Integer.parseInt throws
        // NumberFormatException if the item's max quantity is not a whole number, in which case no
        // dialog is shown.
        InputNumberSelectorDialog dialog = new InputNumberSelectorDialog(getActivity(), new InputNumberSelectorDialog.Listener() {
            @Override
            public void onNumberSelected(int number) {
                paymentManager.setParking(item, number);
            }
        }, item.getParkingName(), item.getPrice(), Integer.parseInt(item.getMaxQuantity()));
        dialog.show();
    }

    @Override
    public void askForCouponCode(TransactionPromotionDTO.TransactionPromotionItemDTO item) {
        // The entered code is sent together with the promotion. selectedPromotion was already
        // stored by the caller, so successUpdatePromotion can show its name later.
        InputSenderDialog dialog = new InputSenderDialog(getActivity(), new InputSenderDialog.InputSenderDialogListener(){
            @Override
            public void onOK(String code) {
                paymentManager.updatePromotion(item, code);
            }
        });
        // Starts the input empty each time the dialog opens.
        dialog.setNumber("");
        dialog.show();
    }

    @Override
    public void successUpdateDeliveryMethod() {
        // Moves the pending delivery method to confirmed, marks it checked and shows its name.
        // Without a pending selection the callback changes nothing.
        if(selectedDelivMethod != null) {
            deliveryMethodTV.setText(selectedDelivMethod.getName());
            selectedDelivMethod.setChecked("1");
            currentDevMethod = selectedDelivMethod;
        }
    }

    @Override
    public void successUpdatePromotion() {
        // Moves the pending promotion to confirmed and restores the normal text color, replacing
        // the greyed "Sin promoción" placeholder.
        if(selectedPromotion != null) {
            promotionTV.setText(selectedPromotion.getName());
            promotionTV.setTextColor(TTColor.textDark());
            selectedPromotion.setSelectedPromotion("1");
            currentPromotion = selectedPromotion;
        }
    }

    /**
     * Collects a loyalty card and password for TODITO payment. Empty fields show a toast, and both
     * values are passed on to payTodito.
     */
    private void askForCardAndNIP() {
        final FragmentManager fm = Objects.requireNonNull(getActivity()).getFragmentManager();
        InputDialogFragment fragment = InputDialogFragment.newInstance();
        fragment.setListener(new InputDialogFragment.Listener() {
            @Override
            public void onOK(String loyaltyCard, String password) {
                payTodito(loyaltyCard, password);
            }

            @Override
            public void onEmptyFields() {
                Toast.makeText(getActivity(), TTDictionary.get("Todos los campos son requeridos"), Toast.LENGTH_LONG).show();
            }
        });
        fragment.setCancelable(false);
        fragment.show(fm, "TODITOCASH_FRAGMENT");
    }

    /**
     * Pays with the method already stored on the transaction, using only its id. On success the
     * flow continues to handlePayment, and on error the server error is shown and the user stays
     * on this screen.
     */
    private void pay() {
        TransactionController controller = new TransactionController(getContext());
        showProgress();
        controller.pay(new TTResultListener<PaymentDTO>() {
            @Override
            public void success(PaymentDTO t) {
                stopProgress();
                handlePayment();
            }

            @Override
            public void error(TTError error) {
                stopProgress();
                showError(error);
            }
        }, transaction.getId());
    }

    private void showTimeExpiredAlert(){
        // The countdown can finish after the fragment has detached, and then there is no context
        // to build a dialog with.
        if(getContext() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(getResources().getString(R.string.app_name))
                    .setMessage(TTDictionary.get(TTDictionary.get("Tiempo agotado para realizar la transacción. Intente nuevamente.")))
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The only way out of this non-cancelable alert is OK, which closes
                            // the activity.
                            onTransactionCancelled();
                        }
                    })
                    .setCancelable(false);
            builder.show();
        }
    }

    private void handlePayment() {
        // Only a confirmed boleto digital delivery method needs a passbook before confirmation.
        // Every other case, including no confirmed method, goes straight to the confirmation
        // screen.
        if(currentDevMethod != null && currentDevMethod.isBoletoDigital()){
            createPassbook();
        }else{
            showConfirmation();
        }
    }

    /**
     * A failure here shows the error and stays on this screen, even though the payment has already
     * succeeded.
     */
    private void createPassbook() {
        TransactionController controller = new TransactionController(getContext());
        showProgress();
        controller.createPassbook(new TTResultListener<PassbookDTO>() {
            @Override
            public void success(PassbookDTO t) {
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


    private void showConfirmation(){
        // Passes the transaction id, the user id filled in by setUser, and the region name. The
        // activity is then finished so that back cannot return to this payment screen.
        Intent intent = new Intent(getContext(), ConfirmationActivity.class);
        intent.putExtra("TRANSACTION_ID", transaction.getId());
        intent.putExtra("USER_ID", transaction.getUserID());
        intent.putExtra("REGION_NAME", regionName);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    private void payTodito(String loyaltyCard, String password) {
        TransactionController controller = new TransactionController(getContext());
        showProgress();
        // Same flow as pay(), but it also sends the loyalty card and password entered in the
        // TODITO dialog.
        controller.payTodito(new TTResultListener<PaymentDTO>() {
            @Override
            public void success(PaymentDTO t) {
                stopProgress();
                handlePayment();
            }

            @Override
            public void error(TTError error) {
                stopProgress();
                showError(error);
            }
        }, transaction.getId(), loyaltyCard, password);
    }

    /**
     * Counts down from the given number of seconds and updates the label once per second. For
     * example, 600 becomes 600000 ms, and the first tick shows about "09:59". A new call replaces
     * the field's reference without cancelling any timer started earlier.
     */
    public void runRemainingTime(int limitSeconds){
        long  time = limitSeconds*1000;

        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Guards against ticks that arrive after the views have been released.
                if(timeTextview != null) {
                    timeTextview.setText(formatMMSS(millisUntilFinished));
                }
            }


            @Override
            public void onFinish() {
                showTimeExpiredAlert();
            }
        };
        timer.start();
    }


    @Override
    public void onBack() {
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(TTDictionary.get("Cancelar transacción. Si presionás OK cancelarás la transacción. Presioná CANCELAR si querés seguir con la transacción."))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        paymentManager.cancelTransaction();
                    }
                })
                .setNegativeButton("CANCELAR", null)
                .create();

        // An AlertDialog's buttons are available only after show(), so the buttons are colored
        // after it is shown.
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(TTColor.secondary());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(TTColor.secondary());
    }


    /**
     * Formats the milliseconds as an instant after the epoch in UTC, which keeps a zone offset
     * from shifting the minutes. Hours are dropped, so 3661000 ms (1 h 1 min 1 s) is shown as
     * "01:01".
     */
    public String formatMMSS(long timeInMilliseconds) {
        TimeZone gmtTime = TimeZone.getTimeZone("UTC");
        java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("mm:ss");
        formatter.setTimeZone(gmtTime);
        return formatter.format(new Date(timeInMilliseconds));
    }
}
