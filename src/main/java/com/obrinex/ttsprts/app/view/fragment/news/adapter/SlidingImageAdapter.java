/*
 * Pages a list of image URLs in a ViewPager, inflating one image layout per page and loading its
 * URL with Glide. Each page's view is also the key object returned to the pager, so
 * isViewFromObject compares by identity and destroyItem removes the key as a view. Taps on any
 * page's image go to one shared click listener that can be set at any time, because it is looked
 * up only when a tap happens.
 */
package com.obrinex.ttsprts.app.view.fragment.news.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;

import java.util.List;

public class SlidingImageAdapter extends PagerAdapter {

    /**
     * Page sources: the size of this list is the page count, and position indexes it directly, so
     * the list must not shrink while the pager shows it.
     */
    private List<String> images;
    private Context context;
    private String aspectRatio;
    private View.OnClickListener clickListener;


    public SlidingImageAdapter(Context context, List<String> images, String aspectRatio) {
        this.context = context;
        this.images = images;
        this.aspectRatio = aspectRatio;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is false because the view is added to the pager below, by
        // container.addView.
        final View imageLayout = inflater.inflate(R.layout.adapter_view_pager_image, container, false);
        ImageView imageView = imageLayout.findViewById(R.id.image);

        // The listener is fetched on each tap instead of being captured here, so a listener set or
        // cleared after the page is built still applies. With no listener set, a tap does nothing.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getClickListener() != null) {
                    getClickListener().onClick(view);
                }
            }
        });

        // ALL caches both the fetched data and the decoded result on disk, so paging back to an
        // image does not fetch it again.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide
                .with(context)
                .load(images.get(position))
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its own failure handling on the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        TTDimensionsUtil.aspectRatio(aspectRatio);
                        resource.getBounds().width();
                        resource.getBounds().height();
                        // Returning false leaves Glide to put the drawable into the ImageView
                        // itself.
                        return false;
                    }
                })
                .into(imageView);

        container.addView(imageLayout);

        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
