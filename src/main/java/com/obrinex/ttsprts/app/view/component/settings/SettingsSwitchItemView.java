/*
 * Settings row whose right side is a switch tied to the push-notification setting. It hides the
 * inherited icon, adds a centred SwitchCompat to containerView, reads the switch state from
 * TTPush, and writes every user toggle back to TTPush.
 */
package com.obrinex.ttsprts.app.view.component.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.obrinex.consola.push.main.TTPush;

public class SettingsSwitchItemView extends SettingsItemView {

    /**
     * Assigned in init, which the superclass constructors call, so it is set by the time any
     * constructor here returns.
     */
    private SwitchCompat aSwitch;

    public SettingsSwitchItemView(Context context) {
        super(context);
    }

    public SettingsSwitchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingsSwitchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SettingsSwitchItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void init() {
        super.init();
        iconImageView.setVisibility(View.GONE);
        aSwitch = new SwitchCompat(getContext());
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        aSwitch.setLayoutParams(params);
        aSwitch.setGravity(Gravity.CENTER);
        containerView.addView(aSwitch);
        // The initial state is set before the listener is attached, so this setChecked does not
        // write the current value back to TTPush.
        aSwitch.setChecked(TTPush.getInstance(getContext()).getNotificationsEnabled());
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TTPush.getInstance(getContext()).setNotificationsEnabled(isChecked);
            }
        });
    }
}
