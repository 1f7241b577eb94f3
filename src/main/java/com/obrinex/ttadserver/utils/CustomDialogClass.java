/*
 * A dialog shown without a title bar that dismisses itself whenever a view using it as click
 * listener is clicked.
 */
package com.obrinex.ttadserver.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public  class CustomDialogClass extends Dialog implements
        android.view.View.OnClickListener {

    public Context context;
    public Dialog d;
    public Button yes, no;

    public CustomDialogClass(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this runs right after
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onClick(View v) {
    	dismiss();
    }
}
