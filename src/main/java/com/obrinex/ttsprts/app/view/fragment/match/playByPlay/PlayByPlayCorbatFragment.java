/*
 * Concrete play-by-play screen. It fills the background with the primary colour and gives the
 * adapter the Corbat holder class and the play_by_play_corbat layout for building event rows.
 */
package com.obrinex.ttsprts.app.view.fragment.match.playByPlay;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.match.playByPlay.PlayByPlayCorbatViewHolder;
import com.obrinex.ttsprts.app.view.component.match.playByPlay.PlayByPlayViewHolder;
import com.obrinex.ttsprts.core.util.TTColor;

public class PlayByPlayCorbatFragment extends PlayByPlayFragment {
    @Override
    protected void setupStyle() {
        // Clearing the image lets the background colour show through.
        backgroundImageView.setImageDrawable(null);
        backgroundImageView.setBackgroundColor(TTColor.primary());
    }

    @Override
    protected Class<? extends PlayByPlayViewHolder> getViewHolderClass() {
        return PlayByPlayCorbatViewHolder.class;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.play_by_play_corbat;
    }
}
