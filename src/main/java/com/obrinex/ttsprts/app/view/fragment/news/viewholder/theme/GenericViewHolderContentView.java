/*
 * Base FrameLayout for the themed news views. The constructor stores the media view and then calls
 * init, so a subclass's init runs before that subclass's own field initializers. The other hooks
 * do nothing here, and the two-argument showTitle calls showTitle and then setNumberOfLines.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.obrinex.ttsprts.core.model.News;

public class GenericViewHolderContentView extends FrameLayout {
    private View mediaView;

    public GenericViewHolderContentView(Context context, View mediaView) {
        super(context);
        this.mediaView = mediaView;
        init();
    }

    protected void init() {
    }

    public void showTitle(String title, Integer lines) {
        showTitle(title);
        setNumberOfLines(lines);
    }

    public void showTitle(String title) {
    }

    public void setNumberOfLines(Integer lines) {
    }

    public void setup(News news) {
    }

    public View getMediaView() {
        return mediaView;
    }

    /**
     * Setting the media view does not re-run init.
     */
    public void setMediaView(View mediaView) {
        this.mediaView = mediaView;
    }
}
