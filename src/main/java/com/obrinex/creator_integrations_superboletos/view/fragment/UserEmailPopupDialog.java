/*
 * Asks the user for an email address in a title-less, cancelable dialog sized from the screen
 * width. onCreateView inflates the layout, wires the two buttons and styles the views with
 * TTColor, TTFont and TTDictionary text. Continue passes a non-empty address to the Listener and
 * closes the dialog; an empty field triggers a separate callback and leaves the dialog open.
 * Cancel closes the dialog without notifying the listener.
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

public class UserEmailPopupDialog extends DialogFragment {
    private TextView titleTV;
    private TextView subtitleTV;
    private Button continueBTN;
    private Button cancelBTN;
    private FrameLayout headerContainer;
    private TextView emailLabel;
    private EditText emailET;
    private ConstraintLayout middleContainer;
    /**
     * Null until setListener is called. While it is null, Continue does nothing at all, not even
     * dismissing.
     */
    private Listener listener;

    /**
     * The dialog takes no parameters, so the arguments bundle is empty.
     */
    public static UserEmailPopupDialog newInstance(){
        Bundle args = new Bundle();
        UserEmailPopupDialog fragment = new UserEmailPopupDialog();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.dialog_fragment_user_email, container);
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

        // The height keeps the same 320:328 ratio as the seats dialog. For example, a width of 656
        // gives a height of 640.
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
    }

    private void initViews(View view){
        titleTV = view.findViewById(R.id.titleTV);
        subtitleTV = view.findViewById(R.id.subtitleTV);

        continueBTN = view.findViewById(R.id.continueButton);
        cancelBTN = view.findViewById(R.id.cancelButton);

        headerContainer = view.findViewById(R.id.headerContainer);

        emailLabel = view.findViewById(R.id.emailLabel);
        emailET = view.findViewById(R.id.emailET);

        middleContainer = view.findViewById(R.id.middleContainer);

        continueBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // Only an empty string is rejected. Any other text, including spaces alone, is
                    // passed to onOK unchanged and the dialog closes. On empty input, onEmptyEmail
                    // lets the host react while the field stays open for correction.
                    if(emailET.getText() != null && !emailET.getText().toString().isEmpty()){
                        listener.onOK(emailET.getText().toString());
                        dismiss();
                    }else{
                        listener.onEmptyEmail();
                    }
                }
            }
        });

        // Cancel dismisses whether or not a listener is set, and it sends no callback.
        cancelBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setupViews(){
        headerContainer.setBackgroundColor(TTColor.textLight());
        middleContainer.setBackgroundColor(TTColor.altSecondary());

        // This one tint is reused for the input field's underline, so it matches the Continue text
        // color.
        ColorStateList colorStateList = ColorStateList.valueOf(TTColor.secondary());

        titleTV.setTextColor(TTColor.textDark());
        titleTV.setTextSize(20);
        titleTV.setText(TTDictionary.get("EMAIL"));
        TTFont.applyFont(getActivity(), titleTV, TTFontVariable.bold);

        // The subtitle is forced visible in case the layout hides it.
        subtitleTV.setVisibility(View.VISIBLE);
        subtitleTV.setTextColor(TTColor.textDark(0.4));
        subtitleTV.setText(TTDictionary.get("Ingrese su email para completar la operación"));
        subtitleTV.setTextSize(16);
        TTFont.applyFont(getActivity(), subtitleTV, TTFontVariable.light);

        emailET.setBackgroundTintList(colorStateList);

        emailLabel.setTextColor(TTColor.textDark());
        emailLabel.setTextSize(16);
        emailLabel.setText(TTDictionary.get("Email"));
        TTFont.applyFont(getActivity(), emailLabel, TTFontVariable.light);

        continueBTN.setBackgroundColor(TTColor.textLight());
        continueBTN.setTextColor(TTColor.secondary());
        continueBTN.setTextSize(16);
        continueBTN.setText(TTDictionary.get("CONTINUAR"));
        TTFont.applyFont(getActivity(), continueBTN, TTFontVariable.bold);

        cancelBTN.setBackgroundColor(TTColor.textLight());
        cancelBTN.setTextColor(TTColor.textDark(0.4));
        cancelBTN.setTextSize(16);
        cancelBTN.setText(TTDictionary.get("CANCELAR"));
        TTFont.applyFont(getActivity(), cancelBTN, TTFontVariable.bold);
    }

    /**
     * onOK receives the typed text. onEmptyEmail is called when Continue is pressed with an empty
     * field.
     */
    public interface Listener{
        void onOK(String email);
        void onEmptyEmail();
    }
}
