/*
 * Plays one news item's video muted, looping and without controls, and lets the user switch sound
 * on and off by tapping the container or the sound button. onLoadView reads the News from the
 * arguments, builds an ExoPlayer, prepares it with the news video URL and starts playback.
 * setUserVisibleHint then starts or pauses the video as the fragment is shown or hidden, except
 * while TV mode is active. When TV mode is active and the news allows it, an overlay loaded with
 * the news is shown over the video. The player is released in onDestroyView.
 */
package com.obrinex.ttsprts.app.view.fragment.news;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.model.News;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.tv.TVManager;
import com.obrinex.ttsprts.core.view.fragment.tv.TVVideoOverlayView;

public class NewsVideoFragment extends TTButterKnifeGenericFragment {
    @BindView(R.id.mainContainer)
    FrameLayout mainContainer;
    @BindView(R.id.videoView)
    protected PlayerView videoView;
    @BindView(R.id.soundStateButton)
    protected ImageButton soundStateButton;
    @BindView(R.id.overlayView)
    protected TVVideoOverlayView overlayView;
    private String videoURL;
    private News news;
    /**
     * Created in onLoadView and set to null in onDestroyView; start and pause check for null
     * because visibility hints can come outside that span.
     */
    private SimpleExoPlayer player;

    private TextView textView;

    /**
     * The "NEWS" and "VIDEO_URL" keys must match the ones read in onLoadView; News is stored as a
     * Serializable.
     */
    public static NewsVideoFragment newInstance(News news, String videoURL) {
        Bundle args = new Bundle();
        args.putSerializable("NEWS", news);
        args.putString("VIDEO_URL", videoURL);

        NewsVideoFragment fragment = new NewsVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_news_video;
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();

        if (getArguments() != null) {
            // Without arguments, news stays null, yet the media source below is built from
            // news.getVideoURL().
            this.news = (News) getArguments().get("NEWS");
            this.videoURL = getArguments().getString("VIDEO_URL");
        }

        // Toggles sound: a volume of exactly 0 becomes 1 and selects the button; any other volume
        // becomes 0 and deselects it. The button's selected state therefore means the sound is on.
        mainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean newVolumeState = player.getVolume() == 0f;

                player.setVolume((newVolumeState) ? 1f: 0f);
                soundStateButton.setSelected(newVolumeState);
            }
        });

        // Draws the icon without the default button background; its selected state picks how the
        // sound state is shown.
        soundStateButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.sound_icon));
        soundStateButton.setBackground(null);

        // Starts unselected to match the player being muted just below.
        soundStateButton.setSelected(false);
        // Same toggle as the container tap, so both controls change one shared volume and button
        // state.
        soundStateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean newVolumeState = player.getVolume() == 0f;

                player.setVolume((newVolumeState) ? 1f: 0f);
                soundStateButton.setSelected(newVolumeState);
            }
        });

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getContext());
        TrackSelector trackSelector = new DefaultTrackSelector();
        LoadControl loadControl = new DefaultLoadControl();
        player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector, loadControl);

        // Playback starts muted, and the toggles depend on the volume being exactly 0 to mean
        // muted.
        player.setVolume(0);

        videoView.setPlayer(player);
        // With the controller hidden, the two tap handlers are the only user controls.
        videoView.setUseController(false);
        // Zoom fills the whole view and crops the video where its aspect ratio differs.
        videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);

        // Produces DataSource instances through which media data is loaded.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(getContext(), "exoplayer-codelab");

        // This is the MediaSource representing the media to be played.
        MediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                .setExtractorsFactory(new DefaultExtractorsFactory())
                .createMediaSource(Uri.parse(news.getVideoURL()));

        // Prepare the player with the source.
        player.prepare(videoSource);
        // Loops the single clip forever.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        // Plays as soon as data is ready, even before any visibility hint arrives.
        player.setPlayWhenReady(true);

        // Hidden by default and shown only when TV mode is active and this news allows TV mode.
        overlayView.setVisibility(View.GONE);
        TVManager tvManager = TVManager.getInstance();

        if (tvManager.isActive() && news.getAllowTVMode()) {
            overlayView.setVisibility(View.VISIBLE);
            overlayView.load(news);
        }
    }

    /**
     * Used when this fragment is one page of a pager: the visible page plays and the others pause.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            startVideo();
        } else {
            pauseVideo();
        }
    }

    public void startVideo() {
        if (this.player != null) {
            // While TV mode is active, page changes leave the local play state as it is.
            if (TVManager.getInstance().isActive()) {
                return;
            }

            player.setPlayWhenReady(true);
        }
    }

    public void pauseVideo() {
        if (this.player != null) {
            if (TVManager.getInstance().isActive()) {
                return;
            }

            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Release frees the decoders and network resources; nulling the field makes later start or
        // pause calls do nothing.
        if (this.player != null) {
            player.release();
            player = null;
        }
        super.onDestroyView();
    }
}
