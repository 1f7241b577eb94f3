/*
 * Shows a modal dialog that asks for a card value and a NIP, then hands the pair to a registered
 * Listener. onCreateDialog builds a title-less, cancelable window sized from the screen width.
 * onCreateView inflates the layout and runs initViews before setupViews, so the fields are bound
 * before they are styled with the TT color, font and dictionary helpers. The continue button
 * either reports both values and closes, or reports empty fields and stays open. setListener must
 * be called before the user taps continue.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class InputDialogFragment extends DialogFragment {

    private TextView titleTV;
    private TextView subtitleTV;
    private EditText cardET;
    private EditText nipET;
    private Button continueBTN;
    private Button cancelBTN;
    private FrameLayout headerContainer;
    private ConstraintLayout middleContainer;
    private TextView cardLabel;
    private TextView nipLabel;
    /**
     * May be null: until setListener is called, a continue tap does nothing at all, with no
     * callback and no dismiss.
     */
    private Listener listener;

    /**
     * Attaches an empty argument Bundle, so getArguments() is non-null for instances built here
     * even though nothing is read from it.
     */
    public static InputDialogFragment newInstance() {
        InputDialogFragment f = new InputDialogFragment();
        Bundle bundle = new Bundle();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_input,container);
        // Must come before setupViews, which dereferences every view field that initViews assigns.
        initViews(view);
        setupViews();
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        RelativeLayout mRelativeLayout = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams mRelativeParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRelativeLayout.setLayoutParams(mRelativeParams);
        Dialog mDialog = new Dialog(getActivity());
        // The title feature has to be requested before setContentView on the next lines, because
        // Android rejects feature requests once content has been added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(true);
        mDialog.setContentView(mRelativeLayout);
        int width = TTDimensionsUtil.getWidth(0,getActivity());
        // Keeps the dialog at a 328:320 width-to-height ratio using integer arithmetic, so the
        // result truncates; for example, a width of 1000 gives 320000 / 328 = 975.
        int height = width*320/328;
        mDialog.getWindow().setLayout(width, height);
        return mDialog;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initViews(View view) {
        titleTV = view.findViewById(R.id.titleTV);
        subtitleTV = view.findViewById(R.id.subtitleTV);
        continueBTN = view.findViewById(R.id.continueButton);
        cancelBTN = view.findViewById(R.id.cancelButton);
        cardLabel = view.findViewById(R.id.cardLabel);
        nipLabel = view.findViewById(R.id.nipLabel);
        headerContainer = view.findViewById(R.id.headerContainer);
        cardET = view.findViewById(R.id.cardET);
        nipET = view.findViewById(R.id.nipET);
        middleContainer = view.findViewById(R.id.middleContainer);
        continueBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Only emptiness is tested, so whitespace-only input such as " " counts as
                    // filled and is passed on to onOK.
                    if (cardET.getText() != null && cardET.getText().toString()!= null && !cardET.getText().toString().isEmpty() && nipET.getText() != null && nipET.getText().toString()!= null && !nipET.getText().toString().isEmpty()) {
                        // The listener is called before dismiss, so it receives the values while
                        // the dialog is still showing.
                        listener.onOK(cardET.getText().toString(), nipET.getText().toString());
                        dismiss();
                    } else {
                        // The dialog stays open here, and the listener decides how to warn the
                        // user.
                        listener.onEmptyFields();
                    }
                }
            }
        });
        // Cancelling sends no callback to the listener. Back-press and outside-touch dismissal,
        // enabled by setCancelable(true), also close the dialog silently.
        cancelBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    private void setupViews() {
        headerContainer.setBackgroundColor(TTColor.textLight());
        middleContainer.setBackgroundColor(TTColor.altSecondary());
        // ColorStateList.valueOf gives one color for every state, so the edit-text underline tint
        // does not change on focus.
        ColorStateList colorStateList = ColorStateList.valueOf(TTColor.secondary());
        titleTV.setTextColor(TTColor.textDark());
        titleTV.setTextSize(20);
        titleTV.setText(TTDictionary.get("Todito Cash"));
        TTFont.applyFont(getActivity(), titleTV, TTFontVariable.bold);
        subtitleTV.setVisibility(View.VISIBLE);
        subtitleTV.setTextColor(TTColor.textDark(0.4));
        subtitleTV.setText(TTDictionary.get("Ingrese sus datos"));
        subtitleTV.setTextSize(16);
        TTFont.applyFont(getActivity(), subtitleTV, TTFontVariable.light);
        cardET.setBackgroundTintList(colorStateList);
        nipET.setBackgroundTintList(colorStateList);
        cardLabel.setTextColor(TTColor.textDark());
        cardLabel.setTextSize(16);
        cardLabel.setText(TTDictionary.get("Card"));
        TTFont.applyFont(getActivity(),cardLabel, TTFontVariable.light);
        nipLabel.setTextColor(TTColor.textDark());
        nipLabel.setText(TTDictionary.get("NIP"));
        nipLabel.setTextSize(16);
        TTFont.applyFont(getActivity(),nipLabel,TTFontVariable.light);
        continueBTN.setBackgroundColor(TTColor.textLight());
        continueBTN.setTextColor(TTColor.secondary());
        continueBTN.setTextSize(16);
        continueBTN.setText(TTDictionary.get("CONTINUAR"));
        TTFont.applyFont(getActivity(), continueBTN, TTFontVariable.bold);
        cancelBTN.setBackgroundColor(TTColor.textLight());
        cancelBTN.setTextColor(TTColor.textDark(0.4));    cancelBTN.setTextSize(16);
        cancelBTN.setText(TTDictionary.get("CANCELAR"));
        TTFont.applyFont(getActivity(), cancelBTN, TTFontVariable.bold);
    }

    /**
     * Callbacks for the continue button: onEmptyFields when either field is empty, otherwise onOK
     * with the raw card and NIP text.
     */
    public interface Listener {
        void onEmptyFields();
        void onOK(String card, String nip);

    }
}
