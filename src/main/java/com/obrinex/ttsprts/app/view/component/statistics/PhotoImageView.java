/*
 * A FrameLayout with a primary and a secondary image filled from a statistics item. init inflates
 * the layout chosen by getLayout and binds both image views. setup clears both images and starts
 * Glide loads for any URLs that are present. When there is a secondary image and a colour, it also
 * draws a coloured ring around a circular primary image. Subclasses can replace the layout or
 * override setup.
 */
package com.obrinex.ttsprts.app.view.component.statistics;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StyleRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsItemDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class PhotoImageView extends FrameLayout {

    @BindView(R.id.primaryImageView)
    protected ImageView primaryImageView;
    @BindView(R.id.secondaryImageView)
    protected ImageView secondaryImageView;


    public PhotoImageView(@NonNull Context context) {
        super(context);
        init();
    }

    public PhotoImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoImageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PhotoImageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * getLayout is called from the constructor, so a subclass override decides the layout before
     * any subclass state exists.
     */
    private void init() {

        View view = LayoutInflater.from(getContext()).inflate(getLayout(), this);

        ButterKnife.bind(this, view);

    }


    /**
     * The border defaults to 1dp converted to pixels.
     */
    public void setup(TTSStatisticsItemDTO statistics) {
        setup(statistics, TTDimensionsUtil.dpToPx(1));
    }

    public void setup(TTSStatisticsItemDTO statistics, int borderWidth) {

        // A null item leaves both images showing whatever they had before.
        if(statistics == null) {
            return;
        }

        // The border is reset to transparent first, so a reused view does not keep the previous
        // item's ring when this item has no secondary image or colour.
        if(primaryImageView instanceof CircleImageView) {
            CircleImageView circleImageView = (CircleImageView) primaryImageView;
            circleImageView.setBorderColor(Color.TRANSPARENT);
        }

        // Both images are cleared before loading, so a null URL leaves that image empty rather
        // than stale.
        secondaryImageView.setImageDrawable(null);
        primaryImageView.setImageDrawable(null);

        String URLPrimary = statistics.getImageURL();

        if(URLPrimary != null) {
            Glide.with(getContext()).load(URLPrimary).into(primaryImageView);
        }

        String URLSecondary = statistics.getSecondaryImageURL();

        // The ring appears only when the item has both a secondary image and a colour, and only
        // when the primary view is a CircleImageView in the inflated layout.
        if(URLSecondary != null) {
            Glide.with(getContext()).load(URLSecondary).into(secondaryImageView);

            if(statistics.getColor() != null) {
                if(primaryImageView instanceof CircleImageView) {
                    CircleImageView circleImageView = (CircleImageView) primaryImageView;
                    // The colour is given as a hex string and converted through TTColor. The width
                    // is the borderWidth argument, in pixels.
                    circleImageView.setBorderColor(TTColor.getInstance().byHex(statistics.getColor()));
                    circleImageView.setBorderWidth(borderWidth);
                }
            }
        }
    }

    /**
     * Subclasses override this to inflate a different layout. It must still contain both image
     * ids, because binding requires them.
     */
    protected int getLayout() {
        return R.layout.photoimageview;
    }
}
