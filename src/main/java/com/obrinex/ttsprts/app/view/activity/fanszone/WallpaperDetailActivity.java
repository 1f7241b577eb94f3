package com.obrinex.ttsprts.app.view.activity.fanszone;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.WallpaperDTO;
import com.obrinex.ttsprts.app.view.activity.stickers.StickersActivity;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;

/**
 * The wallpaper picked in WallpaperFragment (extra "WALLPAPER"), shown whole, with a button that
 * makes it the device's wallpaper once its image has loaded.
 */
public class WallpaperDetailActivity extends StickersActivity {

    private Bitmap bitmap;

    protected void setupFragment() {
        WallpaperDTO wallpaper = (WallpaperDTO) getIntent().getSerializableExtra("WALLPAPER");
        FrameLayout container = findViewById(R.id.container_view);
        container.setBackgroundColor(TTColor.secondary());

        final ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Button button = new Button(this);
        button.setText(TTDictionary.get("APLICAR"));
        container.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        button.setOnClickListener(v -> setWallpaper());

        Glide.with(this).asBitmap().load(wallpaper.getImageURL()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                bitmap = resource;
                imageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void setWallpaper() {
        if (bitmap == null) return;
        try {
            WallpaperManager.getInstance(this).setBitmap(bitmap);
            Toast.makeText(this, TTDictionary.get("Fondo de pantalla aplicado"), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this, TTDictionary.get("No se pudo aplicar el fondo de pantalla"), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected String getScreenTitle() {
        return TTDictionary.get("WALLPAPERS");
    }
}
