/*
 * Supplies price zone rows to an AdapterView such as a Spinner from the list passed to the
 * constructor, using the same price_zone_item layout as the RecyclerView price list. getView fills
 * a swatch, a name and a total for each position, while getItem and getItemId return null and 0
 * for every position, so callers must index their own list to learn which zone a position means.
 */
package com.obrinex.creator_integrations_superboletos.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.PriceZoneDTO;

import java.util.List;

public class PriceZoneSpinnerAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<PriceZoneDTO.PriceZoneItemDTO> priceZones;

    public PriceZoneSpinnerAdapter(Context context, List<PriceZoneDTO.PriceZoneItemDTO> priceZones) {
        this.inflater = LayoutInflater.from(context);
        this.priceZones = priceZones;
    }

    @Override
    public int getCount() {
        return priceZones.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call without a parent; the view passed in is not reused.
        view = inflater.inflate(R.layout.price_zone_item, null);
        ImageView indicatorImage = (ImageView) view.findViewById(R.id.indicatorImage);
        TextView nameTV = (TextView) view.findViewById(R.id.nameTV);
        TextView priceTV = (TextView) view.findViewById(R.id.priceTV);

        // parseColor throws IllegalArgumentException if the zone colour is not a form such as
        // "#RRGGBB".
        indicatorImage.setBackgroundColor(Color.parseColor(priceZones.get(position).getColor()));
        nameTV.setText(priceZones.get(position).getName());
        priceTV.setText(priceZones.get(position).getTotal());

        return view;
    }
}
