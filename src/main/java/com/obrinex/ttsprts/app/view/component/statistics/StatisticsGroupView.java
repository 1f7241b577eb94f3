/*
 * A titled container for one statistics group. It inflates a layout with a title and an empty
 * content frame into itself, then applies the title style. Callers set the group to show its
 * title, add item views through getContentView and store a tap listener. The nested OnTapListener
 * is the callback type that the item views and holders in this package use to report taps.
 */
package com.obrinex.ttsprts.app.view.component.statistics;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StyleRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsGroupDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class StatisticsGroupView extends FrameLayout {

    /**
     * The listener is only stored and returned here; this class never calls it.
     */
    private OnTapListener listener;

    private TTSStatisticsGroupDTO group;

    @BindView(R.id.titleTextView)
    protected TextView titleTextView;

    @BindView(R.id.contentView)
    protected FrameLayout contentView;

    public StatisticsGroupView(@NonNull Context context) {
        super(context);
        init();
    }

    public StatisticsGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatisticsGroupView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public StatisticsGroupView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Binding must come before setupStyle, because setupStyle uses titleTextView.
     */
    protected void init() {
        View view = LayoutInflater.from(getContext()).inflate(getLayout(), this);

        ButterKnife.bind(this, view);

        this.setupStyle();
    }

    /**
     * Bold font, dark text colour and a 20dp text size, with the size unit given as
     * density-independent pixels.
     */
    protected void setupStyle() {
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.bold);
        titleTextView.setTextColor(TTColor.textDark());
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
    }

    public TTSStatisticsGroupDTO getGroup() {
        return group;
    }

    /**
     * getTitle is called on the argument, so group must not be null.
     */
    public void setGroup(TTSStatisticsGroupDTO group) {
        this.group = group;
        titleTextView.setText(group.getTitle());

    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /**
     * Callers add the group's item views to this frame.
     */
    public FrameLayout getContentView() {
        return contentView;
    }

    /**
     * A layout returned by an override must still contain titleTextView and contentView, because
     * binding requires both.
     */
    protected int getLayout() {
        return R.layout.statistics_group;
    }

    public OnTapListener getListener() {
        return listener;
    }

    public void setListener(OnTapListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped statistics and the group it belongs to. The group can be null: the view
     * holder always passes null, and the list item view does so unless getGroup is overridden.
     */
    public interface OnTapListener {
        void onTap(TTSStatisticsGroupDTO group, TTSStatisticsDTO statistics);
    }
}
