/*
 * Holds one award row. The constructor binds the four views and styles the three text views once;
 * bind() fills them from a TTSItemDTO for each position. Because styling happens only in the
 * constructor, a recycled holder keeps it without applying it again.
 */
package com.obrinex.ttsprts.app.view.fragment.team.awards;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSItemDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class TeamAwardsKugaViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imageView)
    protected ImageView imageView;

    @BindView(R.id.subtitleTextView)
    protected TextView subtitleTextView;

    @BindView(R.id.nameTextView)
    protected TextView nameTextView;

    @BindView(R.id.titleTextView)
    protected TextView titleTextView;

    /**
     * Context passed in by the adapter and used for fonts and Glide. Replacing it through
     * setContext affects only later bind calls.
     */
    private Context context;

    public TeamAwardsKugaViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // Binding must come before the styling below, which uses the bound fields.
        ButterKnife.bind(this, itemView);

        subtitleTextView.setTextColor(TTColor.altSecondary(0.8));
        subtitleTextView.setTextSize(12);
        // getContext() here returns the field set just above, not the item view's context.
        TTFont.applyFont(getContext(), subtitleTextView, TTFontVariable.regular);

        nameTextView.setTextColor(TTColor.textDark());
        nameTextView.setTextSize(18);
        TTFont.applyFont(getContext(), nameTextView, TTFontVariable.black);

        titleTextView.setTextColor(TTColor.altSecondary(0.8));
        titleTextView.setTextSize(14);
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.bold);

    }

    /**
     * Text fields are always overwritten; the image view is loaded when the item has an image and
     * cleared otherwise.
     */
    public void bind(TTSItemDTO item) {
        titleTextView.setText(item.getTitle());
        subtitleTextView.setText(item.getSubtitle());
        nameTextView.setText(item.getName());
        if (item.getImage() != null) {
            Glide.with(context).load(item.getImage()).into(imageView);
        } else {
            // Clearing cancels any load still pending from this recycled holder's earlier item, so
            // that image cannot land on the new row.
            Glide.with(context).clear(imageView);
            imageView.setImageDrawable(null);
        }
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
