/*
 * A corbat-styled variant of the card collection group view. It supplies its own group layout and
 * card layout, restyles the group title, and provides the view holder that renders each statistics
 * entry as one card. Each card shows the entry title in upper case as a headline, and the first
 * item's title, image and last value, with the image loaded through Glide. The superclass decides
 * when holders are created, styled and set up; this class fills in those hooks.
 */
package com.obrinex.ttsprts.app.view.component.statistics.corbat;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsItemDTO;
import com.obrinex.ttsprts.app.view.component.statistics.CardCollectionStatisticsGroupGenericViewHolder;
import com.obrinex.ttsprts.app.view.component.statistics.buptula.CardCollectionStatisticsGroupView;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class CardCollectionCorbatStatisticsGroupView extends CardCollectionStatisticsGroupView {

    public CardCollectionCorbatStatisticsGroupView(Context context) {
        super(context);
    }

    public CardCollectionCorbatStatisticsGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardCollectionCorbatStatisticsGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CardCollectionCorbatStatisticsGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * titleTextView here is the group view's own inherited title, not the holder field with the
     * same name. It uses the light text color, unlike the dark text inside each card.
     */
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
    protected CardCollectionStatisticsGroupGenericViewHolder getCardCollectionStatisticsGroupViewHolder(View view, Context context) {
        return new CardCollectionStatisticsGroupCorbatViewHolder(view, context);
    }

    @Override
    protected int getViewHolderLayout() {
        // The card layout must contain every id the holder binds, or binding throws.
        return R.layout.card_collection_statistics_vh_corbat;
    }


    public class CardCollectionStatisticsGroupCorbatViewHolder extends CardCollectionStatisticsGroupGenericViewHolder {

        @BindView(R.id.headlineTextView)
        protected TextView headlineTextView;

        @BindView(R.id.photoImageView)
        protected ImageView photoImageView;

        @BindView(R.id.titleTextView)
        protected TextView titleTextView;

        @BindView(R.id.seeAllTextView)
        protected TextView seeAllTextView;

        @BindView(R.id.valueTextView)
        protected TextView valueTextView;

        public CardCollectionStatisticsGroupCorbatViewHolder(View itemView, Context context) {
            super(itemView, context);
        }

        /**
         * Styles each bound view once, and setup later changes only text, images and visibility.
         * The title and value use the context passed in, while the see-all label and the headline
         * use the enclosing view's context.
         */
        @Override
        protected void load(Context context) {
            TTFont.applyFont(context, titleTextView, TTFontVariable.light);
            titleTextView.setTextColor(TTColor.textDark());
            titleTextView.setGravity(Gravity.CENTER);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

            TTFont.applyFont(CardCollectionCorbatStatisticsGroupView.this.getContext(), seeAllTextView, TTFontVariable.light);
            seeAllTextView.setTextColor(TTColor.textLight());
            seeAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            // Multiplies the label's background drawable by the secondary color, so the layout has
            // to give seeAllTextView a background.
            seeAllTextView.getBackground().setColorFilter(new PorterDuffColorFilter(TTColor.secondary(), PorterDuff.Mode.MULTIPLY));

            TTFont.applyFont(CardCollectionCorbatStatisticsGroupView.this.getContext(), headlineTextView, TTFontVariable.bold);
            headlineTextView.setTextColor(TTColor.secondary());
            headlineTextView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            headlineTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

            TTFont.applyFont(context, valueTextView, TTFontVariable.bold);
            valueTextView.setTextColor(TTColor.textDark());
            valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
        }

        @Override
        public void setup(TTSStatisticsDTO statistics) {
            super.setup(statistics);

            seeAllTextView.setText("VER TODOS >");
            // getTitle() must be non-null here, because toUpperCase is called on it.
            headlineTextView.setText(statistics.getTitle().toUpperCase());

            // Only the first item is shown. With an empty list, title and value are cleared and
            // the photo is hidden.
            if (!statistics.getItems().isEmpty()) {
                TTSStatisticsItemDTO statisticsItem = statistics.getItems().get(0);
                titleTextView.setText(statisticsItem.getTitle());
                // Visibility is set again here because an earlier setup with no items may have
                // hidden the photo; every branch resets every field, so a holder that is set up
                // again shows no leftover data.
                photoImageView.setVisibility(View.VISIBLE);
                setupImage(statisticsItem);
                // The shown value is the last list entry, so a list of four values shows the
                // fourth. An empty list clears the text, so a value from an earlier entry does not
                // stay behind.
                if (!statisticsItem.getValues().isEmpty()) {
                    valueTextView.setText(statisticsItem.getValues().get(statisticsItem.getValues().size() - 1));
                } else {
                    valueTextView.setText("");
                }
            } else {
                titleTextView.setText("");
                // INVISIBLE rather than GONE keeps the photo's space, so the card's layout does
                // not shift.
                photoImageView.setVisibility(View.INVISIBLE);
                valueTextView.setText("");
            }
        }

        /**
         * Loads the item's image into photoImageView through Glide, using the enclosing view's
         * context for the request.
         */
        public void setupImage(TTSStatisticsItemDTO statisticsItem) {
            String url = statisticsItem.getImageURL();
            // A null URL skips loading and clears the current image.
            if (url == null) {
                // Clearing the Glide target cancels any pending load for this view, so an earlier,
                // slower request cannot fill the image after it has been emptied.
                Glide.with(CardCollectionCorbatStatisticsGroupView.this.getContext()).clear(photoImageView);
                photoImageView.setImageDrawable(null);
                return;
            }
            // Center-crop runs first and the 12dp corner rounding second, so the rounding applies
            // to the edges of the cropped image.
            RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(TTDimensionsUtil.dpToPx(12)));
            Glide.with(CardCollectionCorbatStatisticsGroupView.this.getContext()).load(url).apply(options).into(photoImageView);
        }
    }
}
