/*
 * Fills the inherited background container with a still splash_bg image and, above it, a
 * control-free video player. The player plays the raw resource named splash as soon as it is
 * ready. It is built in setupBackgroundView, which SplashGenericFragment calls first in
 * onLoadView, and it is released in onDestroyView. If opening the video fails, only the image
 * remains.
 */
package com.obrinex.ttsprts.app.view.fragment.splash;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.TTApplication;

public class SplashKugaFragment extends SplashGenericFragment {

    private ImageView backgroundImageView;
    private PlayerView playerView;
    private SimpleExoPlayer player;

    @Override
    protected void setupBackgroundView() {
        backgroundImageView = new ImageView(getContext());
        backgroundImageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));

        Glide.with(TTApplication.getContext()).
                load(R.drawable.splash_bg).
                into(backgroundImageView);
        backgroundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundContainerView.addView(backgroundImageView);

        // Created here and kept in a field so that onDestroyView can release it.
        player = ExoPlayerFactory.newSimpleInstance(
                getContext(), new DefaultTrackSelector());

        playerView = new PlayerView(getContext());
        playerView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        // Added after the image, so the FrameLayout draws the video over it. RESIZE_MODE_ZOOM
        // fills the frame and crops to keep the aspect ratio.
        backgroundContainerView.addView(playerView);

        playerView.setPlayer(player);

        playerView.setUseController(false);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);

        final RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(getContext());
        // getIdentifier returns 0 when no raw resource named splash exists, and the URI is built
        // from that value either way.
        DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(
                getResources().getIdentifier("splash", "raw", getContext().getPackageName())));
        try {
            // Opening and closing the source once checks the resource before the player is
            // prepared. A RawResourceDataSourceException skips prepare(), so no video plays and
            // the image stays visible.
            rawResourceDataSource.open(dataSpec);
            rawResourceDataSource.close();
            // The factory returns the same source on every call.
            DataSource.Factory factory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return rawResourceDataSource;
                }
            };

            // setPlayWhenReady(true) starts playback as soon as buffering allows, with no separate
            // start call.
            ExtractorMediaSource extracMediaSource = new ExtractorMediaSource.Factory(factory).
                    createMediaSource(dataSpec.uri);

            player.prepare(extracMediaSource);
            player.setPlayWhenReady(true);

        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        // release() frees the player's resources when the view goes away. Nulling the field keeps
        // a second call from releasing the same player again.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroyView();
    }
}
