/*
 * Swaps the filter's sliding strip for a small dot: the strip turns transparent and holds a
 * centered 8dp circle in the secondary color, 12dp tall overall.
 */
package com.obrinex.ttsprts.app.view.component.standings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;

public class PositionsHeaderFilterCorbatViewHolder extends PositionsHeaderFilterViewHolder {

    private View circleView;

    public PositionsHeaderFilterCorbatViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    protected void setup() {
        lineView.setBackgroundColor(Color.TRANSPARENT);

        // Assigned while the base constructor runs setup(); the field has no initializer, so the
        // value assigned here is kept.
        circleView = new View(getContext());
        GradientDrawable circleShape = new GradientDrawable();
        // A 4dp radius on an 8dp square rounds it into a full circle.
        circleShape.setCornerRadius(TTDimensionsUtil.dpToPx(4));
        circleShape.setColor(TTColor.secondary());
        circleView.setBackground(circleShape);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                TTDimensionsUtil.dpToPx(8),
                TTDimensionsUtil.dpToPx(8)
        );
        params.gravity = Gravity.CENTER;
        circleView.setLayoutParams(params);

        lineView.addView(circleView);

        lineView.setClipChildren(false);
        lineView.setClipToPadding(false);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lineView.getLayoutParams();
        // The base layout listener later sets the width to a third of the tab row, so the dot sits
        // centered under the selected tab.
        layoutParams.height = TTDimensionsUtil.dpToPx(12);
    }

}
