/*
 * A corbat-styled variant of the full-card group view. It supplies its own layouts, restyles the
 * group title and the card titles, and fixes the weights at 72 for big and 64 for small against a
 * sum of 200, whatever the statistics are. Each card is filled with StatisticsItemBigCorbatView
 * instances. Per-position item views set the position and value text to 16dp, and hide lineView on
 * the last item. The superclass decides how the weights and the item views are used.
 */
package com.obrinex.ttsprts.app.view.component.statistics.corbat;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsDTO;
import com.obrinex.ttsprts.app.view.component.statistics.StatisticsItemBigGenericView;
import com.obrinex.ttsprts.app.view.component.statistics.buptula.CardFullStatisticsGroupView;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class CardFullCorbatStatisticsGroupView extends CardFullStatisticsGroupView {

    public CardFullCorbatStatisticsGroupView(Context context) {
        super(context);
    }

    public CardFullCorbatStatisticsGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardFullCorbatStatisticsGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CardFullCorbatStatisticsGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected CardFullStatisticsGroupViewHolder getViewHolder(View view, Context context) {
        // Hands the superclass a corbat holder, so the style and item-view hooks below apply to
        // every card.
        return new CardFullStatisticsGroupCorbatViewHolder(view, context);
    }

    @Override
    protected void setupStyle() {
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.bold);
        titleTextView.setTextColor(TTColor.textLight());
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
    }

    @Override
    protected int getLayout() {
        return R.layout.statistics_group_corbat;
    }

    @Override
    protected int getViewHolderLayout() {
        return R.layout.card_full_statistics_vh_corbat;
    }

    @Override
    protected int getWeightBig() {
        return 72;
    }

    @Override
    protected int getWeightSmall() {
        return 64;
    }

    @Override
    protected int getWeightSum(TTSStatisticsDTO statistics) {
        // The statistics argument is ignored, so every entry gets the same sum; note that 72 + 64
        // + 64 equals 200.
        return 200;
    }

    public class CardFullStatisticsGroupCorbatViewHolder extends CardFullStatisticsGroupViewHolder {

        public CardFullStatisticsGroupCorbatViewHolder(View itemView, Context context) {
            super(itemView, context);
        }

        /**
         * The card title gets the secondary color at 14dp, the same as the headline of the
         * collection variant; the see-all label is light and small at 10dp.
         */
        @Override
        protected void setupStyle(Context context) {
            TTFont.applyFont(context, titleTextView, TTFontVariable.bold);
            titleTextView.setTextColor(TTColor.secondary());
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

            TTFont.applyFont(CardFullCorbatStatisticsGroupView.this.getContext(), seeAllTextView, TTFontVariable.light);
            seeAllTextView.setTextColor(TTColor.textDark(0.4));
            seeAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }

        @Override
        public void setup(TTSStatisticsDTO statistics) {
            super.setup(statistics);
            // Runs after super.setup, so the uppercase title replaces any title the superclass
            // set; getTitle() must be non-null.
            titleTextView.setText(statistics.getTitle().toUpperCase());
        }

        @Override
        protected StatisticsItemBigGenericView getStatisticsItemBigView() {
            return new StatisticsItemBigCorbatView(CardFullCorbatStatisticsGroupView.this.getContext());
        }

        /**
         * last is final so that the anonymous subclass can read it inside addStyle; position is
         * not used here.
         */
        @Override
        protected StatisticsItemBigGenericView getStatisticsItemView(int position, final boolean last) {
            return new StatisticsItemBigCorbatView(CardFullCorbatStatisticsGroupView.this.getContext()) {
                @Override
                protected void addStyle() {
                    // Keeps the base corbat styling, then changes two sizes to 16dp. lineView is
                    // hidden only for the last item, and INVISIBLE keeps its space, so all items
                    // keep the same height.
                    super.addStyle();
                    positionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    if (last) {
                        lineView.setVisibility(INVISIBLE);
                    }
                }
            };
        }
    }
}
