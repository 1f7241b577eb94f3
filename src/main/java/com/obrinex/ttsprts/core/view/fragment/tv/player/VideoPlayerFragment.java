/*
 * Plays a news item's video URL with ExoPlayer and lets the user move the player view between its
 * frame in the layout and a full-screen dialog. On view load it builds the player, starts playback
 * once prepared and wires the full-screen button. play and pause only toggle play-when-ready, and
 * the player is released when the view is destroyed.
 */
package com.obrinex.ttsprts.core.view.fragment.tv.player;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.obrinex.ttsprts.core.R;

public class VideoPlayerFragment extends GenericPlayerFragment {

    /**
     * True while playerView sits in the dialog; decides which way the button toggles.
     */
    private boolean mExoPlayerFullscreen = false;
    private Dialog mFullScreenDialog;

    private ImageView mFullScreenIcon;
    private View mFullScreenButton;

    @BindView(R.id.main_media_frame)
    protected FrameLayout mainMediaFrame;
    @BindView(R.id.playerView)
    protected PlayerView playerView;

    private DefaultExtractorsFactory extractorsFactory;

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_video_player;
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();

        // No news argument: no player is built and the full-screen button is not wired.
        if (getNews() == null) {

            return;
        }

        SimpleExoPlayer simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(getContext(), new DefaultTrackSelector());
        playerView.setPlayer(simpleExoPlayer);

        // Errors while building the source are printed and swallowed; the player stays attached
        // with no media, and full-screen setup still runs.
        try {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getActivity(), "mediaPlayerSample"), bandwidthMeter);
            extractorsFactory = new DefaultExtractorsFactory();
            MediaSource source = new ExtractorMediaSource(Uri.parse(getNews().getVideoURL()), dataSourceFactory, extractorsFactory, null, null);

            simpleExoPlayer.prepare(source);
            // Playback starts as soon as enough is buffered, without waiting for play().
            simpleExoPlayer.setPlayWhenReady(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

        initFullscreenButton();
        initFullscreenDialog();
    }

    private void initFullscreenDialog() {

        // Back while full screen first moves the player view back into the page, then lets the
        // dialog handle back as usual.
        mFullScreenDialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            public void onBackPressed() {
                if (mExoPlayerFullscreen)
                    closeFullscreenDialog();
                super.onBackPressed();
            }
        };
    }

    /**
     * A view can have only one parent, so it is detached from the page before being added to the
     * dialog.
     */
    private void openFullscreenDialog() {
        ((ViewGroup) playerView.getParent()).removeView(playerView);
        mFullScreenDialog.addContentView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_fullscreen_skrink));
        mExoPlayerFullscreen = true;
        mFullScreenDialog.show();
        // Lets the user rotate while full screen; closing locks portrait again.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }


    /**
     * Reverse move: detaches the player view from the dialog content and puts it back into
     * mainMediaFrame before dismissing.
     */
    private void closeFullscreenDialog() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ((ViewGroup) playerView.getParent()).removeView(playerView);
        mainMediaFrame.addView(playerView);
        mExoPlayerFullscreen = false;
        mFullScreenDialog.dismiss();
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_fullscreen_expand));
    }

    private void initFullscreenButton() {

        // exo_controller, exo_fullscreen_icon and fullscreen_button must exist in the player's
        // controller layout, or these lookups return null and the listener setup fails.
        PlayerControlView controlView = playerView.findViewById(R.id.exo_controller);
        mFullScreenIcon = controlView.findViewById(R.id.exo_fullscreen_icon);
        mFullScreenButton = controlView.findViewById(R.id.fullscreen_button);
        mFullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mExoPlayerFullscreen)
                    openFullscreenDialog();
                else
                    closeFullscreenDialog();
            }
        });
    }

    @Override
    public void play() {
        playerView.getPlayer().setPlayWhenReady(true);
    }

    public void pause() {
        playerView.getPlayer().setPlayWhenReady(false);
    }

    /**
     * Frees the player's resources before the view goes; the null checks cover the case where no
     * news was given and no player was set.
     */
    @Override
    public void onDestroyView() {
        if (playerView != null && playerView.getPlayer() != null) {
            playerView.getPlayer().release();
        }
        super.onDestroyView();
    }
}
