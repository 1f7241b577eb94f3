// Stand-in for compountadapter's SingleAdapter (com.negusoft:compountadapter, not used from a registry):
// an adapter of exactly one item, the given view.
package com.negusoft.compountadapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class SingleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final View view;

    private SingleAdapter(View view) {
        this.view = view;
    }

    public static SingleAdapter create(View view) {
        return new SingleAdapter(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
