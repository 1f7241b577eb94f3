/*
 * Shows the presentations of one event as a list of cards with title, minimum price, venue, a date
 * block or pack label, an image and a buy button. The adapter holds the event detail together with
 * the presentation list it renders, and update swaps both and redraws every row. Each holder
 * styles its views once when created, then bind refills them for the row, clearing every field
 * first so a recycled card never keeps the previous row's text or image. Tapping buy sends the
 * bound presentation and the event's map image to the listener.
 */
package com.obrinex.creator_integrations_superboletos.view.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDetailItemDTO;
import com.obrinex.creator_integrations_superboletos.util.DateUtil;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PresentationAdapter extends RecyclerView.Adapter<PresentationAdapter.PresentationViewHolder> {
    /**
     * Event shared by every card: its venue name fills each card and its map image goes with every
     * click.
     */
    private EventDetailItemDTO eventDetail;
    /**
     * Rows shown, in order; getItemCount is its size.
     */
    private List<EventDetailItemDTO.PresentationDTO> presentations;
    private Context context;
    private PresentationListener listener;

    public PresentationAdapter(Context context, List<EventDetailItemDTO.PresentationDTO> presentations,
                               EventDetailItemDTO eventDetail,
                               PresentationListener listener) {
        this.eventDetail = eventDetail;
        this.context = context;
        this.presentations = presentations;
        this.listener = listener;
    }

    /**
     * Starts with an empty event and an empty list, so the list shows no rows and eventDetail is
     * non-null before update runs.
     */
    public PresentationAdapter(Context context, PresentationListener listener) {
        this.context = context;

        this.eventDetail = new EventDetailItemDTO();
        this.presentations = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Only the first category's presentations are shown, so the event needs at least one category
     * or get(0) throws IndexOutOfBoundsException.
     */
    public void update(EventDetailItemDTO eventDetail) {
        this.eventDetail = eventDetail;
        this.presentations = eventDetail.getCategories().get(0).getPresentations();
        // Redraws everything because the new list can differ in both size and content.
        notifyDataSetChanged();
    }

    @Override
    public PresentationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.presentation_item, parent, false);
        return new PresentationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PresentationViewHolder holder, int position) {
        holder.bind(presentations.get(position));
    }

    @Override
    public int getItemCount() {
        return presentations.size();
    }

    class PresentationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView presentationImage;
        private TextView minPriceTV;
        private TextView titleTV;
        private TextView recintoTV;
        private TextView dayTV;
        private TextView dateTV;
        private TextView hourTV;
        private LinearLayout dateContainer;
        private TextView packTV;
        private Button buyButton;

        private RelativeLayout packContainer;

        /**
         * Row bound last; onClick reports this object instead of looking the row up by adapter
         * position.
         */
        private EventDetailItemDTO.PresentationDTO currentPresentation;

        PresentationViewHolder(View view) {
            super(view);
            presentationImage = (ImageView) view.findViewById(R.id.presentationImage);
            minPriceTV = (TextView) view.findViewById(R.id.minPriceTV);
            titleTV = (TextView) view.findViewById(R.id.titleTV);
            recintoTV = (TextView) view.findViewById(R.id.recintoTV);
            dayTV = (TextView) view.findViewById(R.id.dayTV);
            dateTV = (TextView) view.findViewById(R.id.dateTV);
            hourTV = (TextView) view.findViewById(R.id.hourTV);
            dateContainer = (LinearLayout) view.findViewById(R.id.dateContainer);
            packTV = (TextView) view.findViewById(R.id.packTV);
            buyButton = (Button) view.findViewById(R.id.buyButton);

            packContainer = (RelativeLayout) view.findViewById(R.id.packContainer);

            // Only the buy button is the click target, not the whole card.
            buyButton.setOnClickListener(this);


            // Styling is fixed for every row, so it runs once per holder here rather than on every
            // bind.
            titleTV.setTextColor(TTColor.textDark());
            titleTV.setTextSize(20);
            TTFont.applyFont(context, titleTV, TTFontVariable.bold);

            recintoTV.setTextColor(TTColor.textDark(0.4));
            recintoTV.setTextSize(12);
            TTFont.applyFont(context, recintoTV, TTFontVariable.light);


            minPriceTV.setTextColor(TTColor.secondary());
            minPriceTV.setTextSize(9.5F);
            TTFont.applyFont(context, minPriceTV, TTFontVariable.bold);

            packTV.setTextColor(TTColor.textDark(0.4));
            packTV.setTextSize(24);
            TTFont.applyFont(context, packTV, TTFontVariable.bold);


            dayTV.setTextColor(TTColor.textDark(0.4));
            dayTV.setTextSize(12);
            TTFont.applyFont(context, dayTV, TTFontVariable.light);

            dateTV.setTextColor(TTColor.textDark(0.4));
            dateTV.setTextSize(24);
            TTFont.applyFont(context, dateTV, TTFontVariable.bold);


            hourTV.setTextColor(TTColor.textDark(0.4));
            hourTV.setTextSize(12);
            TTFont.applyFont(context, hourTV, TTFontVariable.light);

            buyButton.setTextColor(TTColor.textLight());
            // The cast below needs rounded_corners to load as a GradientDrawable; setColor then
            // fills it while keeping its shape.
            buyButton.setBackgroundResource(R.drawable.rounded_corners);
            ((GradientDrawable) (buyButton.getBackground())).setColor(TTColor.secondary());
            buyButton.setTextSize(20);
            TTFont.applyFont(context, buyButton, TTFontVariable.bold);
        }

        void bind(EventDetailItemDTO.PresentationDTO presentation) {
            this.currentPresentation = presentation;

            // Each optional field is cleared before its null check so a recycled row never shows
            // stale text.
            titleTV.setText("");
            if (presentation.getName() != null)
                titleTV.setText(presentation.getName().replaceAll("_", " "));


            minPriceTV.setText("");
            if (presentation.getMinPrice() != null)
                minPriceTV.setText("DESDE $" + presentation.getMinPrice());

            recintoTV.setText("");
            // Venue comes from the event, not the presentation, so it is the same on every card.
            if (eventDetail.getVenue() != null && eventDetail.getVenue().getName() != null)
                recintoTV.setText(eventDetail.getVenue().getName());

            dayTV.setText("");
            hourTV.setText("");
            dateTV.setText("");
            // Day, hour and full date are all derived from the same presentation date through
            // DateUtil.
            if (presentation.getDate() != null) {
                dayTV.setText(DateUtil.getDay(presentation.getDate()));
                hourTV.setText(DateUtil.getHour(presentation.getDate()));
                dateTV.setText(DateUtil.getDateString(presentation.getDate()));
            }

//            price_pack dependiendo si tiene presentaciones adentro

            packTV.setVisibility(View.GONE);
            dateContainer.setVisibility(View.GONE);
            // A non-empty included list marks a pack and shows the pack label instead of the date
            // block; an empty or null list shows the date block.
            if (presentation.getIncludedPresentations() != null) {
                if (!presentation.getIncludedPresentations().isEmpty()) {
                    packTV.setVisibility(View.VISIBLE);
                    dateContainer.setVisibility(View.GONE);
                } else {
                    packTV.setVisibility(View.GONE);
                    dateContainer.setVisibility(View.VISIBLE);
                }
            } else {
                dateContainer.setVisibility(View.VISIBLE);
                packTV.setVisibility(View.GONE);
            }

            // The image shows only when every link down to getImage65 is non-null; Glide then
            // loads that value into the view asynchronously.
            presentationImage.setVisibility(View.GONE);
            if (presentation.getImages() != null
                    && presentation.getImages().getApp() != null
                    && presentation.getImages().getApp().getMainImage() != null
                    && presentation.getImages().getApp().getMainImage().getImage65() != null) {
                presentationImage.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(presentation.getImages().getApp().getMainImage().getImage65())
                        .into(presentationImage);
            }
        }

        @Override
        public void onClick(View v) {
            // Without a listener a tap does nothing.
            if (listener != null) {
                listener.onPresentationClicked(currentPresentation, eventDetail.getMapImage());
            }
        }

        public void setupDate(Date date) {

        }
    }

    /**
     * Receives the tapped presentation and the event's map image string.
     */
    public interface PresentationListener {
        void onPresentationClicked(EventDetailItemDTO.PresentationDTO presentation, String map);
    }
}
