/*
 * Crops a Glide-loaded bitmap to a circle with Glide's own circleCrop, then draws an anti-aliased
 * white ring on that same bitmap, inset so the whole stroke stays inside the circle. equals,
 * hashCode and updateDiskCacheKey all rest on the one ID string, so every instance counts as the
 * same transformation for Glide's memory and disk caches.
 */
package com.obrinex.ttsprts.app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the picture to a circle and rings it with a white border.
 */
public class CircleCropBorder extends BitmapTransformation {
    private static final String ID = "com.obrinex.ttsprts.app.util.CircleCropBorder";
    /**
     * These bytes are the disk cache key, so changing ID makes earlier cached results miss.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);

        // The border is a 25th of the shorter side but never below 2 px: a 200 px circle gets 8
        // px, and a 40 px one gets 2 px instead of 1.6.
        float border = Math.max(2f, Math.min(circle.getWidth(), circle.getHeight()) / 25f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(border);

        Canvas canvas = new Canvas(circle);
        float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
        // A stroke is centred on its path, so a radius of 100 and a border of 8 give a path radius
        // of 96 and a ring from 92 to 100.
        canvas.drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - border / 2f, paint);
        canvas.setBitmap(null);
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        // The transformation has no settings, so any two instances are equal, matching the fixed
        // hashCode and cache key.
        return o instanceof CircleCropBorder;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
