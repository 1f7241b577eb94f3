package com.obrinex.ttsprts.app.view.component.statistics.corbat;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsGroupDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsItemDTO;
import com.obrinex.ttsprts.app.view.component.statistics.CardListItemStatisticsGenericView;
import com.obrinex.ttsprts.app.view.component.statistics.buptula.CardListStatisticsGroupView;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class CardListCorbatStatisticsGroupView extends CardListStatisticsGroupView {

    public CardListCorbatStatisticsGroupView(Context context) {
        super(context);
    }

    public CardListCorbatStatisticsGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardListCorbatStatisticsGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CardListCorbatStatisticsGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void setupStyle() {
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.bold);
        titleTextView.setTextColor(TTColor.textLight());
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
    }

    @Override
    protected CardListItemStatisticsGenericView getItemStatisticsView() {
        // Creates the item as an inner-class instance tied to this group view, which is what lets
        // its getGroup() reach this object.
        return new CardListItemStatisticsCorbatView(getContext());
    }

    @Override
    protected int getLayout() {
        return R.layout.statistics_group_corbat;
    }

    /**
     * Item card with a header, a container holding a StatisticsItemBigCorbatView, a title and a
     * "see all" label. Its own titleTextView field shadows the outer view's, so inside this class
     * that name means the item's title.
     */
    public class CardListItemStatisticsCorbatView extends CardListItemStatisticsGenericView {

        @BindView(R.id.headerContainerView)
        protected FrameLayout headerContainerView;

        @BindView(R.id.containerView)
        protected FrameLayout containerView;

        @BindView(R.id.titleTextView)
        protected TextView titleTextView;

        @BindView(R.id.seeAllTextView)
        protected TextView seeAllTextView;

        /**
         * Created in load() and null until then, so setup() must not run before load() when the
         * statistics have items.
         */
        private StatisticsItemBigCorbatView itemBigView;

        public CardListItemStatisticsCorbatView(Context context) {
            super(context);
        }

        public CardListItemStatisticsCorbatView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CardListItemStatisticsCorbatView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public CardListItemStatisticsCorbatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        protected void load() {
            // Needs the bound fields already set, since every styled view and containerView is
            // dereferenced here.
            TTFont.applyFont(getContext(), titleTextView, TTFontVariable.bold);
            titleTextView.setTextColor(TTColor.secondary());
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

            TTFont.applyFont(getContext(), seeAllTextView, TTFontVariable.light);
            seeAllTextView.setTextColor(TTColor.textDark(0.4));
            seeAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

            // Fills the container in both directions. Calling load() twice would add a second big
            // view, and itemBigView would keep only the newest one.
            itemBigView = new StatisticsItemBigCorbatView(getContext());
            itemBigView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            containerView.addView(itemBigView);
        }

        @Override
        public void setup(TTSStatisticsDTO statistics) {
            super.setup(statistics);

            // Throws if the title is null. The text is shown upper-cased, so "goals" becomes
            // "GOALS".
            titleTextView.setText(statistics.getTitle().toUpperCase());

            seeAllTextView.setText("VER TODOS >");

            // Only the first item is highlighted in the big view
            if (!statistics.getItems().isEmpty()) {
                // The second argument is 2 dp converted to pixels, where the big view's
                // one-argument setup passes 1 dp. With an empty list the big view keeps whatever
                // it showed before.
                itemBigView.setup(statistics.getItems().get(0), TTDimensionsUtil.dpToPx(2));
            }
        }

        @Override
        protected TTSStatisticsGroupDTO getGroup() {
            // The qualified this reaches the enclosing group view, so each item card returns
            // whatever that view's getGroup() returns when called.
            return CardListCorbatStatisticsGroupView.this.getGroup();
        }

        @Override
        protected int getItemLayout() {
            return R.layout.list_item_statistics_view_corbat;
        }
    }
}
