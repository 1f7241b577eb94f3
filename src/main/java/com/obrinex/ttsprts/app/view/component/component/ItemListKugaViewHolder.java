/*
 * Holds one item cell. The constructor binds its image, title and subtitle views and styles them
 * once, and bind fills them from a TTSItemDTO each time the adapter reuses the holder.
 */
package com.obrinex.ttsprts.app.view.component.component;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.TTApplication;
import com.obrinex.ttsprts.app.model.TTSItemDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class ItemListKugaViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imageView)
    protected ImageView imageView;
    @BindView(R.id.titleTextView)
    protected TextView titleTextView;
    @BindView(R.id.subtitleTextView)
    protected TextView subtitleTextView;

    /**
     * The context comes from the adapter and is used only for Glide requests; fonts are applied
     * through the application context instead.
     */
    private Context context;

    public ItemListKugaViewHolder(@NonNull View itemView, Context context) {
        super(itemView);
        this.context = context;

        ButterKnife.bind(this, itemView);

        // Styling happens here rather than in bind because it is the same for every item.
        titleTextView.setTextColor(TTColor.textDark());
        titleTextView.setTextSize(14);
        titleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        TTFont.applyFont(TTApplication.getContext(), titleTextView, TTFontVariable.bold);

        subtitleTextView.setTextColor(TTColor.altSecondary(0.8));
        subtitleTextView.setTextSize(12);
        subtitleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        TTFont.applyFont(TTApplication.getContext(), subtitleTextView, TTFontVariable.regular);

    }

    public void bind (TTSItemDTO itemDTO) {
        titleTextView.setText(itemDTO.getTitle());
        subtitleTextView.setText(itemDTO.getSubtitle());

        // Holders are recycled, so when an item has no image, the else branch clears any pending
        // or finished Glide load on this view and blanks the drawable. Otherwise the previous
        // item's picture could stay or arrive late.
        if (itemDTO.getImage() != null) {
            Glide.with(context)
                    .load(itemDTO.getImage())
                    .into(imageView);
        } else {
            Glide.with(context).clear(imageView);
            imageView.setImageDrawable(null);
        }
    }

}
