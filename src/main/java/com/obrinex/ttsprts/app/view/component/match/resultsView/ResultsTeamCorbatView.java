/*
 * Rebuilds one team's row of recent results as 20dp square tiles. Each tile is a FrameLayout
 * holding a centered bold label on a flat color background, taken from the result's hex color when
 * it has one. The last tile in the list also gets a 2dp underline bar stacked over its bottom
 * edge. The row is cleared on every call, so repeated setup calls replace the tiles rather than
 * adding to them.
 */
package com.obrinex.ttsprts.app.view.component.match.resultsView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinex.ttsprts.app.model.TTSMatchResultDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.List;

public class ResultsTeamCorbatView extends ResultsTeamView {

    public ResultsTeamCorbatView(Context context) {
        super(context);
    }

    public ResultsTeamCorbatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResultsTeamCorbatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ResultsTeamCorbatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setup(List<TTSMatchResultDTO> results) {
        // Clearing first keeps the tiles matching the latest list. The list must be non-null, and
        // an empty list leaves the row empty.
        containerView.removeAllViews();
        for (TTSMatchResultDTO result : results) {
            FrameLayout frameLayout = new FrameLayout(getContext());
            // LinearLayout params are used because the tile's parent is the LinearLayout
            // container. A 1dp margin on every side puts 2dp between neighbouring 20dp tiles.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(TTDimensionsUtil.dpToPx(20), TTDimensionsUtil.dpToPx(20));
            int margin = TTDimensionsUtil.dpToPx(1);
            params.setMargins(margin, margin, margin, margin);
            frameLayout.setLayoutParams(params);

            TextView textView = new TextView(getContext());
            // The label fills the whole tile, so its background color covers the full square.
            textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            textView.setTextColor(TTColor.textLight());
            textView.setText(result.getTitle());
            textView.setGravity(Gravity.CENTER);
            // The label is hidden from accessibility services.
            textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            TTFont.applyFont(getContext(), textView, TTFontVariable.bold);
            // When a result has no color, the label gets no background, and the tile shows
            // whatever lies behind it.
            if (result.getColor() != null){
                textView.setBackgroundColor(TTColor.getInstance().byHex(result.getColor()));
            }
            frameLayout.addView(textView);
            // The most recent result gets an underline marker
            if (results.indexOf(result) == results.size() - 1) {
                View view = new View(getContext());
                view.setBackgroundColor(TTColor.textLight());
                // Inside the FrameLayout, this full-width bar with bottom gravity is drawn on top
                // of the label's lower 2dp.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, TTDimensionsUtil.dpToPx(2));
                layoutParams.gravity = Gravity.BOTTOM;
                view.setLayoutParams(layoutParams);
                frameLayout.addView(view);
            }
            containerView.addView(frameLayout);
        }
    }
}
