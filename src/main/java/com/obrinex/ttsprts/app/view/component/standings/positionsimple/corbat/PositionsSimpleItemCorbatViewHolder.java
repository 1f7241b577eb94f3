/*
 * Corbat-style standings row. It puts a small light dot inside the color indicator and tints that
 * dot instead of the whole indicator. The session team's row gets a secondary-colored background
 * fill and light text, and clear resets that fill and the text colors. The parent's setup drives
 * all of this through the overridden active, clear and setIndicatorColor hooks.
 */
package com.obrinex.ttsprts.app.view.component.standings.positionsimple.corbat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;

import com.obrinex.ttsprts.app.view.component.standings.positionsimple.PositionsSimpleItemViewHolder;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class PositionsSimpleItemCorbatViewHolder extends PositionsSimpleItemViewHolder {

    /**
     * Created in the constructor, after the parent constructor has finished; setIndicatorColor
     * depends on it, and the parent only calls that hook later, from setup.
     */
    private View circleView;

    public PositionsSimpleItemCorbatViewHolder(View itemView, Context context) {
        super(itemView, context);

        // Small rounded dot centered inside the color indicator
        circleView = new View(getContext());
        GradientDrawable drawable = new GradientDrawable();
        // A 4dp corner radius on an 8dp square gives a full circle.
        drawable.setCornerRadius(TTDimensionsUtil.dpToPx(4));
        drawable.setColor(TTColor.textLight());
        circleView.setBackground(drawable);

        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(TTDimensionsUtil.dpToPx(8), TTDimensionsUtil.dpToPx(8));
        fl.gravity = Gravity.CENTER;
        circleView.setLayoutParams(fl);

        colorView.addView(circleView);

        ((ConstraintLayout.LayoutParams)colorView.getLayoutParams()).leftMargin = TTDimensionsUtil.dpToPx(10);
    }

    @Override
    protected void activeTextView(TextView textView) {
        textView.setTextColor(TTColor.textDark());
        TTFont.applyFont(getContext(), textView, TTFontVariable.bold);
    }

    @Override
    protected void clearTextView(TextView textView) {
        textView.setTextColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 102));
        TTFont.applyFont(getContext(), textView, TTFontVariable.regular);
    }

    protected void setTextView(TextView textView, TTFontVariable variable, int color) {
        textView.setTextColor(color);
        TTFont.applyFont(getContext(), textView, variable);
    }

    @Override
    protected void active() {
        backgroundView.setBackgroundColor(TTColor.secondary());
        setTextView(titleTextView, TTFontVariable.regular, TTColor.textLight());
        setTextView(positionTextView, TTFontVariable.regular, TTColor.textLight());
        setTextView(pointsTextView, TTFontVariable.bold, TTColor.textLight());
    }

    @Override
    protected void clear() {
        // The transparent background undoes active()'s fill on recycled rows.
        backgroundView.setBackgroundColor(Color.TRANSPARENT);
        // Points stay bold even when the row is not highlighted, so only color and background
        // change between the two states.
        setTextView(titleTextView, TTFontVariable.regular, TTColor.textDark());
        setTextView(positionTextView, TTFontVariable.regular, TTColor.textDark());
        setTextView(pointsTextView, TTFontVariable.bold, TTColor.textDark());
    }

    @Override
    protected void setIndicatorColor(int color) {
        circleView.getBackground().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
    }
}
