/*
 * Shows a vertical stack of remote images for the current section, loaded only the first time the
 * fragment becomes visible. visible() asks TTCreatorManager for the image links keyed by the
 * section's analytics tag. It adds one full-width ImageView per link to linearContainerView and
 * starts a Glide bitmap load for each, with disk and memory caching turned off. Each finished load
 * resizes its view to keep the bitmap's aspect ratio. Once every view in imageViews holds a
 * drawable, the callback switches the progress bar out of indeterminate mode.
 */
package com.obrinex.ttsprts.app.view.fragment.imagescroll;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.component.GlideApp;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class ImageScrollFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.linearContainerView)
    protected LinearLayout linearContainerView;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;

    /**
     * Views created in visible(), in link order; every load callback scans this list to tell
     * whether all images have arrived.
     */
    private List<ImageView> imageViews;

    /**
     * Guards visible() so the image list is requested and built at most once per fragment
     * instance.
     */
    protected boolean firstInit = true;

    @Override
    protected void onLoadView() {
        super.onLoadView();

    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_image_scroll;
    }

    @Override
    public void visible() {
        super.visible();

        if (! firstInit) {
            return;
        }

        // Set before the early returns below, so a missing section, a missing tag or an empty list
        // is not retried on later visible() calls.
        firstInit = false;

        if (getSection() == null || getSection().getAnalyticsTag() == null) {
            return;
        }

        List<String> imageScrolls = TTCreatorManager.getInstance().getImageScrolls(getSection().getAnalyticsTag());

        if (imageScrolls.isEmpty()) {
            return;
        }

        imageViews = new ArrayList<>();

        // Screen width is read once here and shared by every load callback to compute its view's
        // height.
        final int width = TTDimensionsUtil.getWidth(1D, getContext());

        for (String link : imageScrolls) {

            final ImageView imageView = new ImageView(getContext());

            // A WRAP_CONTENT height keeps each placeholder collapsed until its bitmap arrives and
            // the callback gives it an explicit height.
            imageView.setLayoutParams( new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageViews.add(imageView);
            linearContainerView.addView(imageView);

            GlideApp.with(getContext()).asBitmap().load(link).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Example: at a width of 1080 and an 800x600 bitmap, the height below is 1080
                    // * 600 / 800 = 810 pixels.
                    int imageWidth = resource.getWidth();
                    int imageHeight = resource.getHeight();

                    // Keep the image's aspect ratio at full screen width
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((float) width * imageHeight / imageWidth));
                    imageView.setLayoutParams(params);
                    imageView.setImageBitmap(resource);

                    // Loads can finish in any order, so each callback checks all views. Only a
                    // callback that finds every drawable set goes on past this loop. The loop
                    // variable shadows the captured imageView.
                    for (ImageView imageView: imageViews) {
                        if (imageView.getDrawable() == null) {
                            return;
                        }
                    }

                    progressBar.setIndeterminate(false);
                }
            });
        }
    }



}
