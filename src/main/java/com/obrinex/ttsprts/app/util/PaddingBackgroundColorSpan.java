package com.obrinex.ttsprts.app.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

/**
 * Paints a background of one colour behind the text of every line the span covers, reaching padding
 * pixels past the text on the left and the right (the title's own padding leaves room for it).
 */
public class PaddingBackgroundColorSpan implements LineBackgroundSpan {

    private final int color;
    private final int padding;

    public PaddingBackgroundColorSpan(int color, int padding) {
        this.color = color;
        this.padding = padding;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int start, int end, int lineNumber) {
        // Trailing blanks and the line break take no background.
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        if (end == start) {
            return;
        }
        int textColor = paint.getColor();
        float width = paint.measureText(text, start, end);
        paint.setColor(color);
        canvas.drawRect(left - padding, top, left + width + padding, bottom, paint);
        paint.setColor(textColor);
    }
}
