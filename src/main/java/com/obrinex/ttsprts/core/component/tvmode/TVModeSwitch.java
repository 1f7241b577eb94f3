/*
 * Labelled on/off switch: a TTSwitchButton beside a title taken from the dictionary entry "TV".
 * Every constructor runs init, which inflates the layout into this frame, finds both views, styles
 * the title and installs an internal change listener. That internal listener forwards each change
 * to whatever listener is stored at the moment of the change, so callers can call setListener at
 * any time without re-registering anything on the button.
 */
package com.obrinex.ttsprts.core.component.tvmode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obrinex.ttsprts.core.R;
import com.obrinex.ttsprts.core.component.TTSwitchButton;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class TVModeSwitch extends FrameLayout {

    private TTSwitchButton.OnCheckedChangeListener listener;

    protected TTSwitchButton switchButton;

    protected TextView titleTextView;

    public TVModeSwitch(Context context) {
        super(context);
        init();
    }

    public TVModeSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TVModeSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TVModeSwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Passing this as root attaches the inflated views to this frame and returns the frame, so
        // findViewById below searches the new content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tvmodeswitch, this);
        this.switchButton = view.findViewById(R.id.switchButton);
        this.titleTextView = view.findViewById(R.id.titleTextView);

        // The float overload is in scaled pixels.
        this.titleTextView.setTextSize(12f);
        this.titleTextView.setTextColor(TTColor.textDark());
        this.titleTextView.setText(TTDictionary.get("TV"));

        TTFont.applyFont(this.getContext(), this.titleTextView, TTFontVariable.bold);

        this.switchButton.setOnCheckedChangeListener(new TTSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(TTSwitchButton buttonView, boolean isChecked) {
                // With no listener set, toggles still change the button's state but nobody is
                // notified.
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
    }

    public TTSwitchButton.OnCheckedChangeListener getListener() {
        return listener;
    }

    public void setListener(TTSwitchButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
