/*
 * Base holder for three-column table rows. The constructor finds the three column TextViews and
 * gives each the same dark color, 12 text size and light font. Subclasses fill the columns by
 * implementing bind for their own item type.
 */
package com.obrinex.creator_integrations_superboletos.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public abstract class GenericTableViewHolder<T> extends RecyclerView.ViewHolder {

    protected TextView firstColumnTV;
    protected TextView secondColumnTV;
    protected TextView thirdColumnTV;
    protected Context context;

    /**
     * The constructor is package-private, so only subclasses in this package can call it. The row
     * layout must contain all three column ids, because the styling calls that follow are made on
     * each found view.
     */
    GenericTableViewHolder(Context context, @NonNull View itemView) {
        super(itemView);

        this.firstColumnTV = itemView.findViewById(R.id.firstColumnTV);
        this.secondColumnTV = itemView.findViewById(R.id.secondColumnTV);
        this.thirdColumnTV = itemView.findViewById(R.id.thirdColumnTV);

        firstColumnTV.setTextColor(TTColor.textDark());
        firstColumnTV.setTextSize(12);
        TTFont.applyFont(context, firstColumnTV, TTFontVariable.light);

        secondColumnTV.setTextColor(TTColor.textDark());
        secondColumnTV.setTextSize(12);
        TTFont.applyFont(context, secondColumnTV, TTFontVariable.light);

        thirdColumnTV.setTextColor(TTColor.textDark());
        thirdColumnTV.setTextSize(12);
        TTFont.applyFont(context, thirdColumnTV, TTFontVariable.light);
    }

    /**
     * Subclasses write the item's values into the three columns, since the base holder sets no
     * text itself.
     */
    public abstract void bind(T data);
}
