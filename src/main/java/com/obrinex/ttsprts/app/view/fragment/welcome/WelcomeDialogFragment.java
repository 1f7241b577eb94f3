/*
 * Shows a one-time welcome dialog. The static show() reads a private preference flag, shows the
 * dialog only while the flag is unset, and then sets it. onCreateView inflates the layout and
 * keeps the image and button. onCreateDialog builds an untitled dialog at 90% of screen width.
 * onResume loads the onboarding image chosen for a logged-in or guest user and styles the OK
 * button that closes the dialog.
 */
package com.obrinex.ttsprts.app.view.fragment.welcome;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.obrinex.creator_integrations_login.TTCLoginProvider;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class WelcomeDialogFragment extends DialogFragment {
    private Button okButton;
	private ImageView imageView;


    public static void show(Context context, FragmentManager manager) {
        // The same name is used for the preferences file and the key inside it.
        SharedPreferences sharedPreferences = context.getSharedPreferences("welcome-show", Context.MODE_PRIVATE);
        boolean alreadyShown = sharedPreferences.getBoolean("welcome-show", false);

        if (!alreadyShown) {
            WelcomeDialogFragment welcomeDialogFragment = new WelcomeDialogFragment();
            // The flag is written right after the show is requested, not when OK is pressed. The
            // dialog therefore stays hidden on later calls even if the app closes before the user
            // taps OK.
            welcomeDialogFragment.show(manager, "TAG");

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("welcome-show", true);
            editor.apply();
        }
    }
	
	public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_welcome, container);
        rootView.setBackgroundColor(TTColor.textLight());

        // Kept in fields because onResume fills the image and styles the button each time the
        // dialog comes back.
        imageView = rootView.findViewById(R.id.imageView);
        okButton = rootView.findViewById(R.id.okButton);

        return rootView;
    }
	
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog  = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        dialog.setContentView(root);

        // Width is 0.9 of the screen width; height wraps the content.
        int width = TTDimensionsUtil.getWidth(0.9, getActivity());

        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Opening and closing use the slide up/down window animation style.
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animation_WindowSlideUpDown;
        return dialog;
    }
	
	@Override
    public void onResume() {
        super.onResume();

        // Two credential keys hold separate image URLs for logged-in users and guests.
        String url = TTCreatorManager.getInstance().getCredential("onboarding-dialog-url");
        String urlGuest = TTCreatorManager.getInstance().getCredential("onboarding-dialog-url-guest");

        TTCLoginProvider loginProvider = TTCreatorManager.getInstance().getLoginProvider();
        boolean isLogged = false;
        // A missing login provider counts as a guest, so the guest image is loaded.
        if (loginProvider != null && loginProvider.isLogged()) {
            isLogged = true;
        }

        Glide.with(imageView.getContext()).load(isLogged ? url : urlGuest).into(imageView);

        // The button text comes from the dictionary entry for this key, in the bold app font over
        // a background tinted with the dark text colour.
        okButton.setText(TTDictionary.get("ENTENDIDO"));
        okButton.setTextSize(14);
        okButton.setAllCaps(false);
        okButton.setTextColor(TTColor.textLight());
        okButton.getBackground().setColorFilter(new PorterDuffColorFilter(TTColor.textDark(), PorterDuff.Mode.MULTIPLY));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling the dialog is how the OK button closes it.
                WelcomeDialogFragment.this.getDialog().cancel();
            }
        });
        TTFont.applyFont(getContext(), okButton, TTFontVariable.bold);
    }
}
