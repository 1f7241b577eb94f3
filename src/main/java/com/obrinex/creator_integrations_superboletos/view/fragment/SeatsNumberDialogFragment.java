/*
 * Shows a dialog where the user picks how many tickets (1 to 8) to buy for a named region,
 * optionally showing its price. newInstance packs the region name and price into the arguments
 * bundle, and onCreate copies them into fields. onCreateDialog builds a title-less, cancelable
 * window sized from the screen width. onCreateView then inflates the layout, wires the Continue
 * button and styles every view from those fields. Pressing Continue hands the picker value to the
 * registered Listener and closes the dialog.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.view.component.ColorNumberPicker;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class SeatsNumberDialogFragment extends DialogFragment {
    private ConstraintLayout seatsSelectorContainer;
    private FrameLayout headerContainer;
    private TextView titleTV;
    private TextView priceTV;
    private TextView ticketsAmountTV;
    private ColorNumberPicker numberPicker;
    private Button continueBTN;
    /**
     * Receives the chosen count. It stays null until setListener is called, and while it is null
     * the Continue button neither reports nor dismisses.
     */
    private Listener listener;
    /**
     * Both values come from the arguments bundle in onCreate and are only read later by
     * setupViews.
     */
    private String regionName;
    private String price;
    /**
     * The values are kept in the arguments bundle rather than in fields, so loadArguments can read
     * them back after the framework recreates the fragment.
     */
    public static SeatsNumberDialogFragment newInstance(String regionName, String price){
        SeatsNumberDialogFragment seatsNumberDialogFragment = new SeatsNumberDialogFragment();
        Bundle args = new Bundle();
        args.putString("REGION_NAME", regionName);
        args.putString("PRICE", price);
        seatsNumberDialogFragment.setArguments(args);
        return seatsNumberDialogFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.dialog_fragment_seats_number, container);
        // initViews must run first because setupViews styles the fields it assigns.
        initViews(view);
        setupViews();
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout frmMain = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        frmMain.setLayoutParams(layoutParams);
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(frmMain);

        // The dialog height is a fixed ratio of this width. For example, a width of 600 gives 600
        // * 320 / 328 = 585 after integer truncation.
        int dialogWidth = TTDimensionsUtil.getWidth(0, getActivity());

        dialog.getWindow().setLayout(dialogWidth, dialogWidth * 320 / 328);
        return dialog;
    }

    public void setListener(Listener listener){
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateDialog and onCreateView, so regionName and price are
        // already set when setupViews reads them.
        loadArguments();
    }

    private void loadArguments(){
        if(getArguments() != null){
            this.regionName = getArguments().getString("REGION_NAME");
            this.price = getArguments().getString("PRICE");
        }
    }

    private void initViews(View view){
        seatsSelectorContainer = view.findViewById(R.id.seatsSelectorContainer);
        headerContainer = view.findViewById(R.id.headerContainer);
        titleTV = view.findViewById(R.id.titleTV);
        priceTV = view.findViewById(R.id.priceTV);
        ticketsAmountTV = view.findViewById(R.id.ticketsAmountTV);
        numberPicker = view.findViewById(R.id.numberPicker);
        continueBTN = view.findViewById(R.id.continueButton);

        // The count reported to the listener is whatever the picker shows. Because of the 1 to 8
        // range set in setupViews, it is never 0.
        continueBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onSeatsNumberSelected(numberPicker.getValue());
                    dismiss();
                }
            }
        });
    }

    private void setupViews(){
        headerContainer.setBackgroundColor(TTColor.textLight());
        seatsSelectorContainer.setBackgroundColor(TTColor.altSecondary());

        titleTV.setTextColor(TTColor.textDark());
        titleTV.setTextSize(20);
        TTFont.applyFont(getActivity(), titleTV, TTFontVariable.bold);
        titleTV.setText(regionName);

        // An empty price hides the price line entirely. Otherwise the value is shown with a "$ "
        // prefix, so "150" is displayed as "$ 150".
        if(!price.isEmpty()){
            priceTV.setVisibility(View.VISIBLE);
            priceTV.setTextColor(TTColor.textDark(0.4));
            priceTV.setTextSize(16);
            TTFont.applyFont(getActivity(), priceTV, TTFontVariable.light);
            priceTV.setText("$ "+price);
        }else{
            priceTV.setVisibility(View.GONE);
        }

        ticketsAmountTV.setTextColor(TTColor.textDark());
        ticketsAmountTV.setTextSize(14);
        TTFont.applyFont(getActivity(), ticketsAmountTV, TTFontVariable.light);

        // User-facing strings are looked up through TTDictionary by their literal key.
        ticketsAmountTV.setText(TTDictionary.get("¿Cuántos boletos quieres?"));

        continueBTN.setBackgroundColor(TTColor.textLight());
        continueBTN.setTextColor(TTColor.secondary());
        continueBTN.setTextSize(16);
        continueBTN.setText(TTDictionary.get("CONTINUAR"));
        TTFont.applyFont(getActivity(), continueBTN, TTFontVariable.bold);

        // The divider tint is set through ColorNumberPicker's own setter.
        numberPicker.setDividerColor(TTColor.secondary());
        // The range is 1 to 8, so one ticket is the smallest choice and eight the largest.
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(8);
    }


    private void setDividerColor(NumberPicker picker) {
        java.lang.reflect.Field[] numberPickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field field : numberPickerFields) {
            if (field.getName().equals("mSelectionDivider")) {
                field.setAccessible(true);
                try {
                    field.set(picker, TTColor.secondary());
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Implemented by the host to receive the ticket count when Continue is pressed.
     */
    public interface Listener{
        void onSeatsNumberSelected(int numberOfSeats);
    }
}
