/*
 * Displays a single statistics item in a large format: position, image, title and latest value,
 * separated by a faint line. addStyle() fixes the size, colour, gravity and font of the bound
 * views. setup() fills their text from the item, and setupImage() hands image loading to Glide.
 * The one-argument setup routes through the two-argument form with a 1 dp default, so both entry
 * points share the same filling steps.
 */
package com.obrinex.ttsprts.app.view.component.statistics.corbat;

import android.content.Context;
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
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsItemDTO;
import com.obrinex.ttsprts.app.view.component.statistics.StatisticsItemBigGenericView;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class StatisticsItemBigCorbatView extends StatisticsItemBigGenericView {

    @BindView(R.id.positionTextView)
    protected TextView positionTextView;

    @BindView(R.id.imageView)
    protected ImageView imageView;

    @BindView(R.id.titleTextView)
    protected TextView titleTextView;

    @BindView(R.id.valueTextView)
    protected TextView valueTextView;

    @BindView(R.id.lineView)
    protected View lineView;

    public StatisticsItemBigCorbatView(Context context) {
        super(context);
    }

    public StatisticsItemBigCorbatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatisticsItemBigCorbatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StatisticsItemBigCorbatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Position and value share a 24 dp bold centred style. The title is 12 dp regular, at most
     * three lines, start-aligned and vertically centred. The line uses the dark text colour at
     * 0.1.
     */
    @Override
    protected void addStyle() {
        positionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        positionTextView.setTextColor(TTColor.textDark());
        positionTextView.setGravity(Gravity.CENTER);
        TTFont.applyFont(getContext(), positionTextView, TTFontVariable.bold);

        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        titleTextView.setMaxLines(3);
        titleTextView.setTextColor(TTColor.textDark());
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        titleTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.regular);

        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        valueTextView.setTextColor(TTColor.textDark());
        valueTextView.setGravity(Gravity.CENTER);
        TTFont.applyFont(getContext(), valueTextView, TTFontVariable.bold);

        lineView.setBackgroundColor(TTColor.textDark(0.1));
    }

    @Override
    public void setup(TTSStatisticsItemDTO item) {
        // Delegates with a 1 dp width converted to pixels. The group card instead calls the
        // two-argument form with 2 dp.
        setup(item, TTDimensionsUtil.dpToPx(1));
    }

    @Override
    public void setup(TTSStatisticsItemDTO item, int borderWidth) {
        titleTextView.setText(item.getTitle());

        // Shows the most recent value
        if (!item.getValues().isEmpty()) {
            // Picks the last element, so values of size 3 give index 2. With no values the label
            // keeps its earlier text, which carries over when the view is set up again.
            valueTextView.setText(item.getValues().get(item.getValues().size() - 1));
        }

        positionTextView.setText(item.getPosition());

        setupImage(item);
    }

    public void setupImage(TTSStatisticsItemDTO item) {
        String url = item.getImageURL();

        // A null URL returns early without clearing imageView, so an image loaded earlier stays
        // visible.
        if (url == null) return;

        // Transforms run in order: the image is centre-cropped first, then its corners are rounded
        // with a 12 dp radius converted to pixels.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(TTDimensionsUtil.dpToPx(12)));

        // Glide loads asynchronously, so the image can appear after setup() has already returned.
        Glide.with(getContext()).load(url).apply(options).into(imageView);
    }

    @Override
    protected int getLayout() {
        return R.layout.statistics_item_big_view_corbat;
    }
}
