/*
 * A PhotoImageView variant that uses its own layout and shows only the primary image,
 * center-cropped with rounded corners. Glide loads the image URL into primaryImageView. The
 * secondary image, the border colour and the borderWidth argument are not used here.
 */
package com.obrinex.ttsprts.app.view.component.statistics;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StyleRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsItemDTO;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;

public class CorbatPhotoImageView extends PhotoImageView {


    public CorbatPhotoImageView(@NonNull Context context) {
        super(context);
    }

    public CorbatPhotoImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CorbatPhotoImageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CorbatPhotoImageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Replaces the base logic completely, so the secondary image and the border handling in
     * PhotoImageView never run for this view.
     */
    @Override
    public void setup(TTSStatisticsItemDTO statistics, int borderWidth) {
        String URL = statistics.getImageURL();

        // With no URL, any pending Glide request for the view is cancelled and the drawable is
        // cleared. This keeps an earlier load from filling the view after it has been reused.
        if(URL == null) {
            Glide.with(getContext()).clear(primaryImageView);
            primaryImageView.setImageDrawable(null);
            return;
        }

        // The crop is applied before the rounding, so the 12dp corners are cut on the final
        // cropped bitmap.
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(TTDimensionsUtil.dpToPx(12)));

        Glide.with(getContext()).load(URL).apply(options).into(primaryImageView);
    }

    /**
     * The base init reads this through getLayout, so this layout is inflated instead of the
     * default one.
     */
    @Override
    protected int getLayout() {
        return R.layout.photoimageview_corbat;
    }

}
