/*
 * Restyles a standings row. A small circle inside the color strip serves as the indicator. The
 * active state fills the row with the secondary color and uses light text, and the cleared state
 * makes the row transparent with dark text. In both states points is bold and the other columns
 * regular. The indicator color is applied as a multiply filter over the circle's light fill rather
 * than by replacing that fill.
 */
package com.obrinex.ttsprts.app.view.component.standings;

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

import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class PositionsItemCorbatViewHolder extends PositionsItemViewHolder {

    /**
     * Created once per holder in the constructor and tinted by setIndicatorColor.
     */
    private View circleView;

    public PositionsItemCorbatViewHolder(View itemView, Context context) {
        super(itemView, context);

        circleView = new View(getContext());
        GradientDrawable circleShape = new GradientDrawable();
        // A 4dp corner radius on the 8dp square set below makes it a full circle.
        circleShape.setCornerRadius(TTDimensionsUtil.dpToPx(4));
        circleShape.setColor(TTColor.textLight());
        circleView.setBackground(circleShape);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                TTDimensionsUtil.dpToPx(8),
                TTDimensionsUtil.dpToPx(8)
        );
        params.gravity = Gravity.CENTER;
        circleView.setLayoutParams(params);

        // The circle sits centered in colorView through the gravity set above.
        colorView.addView(circleView);

        // The cast needs colorView's parent to be a ConstraintLayout; otherwise it throws
        // ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) colorView.getLayoutParams();
        layoutParams.leftMargin = TTDimensionsUtil.dpToPx(10);
    }

    @Override
    protected void activeTextView(TextView textView) {
        textView.setTextColor(TTColor.textDark());
        TTFont.applyFont(getContext(), textView, TTFontVariable.bold);
    }

    @Override
    protected void clearTextView(TextView textView) {
        // Cleared text uses the dark color at alpha 102, from (int) (255 * 0.4f), in the regular
        // font.
        textView.setTextColor(ColorUtils.setAlphaComponent(TTColor.textDark(), (int) (255 * 0.4f)));
        TTFont.applyFont(getContext(), textView, TTFontVariable.regular);
    }

    /**
     * Shared setter for active() and clear() that pairs a font with a color.
     */
    protected void setTextView(TextView textView, TTFontVariable font, int color) {
        textView.setTextColor(color);
        TTFont.applyFont(getContext(), textView, font);
    }

    @Override
    protected void active() {
        backgroundView.setBackgroundColor(TTColor.secondary());

        setTextView(nameTextView, TTFontVariable.regular, TTColor.textLight());
        setTextView(positionTextView, TTFontVariable.regular, TTColor.textLight());
        setTextView(playedTextView, TTFontVariable.regular, TTColor.textLight());
        setTextView(winsTextView, TTFontVariable.regular, TTColor.textLight());
        setTextView(tiesTextView, TTFontVariable.regular, TTColor.textLight());
        setTextView(lossesTextView, TTFontVariable.regular, TTColor.textLight());
        setTextView(goalsDiferrencesTextView, TTFontVariable.regular, TTColor.textLight());
        setTextView(pointsTextView, TTFontVariable.bold, TTColor.textLight());
    }

    @Override
    protected void clear() {
        backgroundView.setBackgroundColor(Color.TRANSPARENT);

        setTextView(nameTextView, TTFontVariable.regular, TTColor.textDark());
        setTextView(positionTextView, TTFontVariable.regular, TTColor.textDark());
        setTextView(playedTextView, TTFontVariable.regular, TTColor.textDark());
        setTextView(winsTextView, TTFontVariable.regular, TTColor.textDark());
        setTextView(tiesTextView, TTFontVariable.regular, TTColor.textDark());
        setTextView(lossesTextView, TTFontVariable.regular, TTColor.textDark());
        setTextView(goalsDiferrencesTextView, TTFontVariable.regular, TTColor.textDark());
        setTextView(pointsTextView, TTFontVariable.bold, TTColor.textDark());
    }

    @Override
    protected void setIndicatorColor(int color) {
        // MULTIPLY scales each channel of the circle's textLight fill by the given color, so the
        // color shown depends on both; each call replaces the previous filter.
        circleView.getBackground().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
    }

}
