/*
 * Fills the stickers screen's container with one wallpaper. setupFragment reads the WallpaperDTO
 * from the launching intent, paints the container in the secondary colour, and adds a full-size
 * ImageView that Glide loads from the wallpaper's image URL.
 */
package com.obrinex.ttsprts.app.view.activity.fanszone;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.WallpaperDTO;
import com.obrinex.ttsprts.app.view.activity.stickers.StickersActivity;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;

/**
 * The wallpaper picked in WallpaperFragment (extra "WALLPAPER"), shown whole under the stickers
 * screen's toolbar.
 */
public class WallpaperDetailActivity extends StickersActivity {

    protected void setupFragment() {
        // The launching intent must carry a WallpaperDTO under "WALLPAPER", because the value is
        // used below without a null check.
        WallpaperDTO wallpaper = (WallpaperDTO) getIntent().getSerializableExtra("WALLPAPER");
        FrameLayout container = findViewById(R.id.container_view);
        container.setBackgroundColor(TTColor.secondary());

        ImageView imageView = new ImageView(this);
        // FIT_CENTER keeps the aspect ratio and shows the whole image, and the secondary
        // background fills the bands left beside or above it.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(this).load(wallpaper.getImageURL()).into(imageView);
    }

    @Override
    protected String getScreenTitle() {
        return TTDictionary.get("WALLPAPERS");
    }
}
