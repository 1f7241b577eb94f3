/*
 * Shows a dialog with a title, a subtitle and a NumberPicker, and reports the picked value through
 * a Listener on OK. The full constructor inflates the layout, sets the texts and the upper bound,
 * and wires the button; show opens the dialog with the soft keyboard forced visible.
 */
package com.obrinex.creator_integrations_superboletos.view.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obrinex.creator_integrations_superboletos.R;

public class InputNumberSelectorDialog extends AlertDialog.Builder {

    public interface Listener {
        void onNumberSelected(int number);
    }

    /**
     * This constructor sets no view, texts or button, so a dialog built with it has none of the
     * picker behaviour.
     */
    public InputNumberSelectorDialog(Context context) {
        super(context);
    }

    public InputNumberSelectorDialog(Activity activity, final Listener listener, String title, String subtitle, int maxNUmber) {
        super(new ContextThemeWrapper(activity, R.style.AppTheme));
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.dialog_input_number_selector, null);
        setView(view);

        TextView titleTextView = view.findViewById(R.id.title);
        TextView subtitleTextView = view.findViewById(R.id.subtitle);
        NumberPicker numberPicker = view.findViewById(R.id.numberPicker);

        titleTextView.setText(title);
        subtitleTextView.setText(subtitle);
        // The lower bound stays at NumberPicker's default of 0, so the choices run from 0 to
        // maxNUmber. A negative maxNUmber makes NumberPicker throw IllegalArgumentException.
        numberPicker.setMaxValue(maxNUmber);

        setPositiveButton("OK", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int whichButton){
                if (listener != null) {
                    // Sends whatever value the picker shows when OK is pressed, which is 0 if the
                    // user never moved it.
                    listener.onNumberSelected(numberPicker.getValue());
                }
            }
        }).setCancelable(false);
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
