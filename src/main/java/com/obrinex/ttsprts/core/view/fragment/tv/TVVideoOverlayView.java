/*
 * Thumbnail overlay with a single play/pause button for one news item. The button's icon and
 * action depend on whether TVManager reports that item as the loaded one. init inflates and binds
 * the views in every constructor, so load can run on any instance. Nothing here updates the button
 * by itself, so calling load again is what re-reads that state.
 */
package com.obrinex.ttsprts.core.view.fragment.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.core.R;
import com.obrinex.ttsprts.core.model.News;

public class TVVideoOverlayView extends FrameLayout {

    @BindView(R.id.thumbnailImageView)
    protected ImageView thumbnailImageView;
    @BindView(R.id.playOrPauseButton)
    protected ImageButton playOrPauseButton;

    public TVVideoOverlayView(@NonNull Context context) {
        super(context);
        init();
    }

    public TVVideoOverlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TVVideoOverlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TVVideoOverlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.video_overlay, this);
        ButterKnife.bind(this, view);
    }

    public void load(final News news) {

        // No image URL: clear the image view so it does not keep a thumbnail from an earlier load.
        if (news.getImageURL() != null) {
            Glide.with(getContext()).load(news.getImageURL()).into(thumbnailImageView);
        } else {
            Glide.with(getContext()).clear(thumbnailImageView);
        }

        // Sets the play icon and play action by default; the block below replaces both when this
        // item is current, so this order must stay.
        Glide.with(getContext()).load(R.drawable.tvplay).into(playOrPauseButton);

        playOrPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TVManager.getInstance().play(news);
            }
        });

        // Current means the same feed ID as the loaded item, not that it is playing, so a paused
        // current item still shows the pause icon and pause action.
        if(TVManager.getInstance().isCurrent(news)){
            Glide.with(getContext()).load(R.drawable.tvpause).into(playOrPauseButton);

            playOrPauseButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TVManager.getInstance().pause();
                }
            });
        }
    }
}
