/*
 * A single statistic row comparing two sides: a title, plus a text value and a TTLineChartView bar
 * for each side. init inflates the layout chosen by getLayout into this view and binds the fields
 * through ButterKnife. It then seeds both values with "-" and applies setupStyle. Subclasses
 * change layout and appearance by overriding those two hooks. Callers fill the row afterwards with
 * set and setTitle.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class CompareLineView extends StatisticsView{

    /**
     * The bound fields are written by CompareLineView_ViewBinding during ButterKnife.bind, so they
     * stay null until init runs and cannot be private.
     */
    @BindView(R.id.titleTextView)
    protected TextView titleTextView;

    @BindView(R.id.leftTextView)
    protected TextView leftTextView;

    @BindView(R.id.leftLineCharView)
    protected TTLineChartView leftLineCharView;

    @BindView(R.id.rightTextView)
    protected TextView rightTextView;

    @BindView(R.id.rightLineCharView)
    protected TTLineChartView rightLineCharView;

    @BindView(R.id.cardView)
    protected CardView cardView;
    public CompareLineView(Context context) {
        super(context);
    }

    public CompareLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CompareLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CompareLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void init() {
        // Inflating with this as root attaches the layout's views here and returns this view, so
        // binding searches inside it; any bound id missing from the chosen layout makes the bind
        // throw.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(getLayout(), this));
        // Placeholders shown until set is called.
        leftTextView.setText("-");
        rightTextView.setText("-");
        setupStyle();
    }

    protected void setupStyle(){
        // An alpha of 102 out of 255 gives the dark text color about 40% opacity as the card
        // background.
        cardView.setCardBackgroundColor(ColorUtils.setAlphaComponent(TTColor.textDark(),102));
        cardView.setRadius(3.3f);

        leftTextView.setTextSize(16f);
        leftTextView.setTextColor(TTColor.textLight());
        leftTextView.setGravity(Gravity.CENTER);
        leftTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        TTFont.applyFont(getContext(),leftTextView, TTFontVariable.light);

        rightTextView.setTextSize(16f);
        rightTextView.setTextColor(TTColor.textLight());
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        TTFont.applyFont(getContext(),rightTextView, TTFontVariable.light);

        titleTextView.setTextSize(12f);
        titleTextView.setTextColor(TTColor.textLight());
        titleTextView.setGravity(Gravity.TOP);
        TTFont.applyFont(getContext(),titleTextView, TTFontVariable.bold);
    }

    /**
     * Text and bar value are passed separately, so the caller keeps them consistent; each side
     * also takes its own bar color.
     */
    public void set(Float averageLeft,String textLeft,  Float averageRigth,String textRight,int colorLeft, int colorRight){
        leftTextView.setText(textLeft);
        rightTextView.setText(textRight);
        leftLineCharView.setValue(averageLeft, colorLeft);
        rightLineCharView.setValue(averageRigth, colorRight);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    /**
     * The layout must define cardView, titleTextView, both text views and both line chart views,
     * or binding fails.
     */
    protected int getLayout(){
        return R.layout.match_info_compare;
    }


}
