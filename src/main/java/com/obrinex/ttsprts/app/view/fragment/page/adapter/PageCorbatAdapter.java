/*
 * Shows a list of pages in a RecyclerView, where each row has a title, an image loaded with Glide
 * and a forward arrow, and a tap anywhere on the row reports that row's page to a PageListener.
 * The caller replaces the whole list through update, which redraws every row. Each holder applies
 * colours and font once when it is created. bind then resets the title, the image aspect ratio and
 * the image for every item, because rows are reused for different pages.
 */
package com.obrinex.ttsprts.app.view.fragment.page.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.model.news.TTPageDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.ArrayList;
import java.util.List;

public class PageCorbatAdapter extends RecyclerView.Adapter<PageCorbatAdapter.PageCorbatViewHolder> {

    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before the first update; any list passed to update
     * must not be null, since getItemCount calls size on it.
     */
    private List<TTPageDTO> items = new ArrayList<>();
    private PageListener listener;

    public PageCorbatAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference rather than copied, and notifyDataSetChanged rebinds every
     * visible row instead of animating individual changes.
     */
    public void update(List<TTPageDTO> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PageCorbatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_page_corbat, parent,  false);
        return new PageCorbatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PageCorbatViewHolder holder, int position) {
        // Rows are bound by position in the current list, so the position must stay within
        // items.size().
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    class PageCorbatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ViewGroup textContainer;
        private ConstraintLayout imageContainer;
        private TextView titleTV;
        private ImageView nextButton;
        private ImageView image;

        private TTPageDTO currentItem;
        private String defaultAspectRatio;
        
        PageCorbatViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);

            textContainer = itemView.findViewById(R.id.textContainer);
            imageContainer = itemView.findViewById(R.id.imageContainer);
            titleTV = itemView.findViewById(R.id.titleTV);
            nextButton = itemView.findViewById(R.id.nextButton);
            image = itemView.findViewById(R.id.image);
            // Reads the ratio set in the layout before any bind changes it, so the else branch in
            // bind can put it back on a reused view that showed a page with its own ratio.
            defaultAspectRatio = ((ConstraintLayout.LayoutParams) image.getLayoutParams()).dimensionRatio;

            textContainer.setBackgroundColor(TTColor.textLight());

            titleTV.setTextColor(TTColor.textDark());
            titleTV.setTextSize(16);
            TTFont.applyFont(context, titleTV, TTFontVariable.regular);

            // MULTIPLY tints the arrow icon with the alternate primary colour and keeps its
            // transparency.
            nextButton.setColorFilter(TTColor.altPrimary(), PorterDuff.Mode.MULTIPLY);
        }

        public void bind(TTPageDTO item) {
            this.currentItem = item;

            // The title is cleared first so a reused row never keeps the previous page's title
            // when this page has none.
            titleTV.setText("");
            if (item.getTitle() != null) {
                titleTV.setText(item.getTitle());
            }

            // Apply the item's aspect ratio to the image inside its constraint layout
            if (item.getAspectRatio() != null && !item.getAspectRatio().isEmpty()) {
                // The ConstraintSet copies the container's current constraints, changes only the
                // image's ratio (for example "16:9") and applies them back, leaving the other
                // constraints as they were.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(imageContainer);
                constraintSet.setDimensionRatio(image.getId(), item.getAspectRatio());
                constraintSet.applyTo(imageContainer);
            } else {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(imageContainer);
                constraintSet.setDimensionRatio(image.getId(), defaultAspectRatio);
                constraintSet.applyTo(imageContainer);
            }

            if (item.getImage() != null) {
                Glide.with(context).load(item.getImage()).into(image);
            } else {
                // Cancelling the Glide request stops an earlier page's image from loading late
                // into this reused row; the drawable is then removed so the row shows no image.
                Glide.with(context).clear(image);
                image.setImageDrawable(null);
            }
        }

        @Override
        public void onClick(View v) {
            // The listener is optional, and the item reported is whichever page was last bound to
            // this holder.
            if (listener != null) {
                listener.onItemClick(currentItem);
            }
        }
    }


    public interface PageListener {
        void onItemClick(TTPageDTO item);
    }
}
