/*
 * Shows a popup that confirms a presale item before a recharge: zone, section, code, seat and
 * available quantity, with continue and cancel buttons and no keep-seat choice. newInstance stores
 * the item as a serializable argument. onCreateView inflates the recharge layout, binds and styles
 * the views, and attaches the button listeners, then reads the item back and fills the values.
 * Continue dismisses the popup and calls Listener.onContinueRecharge, but only when a listener has
 * been set; otherwise the tap does nothing. Cancel only dismisses.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.PresaleDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class AbonoRechargePopupFragment extends DialogFragment {
    private PresaleDTO.PresaleItemDTO item;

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
     * Receiver of the continue tap. While it is null, continue neither dismisses the popup nor
     * notifies anyone.
     */
    private Listener listener;

    private ConstraintLayout containerView;

    public AbonoRechargePopupFragment() {
    }

    /**
     * The item is kept in the argument bundle, so a fragment recreated by the framework gets it
     * back; the listener is not restored that way.
     */
    public static AbonoRechargePopupFragment newInstance(PresaleDTO.PresaleItemDTO item) {
        AbonoRechargePopupFragment fragment = new AbonoRechargePopupFragment();

        Bundle args = new Bundle();
        args.putSerializable("ITEM", item);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_abono_recharge, container);

        // Views must be bound before setupViews and setup touch them, and styling runs before the
        // values are filled in.
        initViews(view);
        setupViews();

        // A missing argument leaves item null, so setup is skipped and the value views keep their
        // layout text.
        loadArguments();
        if (this.item != null) {
            setup(this.item);
        }

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This empty RelativeLayout is only the dialog's initial content; DialogFragment swaps in
        // the view returned by onCreateView.
        RelativeLayout rl = new RelativeLayout(getActivity());
        rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // DialogFragment later applies its own cancelable flag to this dialog, so whatever the
        // caller sets on the fragment decides whether back-press dismisses it.
        dialog.setCancelable(true);
        dialog.setContentView(rl);
        int width = TTDimensionsUtil.getWidth(0, getActivity());
        // The height is the width scaled by 320/328 with integer division; a width of 720 gives
        // 230400/328 = 702.
        dialog.getWindow().setLayout(width, (width * 320) / 328);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void loadArguments() {
        // Relies on the bundle set by newInstance; a null entry leaves item as it was.
        if (getArguments().getSerializable("ITEM") != null) {
            this.item = (PresaleDTO.PresaleItemDTO) getArguments().getSerializable("ITEM");
        }
    }

    private void initViews(View view) {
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

        this.continueButoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Dismissing first means the popup is already closing when the recharge
                    // callback runs.
                    dismiss();
                    listener.onContinueRecharge();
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

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Needs the views bound by initViews, so it only works once onCreateView has reached that
     * point. Each field is filled only when its value is non-null.
     */
    public void setup(PresaleDTO.PresaleItemDTO item) {
        if (item.getPriceZoneName() != null) {
            this.zoneValue.setText(item.getPriceZoneName());
        }

        if (item.getSectionName() != null) {
            this.sectionValue.setText(item.getSectionName());
        }

        if (item.getSeasonTicketCode() != null) {
            this.abonoValue.setText(item.getSeasonTicketCode());
        }

        // The row and column values are placed side by side with no separator, and only when both
        // are non-null.
        if (item.getRowName() != null && item.getColumnName() != null) {
            this.seatValue.setText(item.getRowName() + item.getColumnName());
        }

        if (item.getQuantity() != null) {
            this.availableValue.setText(item.getQuantity());
        }
    }

    /**
     * A single callback, fired only from the continue button.
     */
    public interface Listener {
        void onContinueRecharge();
    }
}
