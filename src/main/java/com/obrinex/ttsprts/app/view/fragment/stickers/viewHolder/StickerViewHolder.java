/*
 * Base RecyclerView holder for a sticker pack row: it binds the row's views by id, styles the text
 * once at construction, and fills the views from a TTSStickerPackDTO on each bind. Subclasses
 * reuse these protected views and override bind and the empty show, hide, viewAttached and
 * viewDetached hooks. The adapter listener is stored here and reached through getListener when the
 * action button is tapped.
 */
package com.obrinex.ttsprts.app.view.fragment.stickers.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSStickerPackDTO;
import com.obrinex.ttsprts.app.view.fragment.stickers.adapter.StickersAdapter;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class StickerViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.containerView)
    protected ConstraintLayout containerView;

    @BindView(R.id.imageView)
    protected ImageView imageView;

    @BindView(R.id.highlightImageView)
    protected ImageView highlightImageView;

    @BindView(R.id.txt_title)
    protected TextView titleTextView;

    @BindView(R.id.txt_description)
    protected TextView descriptionTextView;

    @BindView(R.id.btn_action)
    protected Button btnInstall;

    @BindView(R.id.contentView)
    protected FrameLayout contentView;

    /**
     * Context used for fonts and Glide loads, kept for the holder's whole life.
     */
    private Context context;

    /**
     * Null until setListener is called.
     */
    private StickersAdapter.StickerAdapterListener listener;

    public StickerViewHolder(View view, Context context) {
        super(view);
        this.context = context;

        // Fills the @BindView fields; must run before initView, which reads them.
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        // setTextSize with a plain number takes scaled pixels, so 20, 12 and 16 follow the user's
        // font scale.
        titleTextView.setTextSize(20);
        titleTextView.setTextColor(TTColor.textDark());
        TTFont.applyFont(context, titleTextView, TTFontVariable.bold);

        descriptionTextView.setTextSize(12);
        descriptionTextView.setTextColor(TTColor.textDark());
        TTFont.applyFont(context, descriptionTextView, TTFontVariable.light);

        btnInstall.setTextSize(16);
        TTFont.applyFont(context, btnInstall, TTFontVariable.regular);
    }


    public void bind(TTSStickerPackDTO stickerPack) {
        // Clearing the drawable first stops a recycled row from showing the previous pack's image
        // while Glide loads or when media is null.
        imageView.setImageDrawable(null);

        if (stickerPack.getMedia() != null) {
            Glide
                    .with(context)
                    .load(stickerPack.getMedia())
                    .into(imageView);
        }
        titleTextView.setText(stickerPack.getTitle());
        descriptionTextView.setText(stickerPack.getDetail());
        // Null is treated as true, so the text shows unless the pack turns it off.
        if ((stickerPack.getShowTitleAndDetail() != null) ?
                stickerPack.getShowTitleAndDetail() : true) {
            titleTextView.setVisibility(View.VISIBLE);
            descriptionTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
            descriptionTextView.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the badge's space, and only a non-null true flag shows
        // it.
        highlightImageView.setVisibility(View.INVISIBLE);
        if (stickerPack.getHighlighted() != null && stickerPack.getHighlighted()) {
            highlightImageView.setVisibility(View.VISIBLE);
        }
        if (stickerPack.getAction() != null) {
            btnInstall.setText(stickerPack.getAction());
        }
        // A new click listener on each bind captures this pack, so a tap reports the item
        // currently shown.
        btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener().onTap(stickerPack);
            }
        });
    }

    /**
     * Empty hooks for subclasses; the video holder uses show and hide to resume and pause
     * playback.
     */
    public void show() {
    }

    public void hide() {
    }

    public void viewAttached() {
    }

    public void viewDetached() {
    }

    public Context getContext() {
        return context;
    }

    public StickersAdapter.StickerAdapterListener getListener() {
        return listener;
    }

    public void setListener(StickersAdapter.StickerAdapterListener listener) {
        this.listener = listener;
    }
}
