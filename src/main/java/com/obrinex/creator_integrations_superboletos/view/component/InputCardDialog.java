/*
 * Builds a dialog that cannot be cancelled, asks for a card number and a NIP, and reports them
 * through a Listener when OK is pressed. The constructor inflates the form and wires the button;
 * show opens the dialog with the soft keyboard forced visible.
 */
package com.obrinex.creator_integrations_superboletos.view.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.obrinex.creator_integrations_superboletos.R;

public class InputCardDialog extends AlertDialog.Builder {

    private EditText cardET;
    private EditText nipET;

    public interface Listener {
        void onOK(String card, String nip);
        void onEmptyFields();
    }

    public InputCardDialog(Activity activity, final Listener listener) {
        super(new ContextThemeWrapper(activity, R.style.AppTheme));
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.dialog_input_card, null);
        setView(view);

        cardET = view.findViewById(R.id.cardET);
        nipET = view.findViewById(R.id.nipET);

        setPositiveButton("OK", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int whichButton){
                if (listener != null) {
                    // If either field is empty, only onEmptyFields is called; both values go to
                    // onOK only when both are non-empty. With a null listener the press just
                    // closes the dialog.
                    if (cardET.getText().toString().isEmpty() || nipET.getText().toString().isEmpty()) {
                        listener.onEmptyFields();
                    } else {
                        listener.onOK(cardET.getText().toString(), nipET.getText().toString());
                    }
                }
            }
        }).setCancelable(false);
    }

    /**
     * Overrides the builder's show so the keyboard can be forced open once the dialog exists, and
     * returns that same AlertDialog.
     */
    public AlertDialog show() {
        AlertDialog a = super.show();
        Window w = a.getWindow();
        if (w != null) {
            w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        return a;
    }

}
