/*
 * Custom FrameLayout that inflates the banner layout into itself and hands out its child views
 * through getters for other code to drive: video view, image, progress bar, play, audio and
 * fullscreen buttons, and progress line. The constructors only inflate. The child references are
 * looked up in onFinishInflate, which Android calls once this view has been inflated from an XML
 * layout, so each getter returns null until that has run.
 */
package com.obrinex.ttadserver.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.crust87.texturevideoview.widget.TextureVideoView;
import com.obrinex.ttadserver.R;

public class TTAdBanner extends FrameLayout {
    /**
     * contentFrame is looked up in onFinishInflate but no getter returns it.
     */
    private FrameLayout contentFrame;
    private TextureVideoView adsVideoView;
    private ImageView adsImage;
    private ImageView adsVideoPlayButton;
    private ImageView adsVideoAudioButton;
    private ProgressBar adsProgressBar;
    private TTAdsProgressLine progressLine;
    private FrameLayout videoFrame;
    private ImageView adsFullScreenButton;

    public TTAdBanner(Context context) {
        super(context);
        initializeViews(context);
    }

    public TTAdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public TTAdBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }


    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root adds the layout's views as children of the banner itself.
        inflater.inflate(R.layout.ttads_banner_view, this);

    }

    public TextureVideoView getAdVideoView() {
        return adsVideoView;
    }

    public ImageView getAdImageView() {
        return adsImage;
    }

    public ProgressBar getAdProgressBar() {
        return adsProgressBar;
    }

    public FrameLayout getVideoFrame() {
        return videoFrame;
    }

    public ImageView getAdsVideoPlayButton() {
        return adsVideoPlayButton;
    }

    public ImageView getAdsVideoAudioButton() {
        return adsVideoAudioButton;
    }

    public TTAdsProgressLine getProgressLine() {
        return progressLine;
    }

    public ImageView getAdsFullScreenButton() {
        return adsFullScreenButton;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each lookup searches this banner's own children, added by initializeViews. The casts
        // throw ClassCastException if an id in the layout belongs to a view of another type.
        contentFrame = (FrameLayout) findViewById(R.id.ttads_banner_content_frame);
        videoFrame = (FrameLayout) findViewById(R.id.ttads_banner_video_frame_layout);
        adsImage = (ImageView) findViewById(R.id.ttads_banner_image_view);
        adsProgressBar = (ProgressBar) findViewById(R.id.ttads_banner_pbar);
        adsVideoView = (TextureVideoView) findViewById(R.id.ttads_banner_video_view);
        adsVideoPlayButton = (ImageView) findViewById(R.id.ttads_banner_video_view_play_button);
        adsVideoAudioButton = (ImageView) findViewById(R.id.ttads_banner_video_view_audio_button);
        progressLine = (TTAdsProgressLine) findViewById(R.id.ttads_banner_video_view_progress_line);
        adsFullScreenButton = (ImageView) findViewById(R.id.ttads_banner_video_view_fullscreen_button);
    }
}
