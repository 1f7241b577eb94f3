/*
 * A single row of the fan-zone list: it inflates its layout into itself, binds a background image,
 * an animated icon, a title and an arrow, and styles the title. setup fills the row from one
 * fan-zone item and attaches the tap listener. play and stop run or pause the looping icon
 * animation and are called by FansZoneKugaFragment as it becomes visible or hidden.
 */
package com.obrinex.ttsprts.app.view.fragment.fanszone.kuga;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.model.TTCFansZoneItem;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class FansZoneKugaItemView extends FrameLayout {
    @BindView(R.id.backgroundImageView) protected ImageView backgroundImageView;
    @BindView(R.id.iconAnimationView) protected LottieAnimationView iconAnimationView;
    @BindView(R.id.titleTextView) protected TextView titleTextView;
    @BindView(R.id.arrowButton) protected ImageButton arrowButton;

    /**
     * Kept only so play can check the title; null until setup receives a non-null item.
     */
    private TTCFansZoneItem item;

    public FansZoneKugaItemView(@NonNull Context context) {
        super(context);
        init();
    }

    public FansZoneKugaItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FansZoneKugaItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FansZoneKugaItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor ends here. Inflating with this as parent makes the layout's views children
     * of the frame before they are bound.
     */
    private void init(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View content = inflater.inflate(R.layout.fanszone_item_kuga, this);
        ButterKnife.bind(this, content);

        // The background drawable is looked up by name; getIdentifier returns 0 when the app has
        // no such drawable, and the background is then left as the layout sets it.
        int id = getContext().getResources().getIdentifier("zonafans_content_bg", "drawable", getContext().getPackageName());
        if (id > 0) {
            Glide.with(getContext()).load(id).into(backgroundImageView);
        }

        titleTextView.setTextSize(16.0f);
        titleTextView.setTextColor(TTColor.textLight());
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.regular);
    }

    public void setup(TTCFansZoneItem item, OnClickListener clickListener){
        // A null item leaves the row untouched, with no click listener attached.
        if(item == null) return;

        this.item = item;

        // The animation is loaded from the assets' animations folder and paused at once, so it
        // only moves after play(); with no animation name the icon keeps what the layout gives it.
        if(item.getAnimationName() != null) {
            iconAnimationView.setAnimation("animations/" + item.getAnimationName());
            iconAnimationView.loop(true);
            iconAnimationView.enableMergePathsForKitKatAndAbove(true);
            iconAnimationView.pauseAnimation();
        }
        titleTextView.setText(item.getTitle());

        this.setOnClickListener(clickListener);
    }

    public void play(){
        // The match ignores case, so "Ajustes" also stays still; before setup the item is null and
        // the animation plays.
        if(this.item != null && this.item.getTitle() != null && this.item.getTitle().equalsIgnoreCase("AJUSTES")) return; //Avoid only the settings
        iconAnimationView.playAnimation();
    }

    public void stop(){
        iconAnimationView.pauseAnimation();
    }
}
