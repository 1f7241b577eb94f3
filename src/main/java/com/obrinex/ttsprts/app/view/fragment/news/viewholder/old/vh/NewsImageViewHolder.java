/*
 * Fills the card's media frame with an image and a gradient overlay, and loads the news image into
 * it when the item is not a text post. The constructor adds both views and the click handler once
 * per holder. onBind then resets the scale type and chooses between stretching the image and
 * cropping it.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder.old.vh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.old.NewsType;
import com.obrinex.ttsprts.core.model.News;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;

public class NewsImageViewHolder extends NewsViewHolder {

    private ImageView imageView;
    private ImageView gradientImageView;

    /**
     * The image is added first and the gradient second, so the gradient draws above the image;
     * addTap needs a tap listener to be set before the first click.
     */
    public NewsImageViewHolder(View itemView, Context context) {
        super(itemView, context);
        this.imageView = new ImageView(context);
        this.imageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.containerView.addView(this.imageView);
        this.gradientImageView = new ImageView(context);
        this.gradientImageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        this.gradientImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.containerView.addView(gradientImageView);
        addTap();
        Glide.with(getContext()).load(R.drawable.home_post_gradient).into(gradientImageView);
    }

    @Override
    public void onBind(final News news) {
        super.onBind(news);
        // Hidden on every bind, so the gradient loaded in the constructor never stays visible
        // after binding.
        this.gradientImageView.setVisibility(View.GONE);
        // TEXT items request no image, and their title may take up to 1000 lines.
        if (getType(news) == NewsType.TEXT) {
            this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.titleTextView.setMaxLines(1000);
        } else {
            // Reset to FIT_XY on each bind because a recycled holder may still carry CENTER_CROP
            // from an earlier item.
            this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(getContext()).load(news.getImageURL()).apply(requestOptions).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide carry on with its usual failure handling.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Crops whenever the declared ratio differs at all from the loaded image's. If
                    // aspectRatio yields 1.5 and the image is 1200×600 (2.0), CENTER_CROP is used;
                    // only an exact floating-point match keeps FIT_XY.
                    if (TTDimensionsUtil.aspectRatio(news.getAspectRatio()) != ((double)resource.getIntrinsicWidth()/resource.getIntrinsicHeight())) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    // Returning false lets Glide put the drawable into the target as usual.
                    return false;
                }
            }).into(this.imageView);
        }
    }
}
