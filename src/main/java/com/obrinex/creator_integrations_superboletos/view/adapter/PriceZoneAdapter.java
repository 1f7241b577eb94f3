/*
 * Lists price zones as selectable rows, each with a colour swatch, the zone name and its total,
 * and highlights one row. checkedPosition, shared by the adapter and every holder, starts at 0, so
 * the first row is highlighted before any tap. When a listener is set, a tap moves the highlight
 * by redrawing the old and new rows and then reports the tapped zone; with no listener a tap
 * changes nothing.
 */
package com.obrinex.creator_integrations_superboletos.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.PriceZoneDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.ArrayList;
import java.util.List;

public class PriceZoneAdapter extends RecyclerView.Adapter<PriceZoneAdapter.PriceZoneViewHolder> {
    private List<PriceZoneDTO.PriceZoneItemDTO> priceZones;
    private Context context;
    private Listener listener;
    /**
     * Index of the highlighted row; update leaves it unchanged, so the same index stays
     * highlighted after a new list arrives.
     */
    private int checkedPosition = 0;

    public PriceZoneAdapter(Context context) {
        this.context = context;
        priceZones = new ArrayList<>();
    }

    public PriceZoneAdapter(Context context, List<PriceZoneDTO.PriceZoneItemDTO> priceZones) {
        this.context = context;
        this.priceZones = priceZones;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void update(List<PriceZoneDTO.PriceZoneItemDTO> priceZones) {
        this.priceZones = priceZones;
        notifyDataSetChanged();
    }

    @Override
    public PriceZoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.price_zone_item,
                parent, false);
        return new PriceZoneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PriceZoneViewHolder holder, int position) {
        // The background depends on adapter state rather than on the item, so it is set here on
        // every bind.
        holder.itemView.setBackgroundColor(checkedPosition == position ?
                TTColor.altSecondary() : TTColor.textLight());
        holder.bind(priceZones.get(position));
    }

    @Override
    public int getItemCount() {
        return priceZones.size();
    }

    class PriceZoneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView indicatorImage;
        private TextView nameTV;
        private TextView priceTV;

        PriceZoneViewHolder(View view) {
            super(view);
            indicatorImage = (ImageView) view.findViewById(R.id.indicatorImage);
            nameTV = (TextView) view.findViewById(R.id.nameTV);
            priceTV = (TextView) view.findViewById(R.id.priceTV);

            nameTV.setTextColor(TTColor.textDark());
            nameTV.setTextSize(14);
            TTFont.applyFont(context, nameTV, TTFontVariable.light);

            priceTV.setTextColor(TTColor.textDark(0.4));
            priceTV.setTextSize(14);
            TTFont.applyFont(context, priceTV, TTFontVariable.light);

            // The whole row is the click target.
            view.setOnClickListener(this);
        }

        void bind(PriceZoneDTO.PriceZoneItemDTO priceZone) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on anything else.
            indicatorImage.setBackgroundColor(Color.parseColor(priceZone.getColor()));
            nameTV.setText(priceZone.getName());
            priceTV.setText("$ " + priceZone.getTotal());
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The old row is redrawn without highlight and the new one with it; moving from
                // row 0 to row 2 rebinds exactly rows 0 and 2.
                notifyItemChanged(checkedPosition);
                checkedPosition = getPosition();
                notifyItemChanged(checkedPosition);

                listener.onPriceZoneSelected(priceZones.get(getPosition()));
            }
        }
    }

    public interface Listener {
        void onPriceZoneSelected(PriceZoneDTO.PriceZoneItemDTO priceZone);
    }
}
