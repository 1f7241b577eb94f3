/*
 * Shows one picked image in a tile, with a progress spinner, a Lottie animation view and a close
 * button. It builds the tile by inflating image_upload_view into itself and binding the children
 * with ButterKnife. Every constructor funnels into init, so the bound fields can be used only
 * after construction. Callers then push images in through setImageURI or setBitmapImage and toggle
 * the spinner with startProgress and cancelProgress. A close tap goes to the single
 * ImageUploadListener when one is set, and the loading flag is plain state kept for callers that
 * changes nothing on screen by itself.
 */
package com.obrinex.ttsprts.app.view.component.creator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.R;

public class ImageUploadView extends FrameLayout {

    /**
     * Starts true in init; only setLoading changes it afterwards, and nothing in this view reads
     * it.
     */
    private boolean isLoading;

    /**
     * May stay null, in which case a close tap is simply dropped.
     */
    private ImageUploadListener listener;

    @BindView(R.id.imageView)
    protected ImageView imageView;

    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;

    @BindView(R.id.animationView)
    protected LottieAnimationView animationView;

    @BindView(R.id.closeButton)
    protected ImageButton closeButton;

    public void setListener(ImageUploadListener listener) {
        this.listener = listener;
    }

    public ImageUploadView(Context context) {
        super(context);
        init();
    }

    public ImageUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageUploadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ImageUploadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's views as children, and binding against
        // that root fills the four @BindView fields; every later line of init dereferences them,
        // so this step must come first.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.image_upload_view, this));
        // Tints the spinner's indeterminate drawable with the primary colour; SRC_IN keeps the
        // drawable's shape and replaces only its colour.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        isLoading = true;

        // Consumes clicks so they don't reach views underneath
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClicked();
                }
            }
        });
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public boolean isLoading() {
        return isLoading;
    }

    private void testAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 0.25210086f);
        animator.setDuration(10000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animationView.setProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void setImageURI(Uri uri) {
        imageView.setImageURI(uri);
    }

    public void setBitmapImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /**
     * GONE hides the spinner and also frees its layout space; startProgress makes it VISIBLE
     * again.
     */
    public void cancelProgress() {
        progressBar.setVisibility(GONE);
    }

    public void startProgress() {
        progressBar.setVisibility(VISIBLE);
    }

    public interface ImageUploadListener {
        void onCloseClicked();
    }
}
