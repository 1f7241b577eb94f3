/*
 * Shows a titleless popup for renewing one season-ticket item. newInstance stores the item under
 * the "ITEM" argument key. onCreateView then inflates the layout, binds and styles the widgets,
 * reads the item back and fills zone, section, code, seat and the ticket-type spinner from it. The
 * continue button hands the selected type to a Listener registered through setListener, while
 * cancel dismisses the dialog. The window size comes from TTDimensionsUtil.getWidth with a fixed
 * 328:320 width-to-height ratio.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment.presale;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.SeasonTicketRenewalDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class AbonoRenewalPopupFragment extends DialogFragment {

    /*View*/
    private ConstraintLayout container;
    private FrameLayout typeContainer;
    private TextView typeLabel;
    private Spinner typeSpinner;
    private TextView zoneLabel;
    private TextView zoneValue;
    private TextView sectionLabel;
    private TextView sectionValue;
    private TextView abonoLabel;
    private TextView abonoValue;
    private TextView seatLabel;
    private TextView seatValue;
    private Button continueButoon;
    private Button cancelButton;

    /*Variables*/
    private SeasonTicketRenewalDTO.SeasonTicketRenewalItemDTO item;
    /**
     * Read only when continue is clicked, so it may be set after the view is built; while it is
     * null, continue does nothing.
     */
    private Listener listener;


    /**
     * Use this to create the popup: loadArguments calls getArguments() without a null check, so an
     * instance built with the plain constructor has no bundle to read.
     */
    public static AbonoRenewalPopupFragment newInstance(SeasonTicketRenewalDTO.SeasonTicketRenewalItemDTO item) {
        AbonoRenewalPopupFragment f = new AbonoRenewalPopupFragment();
        Bundle args = new Bundle();
        args.putSerializable("ITEM", item);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_abono_renewal, container);
        //Init view
        initViews(view);
        //Setup view
        setupViews();

        /*Load element*/
        loadArguments();
        // setup writes into the bound views, so it must come after initViews; it is skipped when
        // no item was stored, leaving the layout's own text.
        if (item != null){
            setup(item);
        }
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // DialogFragment later sets the view returned by onCreateView as the dialog's content,
        // replacing this layout.
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final Dialog dialog = new Dialog(getActivity());
        // Must be requested before setContentView, because requestWindowFeature throws once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(root);


        int width = TTDimensionsUtil.getWidth(0, getActivity());
        // Multiplying before dividing keeps integer precision. A width of 656 gives 656*320/328 =
        // 640, whereas 320/328 alone would truncate to 0.
        int height = width * (320)/328;
        dialog.getWindow().setLayout(width,height);

        return dialog;
    }

    public void setListener(Listener listener){
        this.listener = listener;

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Fills the item field by casting the stored Serializable back to the item type; a missing key
     * leaves item null.
     */
    private void loadArguments(){
        if (getArguments().getSerializable("ITEM") != null){
            item = (SeasonTicketRenewalDTO.SeasonTicketRenewalItemDTO)getArguments().getSerializable("ITEM");
        }
    }

    private void initViews(View view){
        container = (ConstraintLayout) view.findViewById(R.id.container);
        typeContainer = (FrameLayout) view.findViewById(R.id.typeContainer);
        typeLabel = (TextView) view.findViewById(R.id.typeLabel);
        typeSpinner = (Spinner) view.findViewById(R.id.typeSpinner);
        zoneLabel = (TextView) view.findViewById(R.id.zoneLabel);
        zoneValue = (TextView) view.findViewById(R.id.zoneValue);
        sectionLabel = (TextView) view.findViewById(R.id.sectionLabel);
        sectionValue = (TextView) view.findViewById(R.id.sectionValue);
        abonoLabel = (TextView) view.findViewById(R.id.abonoLabel);
        abonoValue = (TextView) view.findViewById(R.id.abonoValue);
        seatLabel = (TextView) view.findViewById(R.id.seatLabel);
        seatValue = (TextView) view.findViewById(R.id.seatValue);
        continueButoon = (Button) view.findViewById(R.id.continueButton);
        cancelButton = (Button) view.findViewById(R.id.cancelButton);
    }

    /**
     * Labels get dictionary text with textDark(0.4), while values get textDark() and receive their
     * text later in setup. Both buttons are wired here, so this must run after initViews has
     * filled every field.
     */
    private void setupViews(){
        container.setBackgroundColor(TTColor.altSecondary());
        typeContainer.setBackgroundColor(TTColor.textLight());

        typeLabel.setText(TTDictionary.get("Tipo:"));
        typeLabel.setTextColor(TTColor.textDark(0.4));
        typeLabel.setTextSize(14);
        TTFont.applyFont(getActivity(),typeLabel,TTFontVariable.light);

        zoneLabel.setText(TTDictionary.get("Zona: "));
        zoneLabel.setTextColor(TTColor.textDark(0.4));
        zoneLabel.setTextSize(14);
        TTFont.applyFont(getActivity(),zoneLabel,TTFontVariable.light);

        zoneValue.setTextColor(TTColor.textDark());
        zoneValue.setTextSize(14);
        TTFont.applyFont(getActivity(),zoneValue, TTFontVariable.light);

        sectionLabel.setText(TTDictionary.get("Seccion: "));
        sectionLabel.setTextColor(TTColor.textDark(0.4));
        sectionLabel.setTextSize(14);
        TTFont.applyFont(getActivity(),sectionLabel,TTFontVariable.light);

        sectionValue.setTextColor(TTColor.textDark());
        sectionValue.setTextSize(14);
        TTFont.applyFont(getActivity(),sectionValue, TTFontVariable.light);

        abonoLabel.setText(TTDictionary.get("Código: "));
        abonoLabel.setTextColor(TTColor.textDark(0.4));
        abonoLabel.setTextSize(14);
        TTFont.applyFont(getActivity(),abonoLabel, TTFontVariable.light);

        abonoValue.setTextColor(TTColor.textDark());
        abonoValue.setTextSize(14);
        TTFont.applyFont(getActivity(),abonoValue, TTFontVariable.light);

        seatLabel.setText(TTDictionary.get("Asiento: "));
        seatLabel.setTextColor(TTColor.textDark(0.4));
        seatLabel.setTextSize(14);
        TTFont.applyFont(getActivity(),seatLabel, TTFontVariable.light);

        seatValue.setTextColor(TTColor.textDark());
        seatValue.setTextSize(14);
        TTFont.applyFont(getActivity(),seatValue,TTFontVariable.light);

        continueButoon.setBackgroundColor(TTColor.textLight());
        continueButoon.setTextColor(TTColor.secondary());
        continueButoon.setTextSize(16);
        continueButoon.setText(TTDictionary.get("CONTINUAR"));
        TTFont.applyFont(getActivity(),continueButoon, TTFontVariable.bold);

        cancelButton.setBackgroundColor(TTColor.textLight());
        cancelButton.setTextColor(TTColor.textDark(0.4));
        cancelButton.setTextSize(16);
        cancelButton.setText(TTDictionary.get("CANCELAR"));
        TTFont.applyFont(getActivity(),cancelButton, TTFontVariable.bold);

        continueButoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // getSelectedItem is null when setup installed no adapter, which happens when
                    // the ticket-type list is absent or empty. The dialog stays open; dismissing
                    // it is left to the listener.
                    listener.onContinueRenewal((String)typeSpinner.getSelectedItem());
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Each field is written only when its source is non-null, so a missing value keeps the text
     * already shown. The seat joins row and column with a slash: row "B" and column "12" show as
     * "B/12". If either part is null, the seat is left untouched.
     */
    public void setup(SeasonTicketRenewalDTO.SeasonTicketRenewalItemDTO item){
        if (item.getPriceZoneName() != null){
            zoneValue.setText(item.getPriceZoneName());
        }
        if (item.getSectionName() != null){
            sectionValue.setText(item.getSectionName());
        }
        if (item.getCode() != null){
            abonoValue.setText(item.getCode());
        }
        if (item.getRowName() != null && item.getColumnName() != null){
            seatValue.setText(item.getRowName()+"/"+item.getColumnName());
        }

        // An adapter is set only for a non-empty list. The spinner then shows the entries in list
        // order and selects the first by default.
        if (item.getTicketType() != null && !item.getTicketType().isEmpty()){
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_spinner_dropdown_item, item.getTicketType());
            typeSpinner.setAdapter(adapter);
        }
    }

    /**
     * Callback for the continue button; the ticket type may be null.
     */
    public interface Listener {
        void onContinueRenewal(String ticketType);
    }
}
