/*
 * A switch tinted by init, which every constructor calls. The thumb is secondary and the track
 * secondary(0.5) when checked; otherwise the thumb is textLight and the track textDark(0.3). Its
 * own listener interface receives the TTSwitchButton itself rather than a CompoundButton.
 */
package com.obrinex.ttsprts.core.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import com.obrinex.ttsprts.core.util.TTColor;

/**
 * A switch in the application's colours: the secondary colour when on.
 */
public class TTSwitchButton extends SwitchCompat {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(TTSwitchButton buttonView, boolean isChecked);
    }

    public TTSwitchButton(Context context) {
        super(context);
        init();
    }

    public TTSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TTSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Order matters: the empty state set matches every state and a ColorStateList uses the
        // first match, so state_checked must come first.
        int[][] states = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}};
        setThumbTintList(new ColorStateList(states, new int[]{TTColor.secondary(), TTColor.textLight()}));
        setTrackTintList(new ColorStateList(states, new int[]{TTColor.secondary(0.5), TTColor.textDark(0.3)}));
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        // A null listener clears the platform listener; otherwise a lambda forwards each change
        // with this button and the new state.
        super.setOnCheckedChangeListener(listener == null ? null : (button, isChecked) -> listener.onCheckedChanged(this, isChecked));
    }
}
