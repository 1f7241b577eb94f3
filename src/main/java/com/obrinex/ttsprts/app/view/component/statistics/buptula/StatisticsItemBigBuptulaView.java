/*
 * Renders a single statistics item in large form: its position, its title, its latest value and
 * its photo. StatisticsItemBigGenericView inflates the layout that getLayout names. addStyle is
 * the hook for styling, and the setup methods fill in the data. The one-argument setup falls back
 * to a 1dp photo stroke, while callers such as CardListItemStatisticsView pass their own width.
 */
package com.obrinex.ttsprts.app.view.component.statistics.buptula;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsItemDTO;
import com.obrinex.ttsprts.app.view.component.statistics.PhotoImageView;
import com.obrinex.ttsprts.app.view.component.statistics.StatisticsItemBigGenericView;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class StatisticsItemBigBuptulaView extends StatisticsItemBigGenericView {

    @BindView(R.id.imageView)
    protected PhotoImageView imageView;

    @BindView(R.id.positionTextView)
    protected TextView positionTextView;

    @BindView(R.id.titleTextView)
    protected TextView titleTextView;

    @BindView(R.id.valueTextView)
    protected TextView valueTextView;

    public StatisticsItemBigBuptulaView(Context context) {
        super(context);
    }

    public StatisticsItemBigBuptulaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatisticsItemBigBuptulaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StatisticsItemBigBuptulaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Sizes are in dp: 14 for the position and the title, and 40 for the value. The title is
     * capped at three lines and aligned to the start of the text, so a long title wraps instead of
     * widening the view.
     */
    @Override
    protected void addStyle() {
        positionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        positionTextView.setTextColor(TTColor.textDark());
        positionTextView.setGravity(Gravity.CENTER);
        TTFont.applyFont(getContext(), positionTextView, TTFontVariable.light);

        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleTextView.setMaxLines(3);
        titleTextView.setTextColor(TTColor.textDark());
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        titleTextView.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.bold);

        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
        valueTextView.setTextColor(TTColor.textDark());
        valueTextView.setGravity(Gravity.CENTER);
        TTFont.applyFont(getContext(), valueTextView, TTFontVariable.bold);
    }

    @Override
    public void setup(TTSStatisticsItemDTO statisticsItem) {
        // The 1dp default is converted to pixels for the current screen density before it is
        // passed on.
        setup(statisticsItem, TTDimensionsUtil.dpToPx(1));
    }

    @Override
    public void setup(TTSStatisticsItemDTO statisticsItem, int strokeWidth) {
        titleTextView.setText(statisticsItem.getTitle());
        // Shows the last entry of the values list; with three values, the third one is displayed.
        // An empty list leaves whatever value text an earlier setup set.
        if (!statisticsItem.getValues().isEmpty()) {
            valueTextView.setText(statisticsItem.getValues().get(statisticsItem.getValues().size() - 1));
        }
        positionTextView.setText(statisticsItem.getPosition());

        // The stroke width is handed to PhotoImageView.setup together with the whole item.
        imageView.setup(statisticsItem, strokeWidth);
    }

    @Override
    protected int getLayout() {
        return R.layout.statistics_item_big_view;
    }

}
