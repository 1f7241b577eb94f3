/*
 * Shows a confirmation popup for a validated presale item: zone, section, code, seat and available
 * quantity, plus a keep-seat switch and continue and cancel buttons. newInstance stores the item
 * as a serializable argument. onCreateView inflates the layout, binds the views, styles them and
 * attaches listeners, then reads the argument back and fills the values. The switch reports each
 * change through Listener.onKeepSeatStatusChanged, and continue dismisses the popup before calling
 * Listener.onContinue. Cancel only dismisses, so the listener hears nothing.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment.presale;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.PresaleDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class AbonoPresalePopupFragment extends DialogFragment {
    private PresaleDTO.PresaleItemDTO item;

    private TextView keepSeatLabel;
    private Switch switcher;

    private TextView zoneLabel;
    private TextView zoneValue;

    private TextView sectionLabel;
    private TextView sectionValue;

    private TextView abonoLabel;
    private TextView abonoValue;

    private TextView seatLabel;
    private TextView seatValue;

    private TextView availableLabel;
    private TextView availableValue;

    private Button continueButoon;
    private Button cancelButton;

    /**
     * Receiver of switch changes and the continue tap. When it is null, switch changes go
     * unreported and continue neither dismisses the popup nor notifies anyone.
     */
    private Listener listener;

    private ConstraintLayout containerView;

    public AbonoPresalePopupFragment() {
    }

    /**
     * The item travels in the argument bundle, so a fragment the framework recreates gets it back;
     * the listener is not in the bundle and is not restored that way.
     */
    public static AbonoPresalePopupFragment newInstance(PresaleDTO.PresaleItemDTO item) {
        AbonoPresalePopupFragment fragment = new AbonoPresalePopupFragment();

        Bundle args = new Bundle();
        args.putSerializable("ITEM", item);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_abono_presale, container);

        // Fields are bound first because setupViews and setup dereference them. setupViews runs
        // before setup, so the value views are styled before they receive their text.
        initViews(view);
        setupViews();

        // If the argument is null, item stays null and the value views keep whatever text the
        // layout gives them.
        loadArguments();
        if (this.item != null) {
            setup(this.item);
        }

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog's own content is an empty RelativeLayout; DialogFragment replaces it with the
        // view returned from onCreateView.
        RelativeLayout rl = new RelativeLayout(getActivity());
        rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // DialogFragment later applies its own cancelable flag to this dialog, so the caller's
        // setCancelable(false) decides back-press and outside-touch dismissal.
        dialog.setCancelable(true);
        dialog.setContentView(rl);
        int width = TTDimensionsUtil.getWidth(0, getActivity());
        // Height follows a 320:328 ratio of the width using integer division; a width of 1080
        // gives 1080*320/328 = 1053.
        dialog.getWindow().setLayout(width, (width * 320) / 328);
        return dialog;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void loadArguments() {
        // Expects the bundle set by newInstance. A null entry leaves item unchanged.
        if (getArguments().getSerializable("ITEM") != null) {
            this.item = (PresaleDTO.PresaleItemDTO) getArguments().getSerializable("ITEM");
        }
    }

    private void initViews(View view) {
        this.keepSeatLabel = (TextView) view.findViewById(R.id.keepSeatLabel);
        this.switcher = (Switch) view.findViewById(R.id.switcher);

        this.containerView = (ConstraintLayout) view.findViewById(R.id.container);

        this.zoneLabel = (TextView) view.findViewById(R.id.zoneLabel);
        this.zoneValue = (TextView) view.findViewById(R.id.zoneValue);

        this.sectionLabel = (TextView) view.findViewById(R.id.sectionLabel);
        this.sectionValue = (TextView) view.findViewById(R.id.sectionValue);

        this.abonoLabel = (TextView) view.findViewById(R.id.abonoLabel);
        this.abonoValue = (TextView) view.findViewById(R.id.abonoValue);

        this.seatLabel = (TextView) view.findViewById(R.id.seatLabel);
        this.seatValue = (TextView) view.findViewById(R.id.seatValue);

        this.availableLabel = (TextView) view.findViewById(R.id.availableLabel);
        this.availableValue = (TextView) view.findViewById(R.id.availableValue);

        this.continueButoon = (Button) view.findViewById(R.id.continueButton);
        this.cancelButton = (Button) view.findViewById(R.id.cancelButton);
    }

    private void setupViews() {
        this.containerView.setBackgroundColor(TTColor.altSecondary());

        this.keepSeatLabel.setText(TTDictionary.get("Mantener asiento:"));
        this.keepSeatLabel.setTextColor(TTColor.textDark(0.4));
        this.keepSeatLabel.setTextSize(14);
        TTFont.applyFont(getActivity(), this.keepSeatLabel, TTFontVariable.light);

        // The switch is checked before its listener is attached further down, so this initial
        // state is never reported. AbonoCodeFragment starts its flag at the same true value to
        // match.
        this.switcher.setChecked(true);

        this.zoneLabel.setText(TTDictionary.get("Zona: "));
        this.zoneLabel.setTextColor(TTColor.textDark(0.4));
        this.zoneLabel.setTextSize(14);
        TTFont.applyFont(getActivity(), this.zoneLabel, TTFontVariable.light);

        this.zoneValue.setTextColor(TTColor.textDark());
        this.zoneValue.setTextSize(14);
        TTFont.applyFont(getActivity(), this.zoneValue, TTFontVariable.light);

        this.sectionLabel.setText(TTDictionary.get("Seccion: "));
        this.sectionLabel.setTextColor(TTColor.textDark(0.4));
        this.sectionLabel.setTextSize(14);
        TTFont.applyFont(getActivity(), this.sectionLabel, TTFontVariable.light);

        this.sectionValue.setTextColor(TTColor.textDark());
        this.sectionValue.setTextSize(14);
        TTFont.applyFont(getActivity(), this.sectionValue, TTFontVariable.light);

        this.abonoLabel.setText(TTDictionary.get("Código: "));
        this.abonoLabel.setTextColor(TTColor.textDark(0.4));
        this.abonoLabel.setTextSize(14);
        TTFont.applyFont(getActivity(), this.abonoLabel, TTFontVariable.light);

        this.abonoValue.setTextColor(TTColor.textDark());
        this.abonoValue.setTextSize(14);
        TTFont.applyFont(getActivity(), this.abonoValue, TTFontVariable.light);

        this.seatLabel.setText(TTDictionary.get("Asiento: "));
        this.seatLabel.setTextColor(TTColor.textDark(0.4));
        this.seatLabel.setTextSize(14);
        TTFont.applyFont(getActivity(), this.seatLabel, TTFontVariable.light);

        this.seatValue.setTextColor(TTColor.textDark());
        this.seatValue.setTextSize(14);
        TTFont.applyFont(getActivity(), this.seatValue, TTFontVariable.light);

        this.availableLabel.setText(TTDictionary.get("Disponible: "));
        this.availableLabel.setTextColor(TTColor.textDark(0.4));
        this.availableLabel.setTextSize(14);
        TTFont.applyFont(getActivity(), this.availableLabel, TTFontVariable.light);

        this.availableValue.setTextColor(TTColor.textDark());
        this.availableValue.setTextSize(14);
        TTFont.applyFont(getActivity(), this.availableValue, TTFontVariable.light);

        this.continueButoon.setBackgroundColor(TTColor.textLight());
        this.continueButoon.setTextColor(TTColor.secondary());
        this.continueButoon.setTextSize(16);
        this.continueButoon.setText(TTDictionary.get("CONTINUAR"));
        TTFont.applyFont(getActivity(), this.continueButoon, TTFontVariable.bold);

        this.cancelButton.setBackgroundColor(TTColor.textLight());
        this.cancelButton.setTextColor(TTColor.textDark(0.4));
        this.cancelButton.setTextSize(16);
        this.cancelButton.setText(TTDictionary.get("CANCELAR"));
        TTFont.applyFont(getActivity(), this.cancelButton, TTFontVariable.bold);

        // Each toggle forwards the new checked state, so the caller's flag differs from its
        // starting value only after a change.
        this.switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean status) {
                if (listener != null) {
                    listener.onKeepSeatStatusChanged(status);
                }
            }
        });

        this.continueButoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The popup is dismissed before the callback, so the transaction flow starts
                    // with the popup already closing.
                    dismiss();
                    listener.onContinue();
                }
            }
        });

        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setup(PresaleDTO.PresaleItemDTO item) {
        // With no available seat the keep-seat controls are hidden, so the user cannot change the
        // caller's flag.
        if (!item.hasAvailableSeat()) {
            this.switcher.setVisibility(View.GONE);
            this.keepSeatLabel.setVisibility(View.GONE);
        }

        // Each value is set only when non-null; a null leaves the view with its layout text.
        if (item.getPriceZoneName() != null) {
            this.zoneValue.setText(item.getPriceZoneName());
        }

        if (item.getSectionName() != null) {
            this.sectionValue.setText(item.getSectionName());
        }

        if (item.getSeasonTicketCode() != null) {
            this.abonoValue.setText(item.getSeasonTicketCode());
        }

        // The seat text is the row and column values placed side by side with nothing between
        // them, and it is set only when both are non-null.
        if (item.getRowName() != null && item.getColumnName() != null) {
            this.seatValue.setText(item.getRowName() + item.getColumnName());
        }

        if (item.getQuantity() != null) {
            this.availableValue.setText(item.getQuantity());
        }
    }

    /**
     * Callbacks to the screen that opened the popup; AbonoCodeFragment implements both.
     */
    public interface Listener {
        void onKeepSeatStatusChanged(boolean status);

        void onContinue();
    }
}
