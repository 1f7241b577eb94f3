/*
 * Asks for a number in a dialog that cannot be cancelled, and passes the typed text to an
 * InputSenderDialogListener when OK is pressed. setNumber can prefill the field before show, which
 * opens the dialog with the soft keyboard forced visible.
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

public class InputSenderDialog extends AlertDialog.Builder {

    public interface InputSenderDialogListener {
        void onOK(String number);
    }

    private EditText mNumberEdit;

    public InputSenderDialog(Activity activity, final InputSenderDialogListener listener) {
        super(new ContextThemeWrapper(activity, R.style.AppTheme));
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.dialog_input_sender_number, null);
        setView(view);

        mNumberEdit = (EditText) view.findViewById(R.id.numberEdit);

        setPositiveButton("OK", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int whichButton){
                if (listener != null) {
                    // The text is passed as typed with no empty check, so an empty field arrives
                    // as an empty string.
                    listener.onOK(String.valueOf(mNumberEdit.getText()));
                }
            }
        }).setCancelable(false);
    }

    /**
     * Returns the builder so the call can be chained into show. The field belongs to the inflated
     * view, so the text carries into the shown dialog.
     */
    public InputSenderDialog setNumber(String number) {
        mNumberEdit.setText(number);
        return this;
    }

    public AlertDialog show() {
        AlertDialog a = super.show();
        Window w = a.getWindow();
        if (w != null) {
            w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        return a;
    }

}
