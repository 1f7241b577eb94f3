/*
 * Feeds a list of Media into a RecyclerView as one image_upload_item row each, and every row hosts
 * an ImageUploadView. Binding a row mirrors the Media's loading flag onto the spinner and shows
 * the Media's bitmap. A close tap on a row removes that Media from the shared list, animates the
 * removal, then tells the ImageListener which position went. The list is held by reference, so a
 * caller that changes it directly must call update or setBitmaps to redraw.
 */
package com.obrinex.ttsprts.app.view.component.creator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.Media;

import java.util.List;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ImageViewHolder> {

    private ImageListener listener;

    /**
     * Holds only the most recently created holder; nothing else in the adapter reads it.
     */
    private ImageViewHolder holder;

    private List<Media> images;

    public ImagesAdapter(List<Media> images) {
        this.images = images;
    }

    public void setListener(ImageListener listener) {
        this.listener = listener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_upload_item, viewGroup, false);
        holder = new ImageViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder imageViewHolder, int position) {
        imageViewHolder.bind(images.get(position));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Swaps in the new list reference and redraws every row; the old list is not touched again.
     */
    public void setBitmaps(List<Media> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void update() {
        notifyDataSetChanged();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements ImageUploadView.ImageUploadListener {

        private ImageUploadView imageUploadView;

        ImageViewHolder(View itemView) {
            super(itemView);

            imageUploadView = itemView.findViewById(R.id.imageUploadView);
            imageUploadView.setListener(this);
        }

        /**
         * Shows the spinner while the Media is loading and hides it once it is not. A Media with no
         * bitmap clears the image, so a recycled row never keeps the previous item's one.
         */
        public void bind(Media image) {
            if (!image.isLoading()) {
                stopProgress();
            } else {
                imageUploadView.startProgress();
            }

            imageUploadView.setBitmapImage(image.getBitmap());
        }

        private void stopProgress() {
            imageUploadView.cancelProgress();
        }

        @Override
        public void onCloseClicked() {
            // getAdapterPosition returns NO_POSITION while the row has no current place in the
            // adapter, for example while it is being removed; returning then avoids removing an
            // unrelated index.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The list is the caller's own, so the caller sees the removal too; notifyItemRemoved
            // shifts later rows up by one, e.g. removing index 1 of 3 moves the old index 2 to 1.
            images.remove(position);
            notifyItemRemoved(position);

            // The listener receives the index the item had before it was removed.
            if (listener != null) {
                listener.onBitmapRemoved(position);
            }
        }
    }

    public interface ImageListener {
        void onBitmapRemoved(int position);
    }
}
