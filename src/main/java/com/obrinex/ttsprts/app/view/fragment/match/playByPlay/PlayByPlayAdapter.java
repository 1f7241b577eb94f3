/*
 * Sectioned RecyclerView adapter for match events. Each play-by-play DTO is one section: a header
 * with its header title, one row per event, and a footer with its footer title. Row holders are
 * built by reflection from a class and layout chosen by the hosting fragment. If that fails, the
 * Corbat holder is used. add() swaps in a whole new list and redraws everything. Separators are
 * hidden under the last row of each section and under the footer of the last section.
 */
package com.obrinex.ttsprts.app.view.fragment.match.playByPlay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSEventDTO;
import com.obrinex.ttsprts.app.model.TTSPlayByPlayDTO;
import com.obrinex.ttsprts.app.view.component.match.SimpleFooterViewHolder;
import com.obrinex.ttsprts.app.view.component.match.SimpleHeaderViewHolder;
import com.obrinex.ttsprts.app.view.component.match.playByPlay.PlayByPlayCorbatViewHolder;
import com.obrinex.ttsprts.app.view.component.match.playByPlay.PlayByPlayViewHolder;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.lang.reflect.Constructor;
import java.util.List;

public class PlayByPlayAdapter extends SectionedRecyclerViewAdapter<SimpleHeaderViewHolder, PlayByPlayViewHolder, SimpleFooterViewHolder> {

    /**
     * Held by reference; add() replaces it rather than merging into it.
     */
    private List<TTSPlayByPlayDTO> playByPlayList;
    /**
     * Must declare a constructor taking (Context, View), which onCreateItemViewHolder looks up.
     */
    private Class<? extends PlayByPlayViewHolder> viewHolderClass;
    /**
     * Layout resource inflated for every event row; headers and footers use their own fixed
     * layouts.
     */
    private int viewLayout;
    private Context context;

    PlayByPlayAdapter(Context context, Class<? extends PlayByPlayViewHolder> viewHolderClass, int viewLayout, List<TTSPlayByPlayDTO> playByPlayList) {
        this.playByPlayList = playByPlayList;
        this.viewLayout = viewLayout;
        this.viewHolderClass = viewHolderClass;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Replaces the whole list instead of appending to it, then redraws all sections.
     */
    public void add(List<TTSPlayByPlayDTO> playByPlayList){
        this.playByPlayList = playByPlayList;
        this.notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        // One section per play-by-play entry, so an empty list shows nothing.
        return playByPlayList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Row count is the size of that entry's event list.
        return playByPlayList.get(section).getEvents().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Every section gets a footer, even one with no events.
        return true;
    }

    @Override
    protected SimpleHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_header_viewholder, parent, false);
        return new SimpleHeaderViewHolder(view);
    }

    @Override
    protected SimpleFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_footer_viewholder, parent, false);
        return new SimpleFooterViewHolder(view);
    }

    @Override
    protected PlayByPlayViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated before the holder is built, so the fallback holder below reuses the
        // same view.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewLayout, parent, false);
        try {
            // Any failure in the lookup or construction is caught, logged, and replaced by the
            // fallback below.
            Constructor<? extends PlayByPlayViewHolder> constructor = viewHolderClass.getDeclaredConstructor(Context.class, View.class);
            return constructor.newInstance(getContext(), view);
        } catch (Exception e){
            e.printStackTrace();
        }
        // Fall back to the default holder when the configured class can't be instantiated
        return new PlayByPlayCorbatViewHolder(getContext(), view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(SimpleHeaderViewHolder holder, int section) {
        // Headers share one fixed style: light text, size 16, bold.
        holder.setup(getContext(), playByPlayList.get(section).getHeaderTitle(), TTColor.textLight(), 16, TTFontVariable.bold);
    }

    @Override
    protected void onBindSectionFooterViewHolder(SimpleFooterViewHolder holder, int section) {
        holder.setup(getContext(), playByPlayList.get(section).getFooterTitle(), TTColor.textLight(), 16, TTFontVariable.bold);

        // With 3 sections, only the footer of section 2 hides its separator.
        if(section == playByPlayList.size() - 1){
            holder.hideSeparator();
        }else {
            holder.showSeparator();
        }
    }

    @Override
    protected void onBindItemViewHolder(PlayByPlayViewHolder holder, int section, int position) {
        // Passes the event at this position within the section to the holder.
        holder.setup(playByPlayList.get(section).getEvents().get(position));

        // With 4 events in a section, the row at position 3 hides its separator and positions 0 to
        // 2 show theirs.
        if(position == playByPlayList.get(section).getEvents().size() - 1){
            holder.hideSeparator();
        }else {
            holder.showSeparator();
        }
    }
}
