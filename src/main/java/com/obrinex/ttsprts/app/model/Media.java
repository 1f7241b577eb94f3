/*
 * Holds one picked image or video while a preview bitmap is made from it and its encoded content
 * is uploaded. The constructor passes the uri to a CreatorController on either the video or the
 * image path. That controller's callbacks store the preview bitmap and hand over an encoded
 * string, which addFeedMedia sends through a TTNewsController. The bitmap callback, the upload
 * success callback and the upload error callback each call the listener's onUpdateRequired, so the
 * owner can then re-read getBitmap, isLoading and getFileName.
 */
package com.obrinex.ttsprts.app.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.obrinex.ttsprts.app.controller.creator.CreatorController;
import com.obrinex.ttsprts.app.controller.news.TTNewsController;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.model.news.TTFeedMediaDTO;
import com.obrinex.ttsprts.core.util.TTMediaUtil;
import com.obrinex.ttsprts.core.util.TTResultListener;

public class Media {
    private CreatorController controller;
    private MediaListener listener;
    private Context context;
    /**
     * Null until the controller's bitmap or thumbnail callback runs, so getBitmap can return null
     * while isLoading is still true.
     */
    private Bitmap bitmap;
    private boolean loading = true;
    private String fileName = "";

    public interface MediaListener {
        void onUpdateRequired();
    }

    /**
     * The listener is called without a null check from every callback, so it must be non-null. The
     * video flag alone picks the path, and nothing here checks it against the uri's real content
     * type.
     */
    public Media(Context context, MediaListener listener, Uri uri, boolean video){
        controller = new CreatorController(context);
        this.listener = listener;
        this.context = context;

        if(video){
            handleVideo(uri);
        }else{
            handleImage(uri);
        }
    }

    private void handleImage(Uri uri){
        // The bitmap callback and the encode callback are separate, so the preview can show
        // before, after or without an upload result.
        controller.handleImage(uri, new TTMediaUtil.UriToBitmapListener() {
            @Override
            public void onBitmapCreated(Bitmap bitmap) {
                Media.this.bitmap = bitmap;
                listener.onUpdateRequired();
            }
        }, new TTMediaUtil.ImageEncodeListener() {
            @Override
            public void onImageEncoded(String encodedImage) {
                // The upload name and type are fixed strings for the image path; the video path
                // passes its own pair.
                addFeedMedia(encodedImage, "image.jpg", "IMAGE");
            }
        });
    }

    private void handleVideo(Uri uri){
        controller.handleVideo(uri, new TTMediaUtil.VideoListener() {
            @Override
            public void onVideoEncoded(String encodedVideo) {
                addFeedMedia(encodedVideo, "video.mp4", "VIDEO");
            }

            @Override
            public void onVideoThumbnailCreated(Bitmap bitmap) {
                // The thumbnail fills the same bitmap field as an image preview, so callers treat
                // both kinds the same way.
                Media.this.bitmap = bitmap;
                listener.onUpdateRequired();
            }
        });
    }

    /**
     * A successful upload sets loading to false and fileName to the server's identifier. A failed
     * upload only sets loading to false. Until either, isLoading stays true and getFileName returns "".
     */
    private void addFeedMedia(String encode, String name, String type){
        // A new controller is built for each upload from the context stored at construction.
        TTNewsController controller = new TTNewsController(context);
        controller.addFeedMedia(encode, name, type, new TTResultListener<TTFeedMediaDTO>() {
            @Override
            public void success(TTFeedMediaDTO results) {
                // The state is updated before notifying, so a listener that reads isLoading or
                // getFileName inside onUpdateRequired sees the final values.
                Media.this.loading = false;
                fileName = results.getFileIdentifier();
                listener.onUpdateRequired();
            }

            @Override
            public void error(TTError error) {
                Media.this.loading = false;
                listener.onUpdateRequired();
            }
        });
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isLoading(){
        return loading;
    }

    public String getFileName() {
        return fileName;
    }
}
