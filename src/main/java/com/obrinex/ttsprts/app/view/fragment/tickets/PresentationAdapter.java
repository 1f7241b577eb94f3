/*
 * Adapter that turns two kinds of backend data into one card list. loadEvents takes events and
 * loadCarts takes the items inside carts. Each loader builds TTSTicketEventDTO rows and also keeps
 * a list that runs in step with them, events or codes. That keeps a row's position in items equal
 * to its source's position in the kept list. A tap on a card's button goes from the view holder's
 * onClick to onTap. onTap looks the row up again and forwards it, with its matching event or item,
 * to the PresentationListener.
 */
package com.obrinex.ttsprts.app.view.fragment.tickets;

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
import com.obrinex.creator_integrations_ticketplus.model.carts.ItemRetrieveCart;
import com.obrinex.creator_integrations_ticketplus.model.carts.ItemsItem;
import com.obrinex.creator_integrations_ticketplus.model.events.ItemEvents;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PresentationAdapter extends RecyclerView.Adapter<PresentationAdapter.PresentationViewHolder> {

    private Context context;

    /**
     * Rows being shown; replaced as a whole by setItems, which redraws the whole list.
     */
    private List<TTSTicketEventDTO> items;
    private PresentationListener listener;

    /**
     * Same order as items after loadEvents, one event per row.
     */
    private List<ItemEvents> events;
    /**
     * Same order as items after loadCarts, one cart item per row; products without an event are
     * left out of both.
     */
    private List<ItemsItem> codes;

    public List<TTSTicketEventDTO> getItems() {
        return items;
    }

    public void setItems(List<TTSTicketEventDTO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public PresentationAdapter(Context context, PresentationListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    @Override
    public PresentationViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.presentation_ticket_item, parent, false);
        PresentationViewHolder holder = new PresentationViewHolder(v);
        holder.setListener(new PresentationViewHolderListener() {
            @Override
            public void onTap(TTSTicketEventDTO event) {
                // Recovers the row's position from the DTO, then uses that position to index the
                // parallel list; an empty or null list yields null instead.
                int index = items.indexOf(event);
                ItemEvents itemEvent = (events != null && !events.isEmpty()) ? events.get(index) : null;
                ItemsItem code = (codes != null && !codes.isEmpty()) ? codes.get(index) : null;
                // The action argument is always null from this adapter.
                listener.onPresentationClicked(event, itemEvent, code, null);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(PresentationViewHolder presentationViewHolder, int i) {
        TTSTicketEventDTO presentationTicket = items.get(i);
        presentationViewHolder.bind(presentationTicket);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Builds one row per event with no skipping, so events and items keep matching indexes; a
     * missing id leaves the row's event ID unset.
     */
    public void loadEvents(List<ItemEvents> events) {
        this.events = events;
        List<TTSTicketEventDTO> items = new ArrayList<>();
        for (ItemEvents event : events) {
            TTSTicketEventDTO presentationTicket = new TTSTicketEventDTO();
            if (event.getId() != null) {
                presentationTicket.setEventID(event.getId().toString());
            }
            presentationTicket.setName(event.getTitle());
            presentationTicket.setImageURL(event.getThumbImage());
            // A single space rather than an empty price string.
            presentationTicket.setPrice(" ");
            presentationTicket.setDate(parseDate(event.getStartsAt()));
            items.add(presentationTicket);
        }
        setItems(items);
    }

    /**
     * Returns null for a null string or one that does not match the pattern; a null date makes
     * bind show blank day, date and hour.
     */
    private Date parseDate(String dateStr){
        if (dateStr == null) return null;
        // A new formatter per call; the trailing Z expects a numeric zone offset such as -0300.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

        try {
            return simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Flattens every cart's items into one list in cart order; codes is reset first so it holds
     * only this load.
     */
    public void loadCarts(List<ItemRetrieveCart> result) {
        this.codes = new ArrayList<>();
        List<TTSTicketEventDTO> items = new ArrayList<>();
        for (ItemRetrieveCart cart: result){
            for(ItemsItem product: cart.getItems()){
                // Skipped before anything is added, so items and codes stay the same length.
                if (product.getEvent() == null) continue;
                TTSTicketEventDTO presentationTicket = new TTSTicketEventDTO();
                if (product.getEvent().getId() != null) {
                    presentationTicket.setEventID(product.getEvent().getId().toString());
                }
                presentationTicket.setName(product.getEvent().getTitle());
                presentationTicket.setDate(parseDate(product.getEvent().getStartsAt()));
                presentationTicket.setPrice(" ");
                // Cart rows carry the "VER" button label, while rows from loadEvents set no
                // action; cart rows also set no image URL, so bind hides their image.
                presentationTicket.setAction("VER");
                items.add(presentationTicket);
                this.codes.add(product);
            }
        }
        setItems(items);
    }

    /**
     * Holds one card's views; styling is applied once in the constructor, and bind only changes
     * content when a holder is reused.
     */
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
         * Updated on every bind so a click reports the row currently shown, not the one the holder
         * was created for.
         */
        private TTSTicketEventDTO currentPresentation;
        private PresentationViewHolderListener listener;

        public PresentationViewHolderListener getListener() {
            return listener;
        }

        public void setListener(PresentationViewHolderListener listener) {
            this.listener = listener;
        }

        PresentationViewHolder(View itemView) {
            super(itemView);
            presentationImage = itemView.findViewById(R.id.presentationImage);
            minPriceTV = itemView.findViewById(R.id.minPriceTV);
            titleTV = itemView.findViewById(R.id.titleTV);
            recintoTV = itemView.findViewById(R.id.recintoTV);
            dayTV = itemView.findViewById(R.id.dayTV);
            dateTV = itemView.findViewById(R.id.dateTV);
            hourTV = itemView.findViewById(R.id.hourTV);
            dateContainer = itemView.findViewById(R.id.dateContainer);
            packTV = itemView.findViewById(R.id.packTV);
            buyButton = itemView.findViewById(R.id.buyButton);
            packContainer = itemView.findViewById(R.id.packContainer);
            // Only the buy button reacts to taps; the rest of the card is not clickable.
            buyButton.setOnClickListener(PresentationViewHolder.this);

            titleTV.setTextColor(TTColor.textDark());
            titleTV.setTextSize(20);
            TTFont.applyFont(context, titleTV, TTFontVariable.bold);

            recintoTV.setTextColor(TTColor.altPrimary());
            recintoTV.setTextSize(12);
            TTFont.applyFont(context, recintoTV, TTFontVariable.light);

            minPriceTV.setTextColor(TTColor.secondary());
            minPriceTV.setTextSize(9.5f);
            TTFont.applyFont(context, minPriceTV, TTFontVariable.bold);

            packTV.setTextColor(TTColor.altPrimary());
            packTV.setTextSize(24);
            TTFont.applyFont(context, packTV, TTFontVariable.bold);

            dayTV.setTextColor(TTColor.altPrimary());
            dayTV.setTextSize(12);
            TTFont.applyFont(context, dayTV, TTFontVariable.light);

            dateTV.setTextColor(TTColor.altPrimary());
            dateTV.setTextSize(24);
            TTFont.applyFont(context, dateTV, TTFontVariable.bold);

            hourTV.setTextColor(TTColor.altPrimary());
            hourTV.setTextSize(12);
            TTFont.applyFont(context, hourTV, TTFontVariable.light);

            buyButton.setTextColor(TTColor.textLight());
            buyButton.setBackgroundResource(R.drawable.rounded_corners);
            // The cast relies on rounded_corners inflating to a GradientDrawable, whose fill is
            // then set to the secondary color.
            GradientDrawable gradient = (GradientDrawable)buyButton.getBackground();
            gradient.setColor(TTColor.secondary());
            buyButton.setTextSize(20);
            TTFont.applyFont(context, buyButton, TTFontVariable.bold);
        }

        void bind(TTSTicketEventDTO presentationTicket) {
            this.currentPresentation = presentationTicket;

            // Fields are reset before being filled because a recycled holder still shows the
            // previous row's values.
            titleTV.setText("");
            if (presentationTicket.getName() != null) {
                // Underscores in names become spaces, so "FINAL_CUP" shows as "FINAL CUP".
                titleTV.setText(presentationTicket.getName().replaceAll("_", " "));
            }

            minPriceTV.setText(presentationTicket.getPrice());

            // recintoTV is always left blank.
            recintoTV.setText("");

            dayTV.setText("");
            hourTV.setText("");
            dateTV.setText("");

            dayTV.setText(getDay(presentationTicket.getDate()));
            hourTV.setText(getHour(presentationTicket.getDate()));
            dateTV.setText(getDateString(presentationTicket.getDate()));

            dateContainer.setVisibility(View.VISIBLE);
            packTV.setVisibility(View.GONE);

            // Only URLs starting with "http" are loaded with Glide; any other value hides the
            // image.
            if (presentationTicket.getImageURL() != null && presentationTicket.getImageURL().startsWith("http")){
                Glide.with(context).load(presentationTicket.getImageURL()).into(presentationImage);
                presentationImage.setVisibility(View.VISIBLE);
            } else {
                presentationImage.setVisibility(View.GONE);
            }

            buyButton.setText(presentationTicket.getAction());
        }

        public void setupDate(Date date){

        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onTap(currentPresentation);
            }
        }

        /**
         * Full weekday name in Spanish, upper-cased, or an empty string for a null date.
         */
        public String getDay(Date date){
            if(date == null) return "";
            Locale locale = new Locale("es","ES");
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE", locale);
            return dateFormat.format(date).toUpperCase();
        }
        public String getDateString(Date date){
            if(date == null) return "";
            Locale locale = new Locale("es","ES");
            // Two-digit day, a slash, then the two-digit month, with no year.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM", locale);
            return dateFormat.format(date);
        }
        public String getHour(Date date){
            if(date == null) return "";
            Locale locale = new Locale("es","ES");
            // 12-hour clock, so 20:05 shows as 08:05 followed by the Spanish AM/PM marker.
            SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm aa", locale);
            return dateFormat.format(date);
        }
    }

    public interface PresentationListener {
        void onPresentationClicked(TTSTicketEventDTO presentationTicket, ItemEvents event, ItemsItem code, String action);
    }

    interface PresentationViewHolderListener {
        void onTap(TTSTicketEventDTO presentation);
    }

}
