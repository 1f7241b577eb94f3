/*
 * Base row holder for the play-by-play list. It stores a context for subclasses and defines empty
 * hooks for binding an event and toggling the row's separator.
 */
package com.obrinex.ttsprts.app.view.component.match.playByPlay;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.ttsprts.app.model.TTSEventDTO;

public class PlayByPlayViewHolder extends RecyclerView.ViewHolder {

    private Context context;

    public PlayByPlayViewHolder(Context context, View itemView) {
        super(itemView);

        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * All three hooks do nothing here, so a subclass that does not override one silently ignores
     * the call.
     */
    public void setup(TTSEventDTO event) {}

    public void hideSeparator() {}

    public void showSeparator() {}
}
