/*
 * Shows an ad as a single image file from the content's local images folder, loaded through Glide
 * into a full-size ImageView. An impression is reported only when the file exists.
 */
package com.obrinex.adserver.view.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obrinex.adserver.TTAdServerManager;
import com.obrinex.adserver.model.TTAdContentDTO;

import java.io.File;

public class TTAdStaticView extends TTAdView {

    protected ImageView imageView;

    public TTAdStaticView(Context context, TTAdContentDTO content) {
        super(context, content);
    }

    public TTAdStaticView(Context context) {
        super(context);
    }

    public TTAdStaticView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTAdStaticView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TTAdStaticView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void load(TTAdContentDTO content) {
        super.load(content);

        // Existing children are removed first, so calling load again does not stack image views.
        this.removeAllViews();
        this.imageView = new ImageView(this.getContext());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);

        this.addView(imageView);


        File file = new File(content.getPath().getLocalPath()+"/images/"+content.getProperties().getImageName());


        // A missing file leaves the empty ImageView in place and records no impression.
        if(!file.exists())
        {
            return;
        }

        TTAdServerManager.getInstance().notifyImpression(content);

        // Glide decodes and sets the image asynchronously, so the view may show nothing for a
        // moment after load returns.
        Glide.with(this.getContext())
                  .load(file)
                  .into(imageView);
    }
}
