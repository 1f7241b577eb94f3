/*
 * Shows one cover-flow item that arrives in the arguments under "game". Glide loads the logo,
 * cover and video-URL images. When the item has a video URL, a muted ExoPlayer plays it in a loop,
 * zoomed and with no controls. The add button starts from the item's selected flag; each toggle
 * writes the flag back and reports the item to the listener. visible and unvisible resume and
 * pause the player, and onDestroyView releases it. The player is null before onLoadView creates
 * it, when there is no video, and after release.
 */
package com.obrinex.ttsprts.app.view.fragment.login.onboarding.esports;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTCoverFlowDTO;
import com.obrinex.ttsprts.app.view.component.esports.AddButton;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class ESGameCoverFragment extends TTButterKnifeGenericFragment {

    /**
     * Callback for add-button toggles; it receives this fragment's item after its selected flag
     * has already been set to the new value.
     */
    public interface ESGameCoverFragmentListener {
        void onChange(TTCoverFlowDTO item);
    }

    @BindView(R.id.logoImageView)
    protected ImageView logoImageView;
    @BindView(R.id.characterImageView)
    protected ImageView characterImageView;
    @BindView(R.id.videoContainerCardView)
    protected CardView videoContainerCardView;
    @BindView(R.id.videoImageView)
    protected ImageView videoImageView;
    @BindView(R.id.playerView)
    protected PlayerView playerView;
    @BindView(R.id.addButton)
    protected AddButton addButton;

    /**
     * Read from the arguments in onLoadView. It stays null when there are no arguments or no
     * "game" entry, and then onLoadView sets up none of the views.
     */
    private TTCoverFlowDTO item;
    /**
     * Non-null only between onLoadView, when the item has a video URL, and onDestroyView, so every
     * use checks it for null first.
     */
    private SimpleExoPlayer player;
    /**
     * Read once, in onLoadView, so it must be set before the view loads; changing it later does
     * not change the button's visibility.
     */
    protected Boolean showPlusButton = false;
    /**
     * Optional; onSelect checks it for null before calling it.
     */
    ESGameCoverFragmentListener listener;

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_esgame_cover;
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();
        if (getArguments() != null) {
            item = (TTCoverFlowDTO) getArguments().getSerializable("game");
        }
        if (item != null) {
            if (item.getImageURL() != null) {
                Glide.with(getContext()).load(item.getImageURL()).into(logoImageView);
            }
            if (item.getCoverURL() != null) {
                Glide.with(getContext()).load(item.getCoverURL()).into(characterImageView);
            }
            if (item.getVideoURL() != null) {
                Glide.with(getContext()).load(item.getVideoURL()).into(videoImageView);
            }
            // INVISIBLE rather than GONE keeps the button's space in the layout when it is hidden.
            addButton.setVisibility(showPlusButton ? View.VISIBLE : View.INVISIBLE);
            if (item.getVideoURL() != null) {
                DefaultTrackSelector trackSelector = new DefaultTrackSelector();
                LoadControl loadControl = new DefaultLoadControl();
                player = ExoPlayerFactory.newSimpleInstance(
                        new DefaultRenderersFactory(getContext()),
                        trackSelector,
                        loadControl
                );
                // Volume 0 mutes the preview so only the picture plays.
                player.setVolume(0);
                playerView.setPlayer(player);
                playerView.setUseController(false);
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                // getIdentifier returns 0 when no drawable has that name, so the placeholder
                // artwork is set only when the app ships one.
                int resourceId = this.getResources().getIdentifier("onboarding_placeholder", "drawable", getContext().getPackageName());
                if (resourceId > 0) {
                    Bitmap b = BitmapFactory.decodeResource(getResources(), resourceId);
                    playerView.setDefaultArtwork(b);
                }
                // Builds a progressive media source for the item's URL, using a default data
                // source with a fixed user-agent string and the default container extractors.
                ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(
                        new DefaultDataSourceFactory(
                                getContext(),
                                "exoplayer-codelab"))
                        .setExtractorsFactory(new DefaultExtractorsFactory())
                        .createMediaSource(Uri.parse(item.getVideoURL()));
                // Prepare, loop forever, and start as soon as enough is buffered; unvisible later
                // pauses this without releasing the player.
                player.prepare(videoSource);
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
                player.setPlayWhenReady(true);
            }
            // Sets the button's starting state from the item's selected flag before the listener
            // is attached.
            addButton.handle(item.isSelected(), false);
            addButton.setListener(new AddButton.AddButtonListener() {
                @Override
                public void onSelect(boolean select) {
                    // Stores the choice on the item first, so the listener reads the updated flag.
                    item.setSelected(select);
                    if (listener != null) {
                        listener.onChange(item);
                    }
                }
            });
        }
    }

    /**
     * Resumes playback when the base class reports the page as shown; this does nothing when there
     * is no player.
     */
    @Override
    public void visible() {
        super.visible();
        startVideo();
    }

    /**
     * Pauses rather than releases, so the player keeps its position for the next visible call.
     */
    @Override
    public void unvisible() {
        super.unvisible();
        pauseVideo();
    }

    public void startVideo() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public void pauseVideo() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the decoder and network resources while the view is torn down. Setting the
        // field to null makes later startVideo or pauseVideo calls skip the released player.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroyView();
    }

    public ESGameCoverFragmentListener getListener() {
        return listener;
    }

    public void setListener(ESGameCoverFragmentListener listener) {
        this.listener = listener;
    }
}
