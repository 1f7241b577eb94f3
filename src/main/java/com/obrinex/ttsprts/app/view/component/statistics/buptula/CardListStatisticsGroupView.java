/*
 * Shows a statistics group as a vertical stack of cards, one card per statistics entry. init
 * builds a vertical LinearLayout inside the inherited contentView. Each setGroup call empties that
 * list and refills it with cards made by getItemStatisticsView. Taps on a card are sent on to this
 * view's listener together with the current group. The inner card class styles a header with a
 * title and a see-all label, and embeds a StatisticsItemBigBuptulaView that shows the entry's
 * first item.
 */
package com.obrinex.ttsprts.app.view.component.statistics.buptula;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsGroupDTO;
import com.obrinex.ttsprts.app.view.component.statistics.CardListItemStatisticsGenericView;
import com.obrinex.ttsprts.app.view.component.statistics.StatisticsGroupView;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class CardListStatisticsGroupView extends StatisticsGroupView {

    /**
     * The outer list of cards; it is a different view from the inner card's FrameLayout field that
     * has the same name.
     */
    private LinearLayout containerView;

    public CardListStatisticsGroupView(Context context) {
        super(context);
    }

    public CardListStatisticsGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardListStatisticsGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CardListStatisticsGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void init() {
        super.init();

        // Built once per view. Every later setGroup call empties and refills this same container.
        containerView = new LinearLayout(getContext());
        containerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        containerView.setOrientation(LinearLayout.VERTICAL);

        // Adding the list to contentView places all cards inside the frame that
        // StatisticsGroupView provides.
        contentView.addView(containerView);
    }

    @Override
    public void setGroup(TTSStatisticsGroupDTO group) {
        super.setGroup(group);
        // This runs even for an empty group, so a group with no statistics leaves the list empty
        // rather than showing the previous group's cards.
        containerView.removeAllViews();
        if (!group.getStatistics().isEmpty()) {
            // Cards added by an earlier call were removed above, so only this group's cards are
            // shown.
            for (final TTSStatisticsDTO statistics : group.getStatistics()) {
                LinearLayout.LayoutParams itemLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Factory hook, so a subclass can return another card type while this loop stays
                // the same.
                CardListItemStatisticsGenericView itemStatisticsView = getItemStatisticsView();
                itemStatisticsView.setLayoutParams(itemLayout);
                itemStatisticsView.setup(statistics);
                // The card reports a group of its own, but this callback swaps in this view's
                // current group and forwards to this view's listener, so getListener() must be
                // non-null by the time any card is tapped.
                itemStatisticsView.setListener(new StatisticsGroupView.OnTapListener() {
                    @Override
                    public void onTap(TTSStatisticsGroupDTO group, TTSStatisticsDTO statistics) {
                        CardListStatisticsGroupView.this.getListener()
                                .onTap(CardListStatisticsGroupView.this.getGroup(), statistics);
                    }
                });

                containerView.addView(itemStatisticsView);
            }
        }
    }

    /**
     * Called once per statistics entry in setGroup; each call builds a new card, so cards are
     * never reused from one group to the next.
     */
    protected CardListItemStatisticsGenericView getItemStatisticsView() {
        return new CardListItemStatisticsView(getContext());
    }

    /**
     * One card per statistics entry. It is an inner, non-static class so that getGroup can read
     * the enclosing view's group.
     */
    public class CardListItemStatisticsView extends CardListItemStatisticsGenericView {

        @BindView(R.id.headerContainerView)
        protected FrameLayout headerContainerView;

        @BindView(R.id.containerView)
        protected FrameLayout containerView;

        @BindView(R.id.titleTextView)
        protected TextView titleTextView;

        @BindView(R.id.seeAllTextView)
        protected TextView seeAllTextView;

        private StatisticsItemBigBuptulaView itemBigView;

        public CardListItemStatisticsView(Context context) {
            super(context);
        }

        public CardListItemStatisticsView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CardListItemStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public CardListItemStatisticsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * Styles the bound views and inserts a new big item view into the card's frame. setup
         * calls into itemBigView, so load has to run before setup, or that field is still null.
         */
        @Override
        protected void load() {
            headerContainerView.setBackgroundColor(TTColor.textDark(0.05));

            TTFont.applyFont(getContext(), titleTextView, TTFontVariable.bold);
            titleTextView.setTextColor(TTColor.textDark());
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

            TTFont.applyFont(getContext(), seeAllTextView, TTFontVariable.light);
            seeAllTextView.setTextColor(TTColor.textDark(0.4));
            seeAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

            itemBigView = new StatisticsItemBigBuptulaView(getContext());
            itemBigView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            containerView.addView(itemBigView);

        }

        @Override
        public void setup(TTSStatisticsDTO statistics) {
            super.setup(statistics);

            titleTextView.setText(statistics.getTitle());
            seeAllTextView.setText("VER TODOS >");

            // Only the first item is shown, with a 2dp stroke instead of the 1dp that the
            // one-argument setup uses. An empty item list leaves the big view as an earlier setup
            // left it.
            if (!statistics.getItems().isEmpty()) {
                itemBigView.setup(statistics.getItems().get(0), TTDimensionsUtil.dpToPx(2));
            }
        }

        @Override
        protected int getItemLayout() {
            return R.layout.list_item_statistics_view;
        }

        /**
         * Delegates to the enclosing view, so the result follows whichever group was last passed
         * to setGroup.
         */
        @Override
        protected TTSStatisticsGroupDTO getGroup() {
            return CardListStatisticsGroupView.this.getGroup();
        }

    }
}
