package com.obrinex.ttsprts.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Base64;

import org.apache.commons.io.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Turns a picked image or video into a preview bitmap and the Base64 text that media/add uploads.
 * A file that cannot be read gives no callback.
 */
public class TTMediaUtil {

    public interface UriToBitmapListener {
        void onBitmapCreated(Bitmap bitmap);
    }

    public interface ImageEncodeListener {
        void onImageEncoded(String encodedImage);
    }

    public interface VideoListener {
        void onVideoEncoded(String encodedVideo);

        void onVideoThumbnailCreated(Bitmap bitmap);
    }

    /**
     * The bitmap comes first, then the image as Base64 JPEG.
     */
    public static void handleImageUri(Context context, Uri uri, UriToBitmapListener bitmapListener, ImageEncodeListener encodeListener) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return;
            }
            bitmapListener.onBitmapCreated(bitmap);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            encodeListener.onImageEncoded(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The thumbnail (the first frame) comes first, then the file as Base64.
     */
    public static void handleVideoUri(Context context, Uri uri, VideoListener listener) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            Bitmap thumbnail = retriever.getFrameAtTime(0);
            if (thumbnail != null) {
                listener.onVideoThumbnailCreated(thumbnail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            listener.onVideoEncoded(Base64.encodeToString(IOUtils.toByteArray(in), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
