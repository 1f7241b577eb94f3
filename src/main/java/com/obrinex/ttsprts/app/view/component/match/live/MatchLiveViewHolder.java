/*
 * Base row holder for the live match list. It keeps the context that subclasses pass to Glide and
 * font helpers, and it defines `setup`, which the list calls to bind a post.
 */
package com.obrinex.ttsprts.app.view.component.match.live;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.ttsprts.app.model.TTSMatchPostDTO;

public class MatchLiveViewHolder extends RecyclerView.ViewHolder {

    /**
     * Supplied by the creator of the holder, not taken from `itemView`.
     */
    private Context context;

    public MatchLiveViewHolder(Context context, View itemView) {
        super(itemView);

        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * No-op by default; each subclass overrides it to fill its own views.
     */
    public void setup(TTSMatchPostDTO post) {

    }

}
