// Stand-in for jaygoo's RangeSeekBar thumb (com.jaygoo.widget.SeekBar, RangeSeekBar 2.x, not used from a
// registry): one thumb of a RangeSeekBar, with its value and the background colour of the bubble that
// shows its value while it is dragged. RangeSeekBar draws it.
package com.jaygoo.widget;

import android.graphics.Color;

public class SeekBar {
    float value;
    boolean dragging;
    int indicatorBackgroundColor = Color.DKGRAY;

    SeekBar() {
    }

    public void setIndicatorBackgroundColor(int color) {
        indicatorBackgroundColor = color;
    }
}
