/*
 * Supplies promotion names to an AdapterView such as a Spinner, with each row a styled TextView
 * from simple_item. When the promotions object reports no selected promotion, the constructor
 * inserts a placeholder entry at index 0 of its data list. Position 0 then means the placeholder
 * and each real promotion moves down one. getView builds every row through setupView.
 */
package com.obrinex.creator_integrations_superboletos.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionPromotionDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class PromotionsSpinnerAdapter extends BaseAdapter {
    private Context context;
    protected LayoutInflater inflater;
    protected TransactionPromotionDTO promotions;

    public PromotionsSpinnerAdapter(Context context, TransactionPromotionDTO promotions) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.promotions = promotions;

        // Without a selected promotion, a "no promotion" entry is put first
        if (!promotions.hasSelectedPromotion()) {
            // The placeholder carries selected promotion "0" and enabled false.
            TransactionPromotionDTO.TransactionPromotionItemDTO none = new TransactionPromotionDTO.TransactionPromotionItemDTO();
            none.setName("Sin promoción");
            none.setSelectedPromotion("0");
            none.setEnabled(false);
            promotions.getData().add(0, none);
        }

    }

    @Override
    public int getCount() {
        return promotions.getData().size();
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
    public boolean isEnabled(int position) {
        // Returns true for every position, so the placeholder stays selectable here whatever its
        // own enabled flag says.
        return true;
    }

    /**
     * Inflates a fresh simple_item row, styles its text and writes the name at position; the
     * passed-in view is not reused.
     */
    public View setupView(int position, View view, ViewGroup viewGroup) {
        view = inflater.inflate(R.layout.simple_item, null);
        TextView textView = (TextView) view.findViewById(R.id.nameTextView);
        textView.setTextColor(TTColor.textDark());
        textView.setTextSize(14);
        TTFont.applyFont(context, textView, TTFontVariable.light);
        textView.setText(promotions.getData().get(position).getName());

        return view;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // BaseAdapter's getDropDownView defaults to getView, so dropdown rows look the same as the
        // selected row.
        view = setupView(position, view, viewGroup);

        return view;
    }
}
