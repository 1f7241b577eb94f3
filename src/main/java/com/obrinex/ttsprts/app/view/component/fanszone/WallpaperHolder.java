/*
 * Shows one wallpaper's cover in a RecyclerView row, with a progress bar visible while Glide loads
 * the image, and reports taps to a listener. The adapter calls setup and then setListener on every
 * bind. The click handler is registered once, and it reads the wallpaper and listener fields at
 * tap time. A recycled holder therefore reports whichever item was bound last, and a null listener
 * makes taps do nothing.
 */
package com.obrinex.ttsprts.app.view.component.fanszone;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.WallpaperDTO;

public class WallpaperHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.coverImageView)
    protected ImageView coverImageView;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    private WallpaperDTO wallpaper;
    private WallpaperSelectorAdapter.WallpaperSelectorListener listener;
    private Context context;


    public WallpaperHolder(Context c, View itemView) {
        super(itemView);
        this.context = c;
        ButterKnife.bind(this, itemView);

        // One click listener per holder lives for the whole recycling lifetime, so it must read
        // fields rather than capture values.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onSelect(wallpaper);
            }
        });
    }

    public void setup(WallpaperDTO wlp) {
        this.wallpaper = wlp;

        // The bar is shown again on every bind because an earlier load on this recycled row may
        // have hidden it. Both callbacks below hide it, so it disappears whether the load succeeds
        // or fails.
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(this.context)
                .load(wlp.getImageURL())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide continue its default handling: it shows any
                        // error drawable on failure, or puts the loaded drawable into
                        // coverImageView on success.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(coverImageView);
    }

    public void setListener(WallpaperSelectorAdapter.WallpaperSelectorListener listener) {
        this.listener = listener;
    }
}
