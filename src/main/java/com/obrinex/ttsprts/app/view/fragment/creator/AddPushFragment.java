/*
 * Screen for composing a push message. When the view loads, it focuses the message field and asks
 * the window to show the soft keyboard. It styles the toolbar and the send button with the app's
 * theme colours, font and dictionary text, then wires both buttons. Send passes the current text
 * to CreatorController.sendPush and reports the outcome in a toast, and close forwards a back
 * press to the activity.
 */
package com.obrinex.ttsprts.app.view.fragment.creator;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.creator.CreatorController;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.model.creator.TTResultDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class AddPushFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.titleToolbar)
    protected TextView titleToolbar;

    @BindView(R.id.sendButton)
    protected TextView sendButton;

    @BindView(R.id.contentEditText)
    protected EditText contentEditText;

    @BindView(R.id.closeButton)
    protected ImageButton closeButton;

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_add_push;
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();

        // Together with the visible soft-input state set next, this opens the screen with the
        // keyboard showing and typing going into the message field.
        contentEditText.requestFocus();

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        toolbar.setBackgroundColor(TTColor.primary());

        titleToolbar.setText(TTDictionary.get("NEW PUSH"));
        TTFont.applyFont(getContext(), titleToolbar, TTFontVariable.regular);
        titleToolbar.setTextColor(TTColor.textLight());


        sendButton.setText(TTDictionary.get("SEND"));
        TTFont.applyFont(getContext(), sendButton, TTFontVariable.regular);
        sendButton.setTextColor(TTColor.textLight());

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when the button is clicked and sent as it stands, empty or not.
                sendPush(contentEditText.getText().toString());
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

    }

    /**
     * A new controller is built for each send, and the result arrives through the listener.
     * Success shows a dictionary-looked-up message in a toast, and failure shows the error's own
     * message.
     */
    private void sendPush(String message){
        CreatorController creatorController = new CreatorController(getContext());
        creatorController.sendPush(message, new TTResultListener<TTResultDTO>() {
            @Override
            public void success(TTResultDTO result) {
                Toast.makeText(getContext(), TTDictionary.get("Push enviada"), Toast.LENGTH_LONG).show();
            }

            @Override
            public void error(TTError error) {
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
