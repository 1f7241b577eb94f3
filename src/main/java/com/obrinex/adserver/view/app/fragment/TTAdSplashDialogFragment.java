/*
 * Shows a splash as a dialog with no title and a transparent background that the user cannot
 * dismiss. The framework builds the dialog in onCreateDialog and takes its content from the
 * splash_dialog layout in onCreateView. The fragment only configures these two steps.
 */
package com.obrinex.adserver.view.app.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.obrinex.adserver.view.ad.TTAdView;
import com.obrinex.ttadserver.R;

public class TTAdSplashDialogFragment extends DialogFragment {

    private TTAdView imageView;

    /**
     * The framework needs a public constructor with no arguments to re-create the fragment, for
     * example after a configuration change.
     */
    public TTAdSplashDialogFragment() {
        super();
    }

    /**
     * Passing false for attachToRoot leaves the attaching to the framework, and the container may
     * be null for a dialog.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Loads the layout from the xml given in parameters
        return inflater.inflate(R.layout.splash_dialog, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before any content is set, which is why it is done
        // while the dialog is being created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither the back key nor a touch outside closes the dialog, so only code can dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The transparent window background hides the default dialog backdrop, so only the
        // inflated layout shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
