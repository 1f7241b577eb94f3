/*
 * RecyclerView adapter for live commentary posts, kept newest first. The owning fragment chooses
 * the holder class and row layout. Holders are built by reflection from that class, and each binds
 * one post through setup. add() merges each fetched batch at the top, skipping posts already held.
 * getComments exposes the backing list, which the fragment reads and clears directly.
 */
package com.obrinex.ttsprts.app.view.fragment.match.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.ttsprts.app.model.TTSMatchPostDTO;
import com.obrinex.ttsprts.app.view.component.match.live.MatchLiveBuptulaViewHolder;
import com.obrinex.ttsprts.app.view.component.match.live.MatchLiveViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MatchLiveAdapter extends RecyclerView.Adapter<MatchLiveViewHolder> {
    private int viewLayout;
    /**
     * The class must declare a (Context, View) constructor; it is looked up by reflection for
     * every new holder.
     */
    private Class<? extends MatchLiveViewHolder> viewHolderClass;

    private List<TTSMatchPostDTO> comments;
    private Context context;

    public MatchLiveAdapter(Context context, Class<? extends MatchLiveViewHolder> viewHolderClass, int viewLayout) {
        this.viewLayout = viewLayout;
        this.viewHolderClass = viewHolderClass;
        this.comments = new ArrayList<>();
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public MatchLiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(viewLayout, parent, false);

        try {
            // If the constructor is missing or throws, the error is printed and a
            // MatchLiveBuptulaViewHolder is built on the same inflated view instead.
            return viewHolderClass.getDeclaredConstructor(Context.class, View.class).newInstance(getContext(), view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new MatchLiveBuptulaViewHolder(getContext(), view);
    }

    @Override
    public void onBindViewHolder(MatchLiveViewHolder holder, int position) {
        holder.setup(comments.get(position));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * With held posts [C, D] and an incoming batch [A, B, C], only A and B pass the contains
     * check. They go in at index 0 in batch order, giving [A, B, C, D], and 2 insertions at 0 are
     * announced. Incoming posts are compared only with the held list, not with each other.
     */
    public void add(List<TTSMatchPostDTO> comments) {
        List<TTSMatchPostDTO> postDTOS = new ArrayList<>();
        for (TTSMatchPostDTO comment : comments) {
            if (!this.comments.contains(comment)) {
                postDTOS.add(comment);
            }
        }

        if (!postDTOS.isEmpty()) {
            this.comments.addAll(0, postDTOS);
            notifyItemRangeInserted(0, postDTOS.size());
        }
    }

    /**
     * Returns the backing list itself, so a caller that changes it must send the matching notify
     * call, as MatchLiveFragment does after clear().
     */
    public List<TTSMatchPostDTO> getComments() {
        return comments;
    }
}
