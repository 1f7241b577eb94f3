/*
 * Runnable that passes one content item to TTAdCreativityController.downloadContentSync on
 * whatever thread runs it, building a new controller from the stored context on each run. Success
 * is only logged, to both system output and logcat. The error callback has no body, so run returns
 * without reporting the outcome to its caller.
 */
package com.obrinex.adserver.util;

import android.content.Context;
import android.util.Log;

import com.obrinex.adserver.controller.TTAdCreativityController;
import com.obrinex.adserver.model.TTAdContentDTO;
import com.obrinex.adserver.model.TTError;

/**
 * Class container for an item to be downloaded
 */
public class TTAdDownloadOperation implements Runnable {

    private TTAdContentDTO content;
    private Context context;

    public TTAdDownloadOperation(TTAdContentDTO content, Context context) {
        this.content = content;
        this.context = context;
    }

    @Override
    public void run() {
        System.out.println("Start Downloaded " + this.content);
        Log.v("TTAdDownloadManager","Start Downloaded " + this.content);
        TTAdCreativityController controller = new TTAdCreativityController(this.context);
        controller.downloadContentSync(this.content,false,new TTResultListener<TTAdContentDTO>() {
            @Override
            public void success(TTAdContentDTO CreativeItem) {
                Log.v("TTAdDownloadManager","Content Downloaded "+CreativeItem);
                System.out.println("Content Downloaded "+CreativeItem);
            }

            @Override
            public void error(TTError error) {

            }
        });
    }
}
