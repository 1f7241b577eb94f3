package com.obrinex.creator_integrations_superboletos.view.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * A NumberPicker whose selection dividers take a given colour. NumberPicker keeps the divider in
 * a private field, so it is replaced through reflection; where that fails the default divider
 * stays.
 */
public class ColorNumberPicker extends NumberPicker {

    public ColorNumberPicker(Context context) {
        super(context);
    }

    public ColorNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDividerColor(int color) {
        try {
            Field divider = NumberPicker.class.getDeclaredField("mSelectionDivider");
            divider.setAccessible(true);
            divider.set(this, new ColorDrawable(color));
            invalidate();
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }
}
