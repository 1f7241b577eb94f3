/*
 * Static-image row that keeps every behaviour of the base holder, including its Glide image bind.
 */
package com.obrinex.ttsprts.app.view.fragment.stickers.viewHolder;

import android.content.Context;
import android.view.View;

public class StickerImageViewHolder extends StickerViewHolder {

    public StickerImageViewHolder(View view, Context context) {
        super(view, context);

    }

}
