/*
 * Holds one team's row of recent result badges in a bound LinearLayout. init inflates the row
 * layout and binds the container, then setup clears it and adds one 20dp TextView per result. Each
 * badge uses a layered drawable resource as its background, and the fill layer is recolored from
 * the result's hex color when one is present. Badges appear in list order.
 */
package com.obrinex.ttsprts.app.view.component.match.resultsView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchResultDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.List;

public class ResultsTeamView extends FrameLayout {

    /**
     * The container is protected so a subclass setup can rebuild it. It is null until init binds
     * it.
     */
    @BindView(R.id.containerView)
    protected LinearLayout containerView;

    public ResultsTeamView(Context context) {
        super(context);
        init();
    }

    public ResultsTeamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ResultsTeamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ResultsTeamView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Unlike the other views here, no style step follows the binding. Badges are styled one by one
     * in setup.
     */
    private void init() {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.match_info_results_team, this);
        ButterKnife.bind(this, view);
    }

    /**
     * The list must be non-null, since the loop iterates it directly. Any earlier badges are
     * removed first.
     */
    public void setup(List<TTSMatchResultDTO> results) {
        containerView.removeAllViews();
        for (TTSMatchResultDTO result : results) {
            TextView textView = new TextView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(TTDimensionsUtil.dpToPx(20), TTDimensionsUtil.dpToPx(20));
            int margin = TTDimensionsUtil.dpToPx(1);
            params.setMargins(margin, margin, margin, margin);
            textView.setLayoutParams(params);
            textView.setTextColor(TTColor.textLight());
            textView.setText(result.getTitle());
            textView.setGravity(Gravity.CENTER);
            textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            // Each call loads a new drawable from the resource. Drawables from the same resource
            // share constant state, which is why recoloring mutates first.
            textView.setBackground(this.getContext().getResources().getDrawable(R.drawable.result_text_background));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            TTFont.applyFont(getContext(), textView, TTFontVariable.bold);
            // The casts require the background to be a LayerDrawable whose layer with id
            // background is a GradientDrawable. Any other resource shape fails at runtime.
            if (result.getColor() != null){
                // Mutate so the color change does not leak into the shared drawable state
                Drawable drawable = textView.getBackground().mutate();
                ((GradientDrawable)((LayerDrawable)drawable).findDrawableByLayerId(R.id.background))
                        .setColor(TTColor.getInstance().byHex(result.getColor()));
            }
            containerView.addView(textView);
        }
    }
}
