// Stand-in for jaygoo's RangeSeekBar listener (com.github.Jay-Goo:RangeSeekBar 2.x, not used from a
// registry): told of every change of the range and of the start and end of a drag.
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
