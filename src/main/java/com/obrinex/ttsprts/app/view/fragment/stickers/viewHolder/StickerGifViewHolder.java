/*
 * Binds a sticker pack to a list row whose media is an animated GIF, filling the inherited views
 * and wiring the action button to the adapter listener. It repeats the base binding but loads the
 * media through Glide's GIF path, and a tap does nothing while no listener is set.
 */
package com.obrinex.ttsprts.app.view.fragment.stickers.viewHolder;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.model.TTSStickerPackDTO;

public class StickerGifViewHolder extends StickerViewHolder {

    public StickerGifViewHolder(View view, Context context) {
        super(view, context);

    }

    @Override
    public void bind(TTSStickerPackDTO stickerPack) {
        // Clears the previous pack's image so a reused row shows nothing while the GIF loads or
        // when media is null.
        imageView.setImageDrawable(null);
        if (stickerPack.getMedia() != null) {
            Glide
                    .with(getContext())
                    .asGif()
                    .load(stickerPack.getMedia())
                    .into(imageView);
        }
        titleTextView.setText(stickerPack.getTitle());
        descriptionTextView.setText(stickerPack.getDetail());
        // A null flag counts as true, so title and detail show unless the pack turns them off.
        if ((stickerPack.getShowTitleAndDetail() != null) ?
                stickerPack.getShowTitleAndDetail() : true) {
            titleTextView.setVisibility(View.VISIBLE);
            descriptionTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
            descriptionTextView.setVisibility(View.GONE);
        }

        highlightImageView.setVisibility(View.INVISIBLE);
        if (stickerPack.getHighlighted() != null && stickerPack.getHighlighted()) {
            highlightImageView.setVisibility(View.VISIBLE);
        }
        if (stickerPack.getAction() != null) {
            btnInstall.setText(stickerPack.getAction());
        }
        btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onTap(stickerPack);
                }
            }
        });
    }
}
