/*
 * Generic RecyclerView adapter for table rows. Every row uses the generic_table_item layout,
 * subclasses build the holder through getViewHolder, and binding hands each element to the
 * holder's bind.
 */
package com.obrinex.creator_integrations_superboletos.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.creator_integrations_superboletos.R;

import java.util.List;

public abstract class TableAdapter<T, VH extends GenericTableViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Set only at construction; with no update method, a new list needs a new adapter.
     */
    private List<T> elements;
    protected Context context;

    TableAdapter(Context context, List<T> elements){
        this.context = context;
        this.elements = elements;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.generic_table_item, parent, false);
        return getViewHolder(v);
    }

    /**
     * Subclasses wrap the inflated generic table row in their own holder type.
     */
    public abstract VH getViewHolder(View view);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(this.elements.get(position));
    }

    @Override
    public int getItemCount() {
        return elements.size();
    }

}
