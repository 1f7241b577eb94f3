/*
 * Feeds a list of WallpaperDTO into RecyclerView rows built from the wallpaper_view_holder layout.
 * Each bind gives the holder its item and the adapter's single listener. getItemCount reads the
 * stored list's size each time, and an empty list yields no rows.
 */
package com.obrinex.ttsprts.app.view.component.fanszone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.WallpaperDTO;

import java.util.List;

public class WallpaperSelectorAdapter extends RecyclerView.Adapter<WallpaperHolder> {
    private Context context;
    private List<WallpaperDTO> wallpapers;
    private WallpaperSelectorListener listener;

    public WallpaperSelectorAdapter(Context context, List<WallpaperDTO> wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
    }

    public void setListener(WallpaperSelectorListener listener) {
        this.listener = listener;
    }

    public Context getContext() {
        return this.context;
    }

    @Override
    public WallpaperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params, while
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.wallpaper_view_holder, parent, false);

        return new WallpaperHolder(this.getContext(), view);
    }

    @Override
    public void onBindViewHolder(WallpaperHolder holder, int position) {
        holder.setup(this.wallpapers.get(position));
        // The listener is reassigned on every bind. A later setListener call therefore reaches a
        // visible row only when that row is rebound.
        holder.setListener(this.listener);
    }

    @Override
    public int getItemCount() {
        return this.wallpapers.size();
    }

    public interface WallpaperSelectorListener {
        void onSelect(WallpaperDTO wallpaper);
    }
}
